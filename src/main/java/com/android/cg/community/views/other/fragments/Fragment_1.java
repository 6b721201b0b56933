/*
 * Shows household-registration statistics as two grid lists, each paired with a bar chart. After
 * the views are bound, initView attaches an adapter to each grid and sends two requests to module
 * "st". onOkResponse receives both replies and tells them apart by their key. For each reply it
 * refills the matching list and refreshes its adapter, and when rows came back it rebuilds the
 * matching chart. Each list is handed to its adapter by reference, so it is cleared and refilled
 * in place and never reassigned.
 */
package com.android.cg.community.views.other.fragments;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.PeopleCount;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.views.ower.adpater.PeopleCount1Adapter;
import com.android.cg.community.views.ower.adpater.PeopleCountAdapter;
import com.android.cg.community.views.widget.Chart.MyValueFormatter;
import com.android.cg.community.views.widget.Chart.StringAxisValueFormatter;
import com.android.cg.community.views.widget.GridViewInListView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_fragment_1)
public class Fragment_1 extends BaseFragment {

    @ViewById
    TextView textView_title;
    @ViewById
    GridViewInListView gridView_list;
    @ViewById
    GridViewInListView gridView_list1;

    /**
     * Rows from getPeopleData that back gridView_list and barChart; the adapter holds this same
     * list object.
     */
    private ArrayList<PeopleCount> houseHoldList = new ArrayList<>();
    /**
     * Rows from getPeopleTypeData that back gridView_list1 and barChart1, shared in the same way
     * with peopleCountAdapter1.
     */
    private ArrayList<PeopleCount> houseHoldList1 = new ArrayList<>();

    private PeopleCountAdapter peopleCountAdapter;
    private PeopleCount1Adapter peopleCountAdapter1;

    @ViewById
    BarChart barChart;
    @ViewById
    BarChart barChart1;

    /**
     * Runs only after the annotated views are injected; calling initView earlier would dereference
     * null view fields.
     */
    @AfterViews
    void init() {
        initView();
    }

    public void initView() {
        textView_title.setText("户籍统计");

        // The adapters are created before the requests go out because onOkResponse calls
        // notifyDataSetChanged on them.
        peopleCountAdapter = new PeopleCountAdapter(getActivity(), houseHoldList);
        gridView_list.setAdapter(peopleCountAdapter);

        peopleCountAdapter1 = new PeopleCount1Adapter(getActivity(), houseHoldList1);
        gridView_list1.setAdapter(peopleCountAdapter1);

        // Both requests are in flight together and the replies may arrive in either order; each
        // reply touches only its own list, adapter and chart.
        getPeopleData();
        getPeopleTypeData();
    }

    //获取户籍统计
    public void getPeopleData() {
        // The params object is an empty Login; the module and method strings alone select the
        // query.
        BindReq request = new BindReq();
        BindReq.Login loginParm = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getPeopleData");
        request.setParms(loginParm);
        // The first argument is the key that onOkResponse switches on, so renaming it here needs
        // the matching case renamed too.
        OkHttpUtils.getInstance().post("getPeopleData", request, BaseResponse.class, this);
    }

    //获取户籍的按类型统计
    public void getPeopleTypeData() {
        BindReq request = new BindReq();
        BindReq.Login loginParm = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getPeopleTypeData");
        request.setParms(loginParm);
        OkHttpUtils.getInstance().post("getPeopleTypeData", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // A key with no matching case is ignored.
        switch (responseObject.getUrl()) {
            case "getPeopleData":
                // The loading indicator is dismissed on failure too, and a failed reply leaves the
                // list and chart as they were.
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<PeopleCount> peopleCountList = JsonUtil.getListObj(responseObject.getResult(), PeopleCount.class);
                    // Each reply replaces the earlier rows, so a rebuilt page shows every type once.
                    houseHoldList.clear();
                    if (peopleCountList.size() > 0) {
                        houseHoldList.addAll(peopleCountList);
                    }
                    peopleCountAdapter.notifyDataSetChanged();
                    // The chart is rebuilt only when rows exist; an empty reply empties the grid
                    // but leaves the chart with its previous bars, or its no-data text if it was
                    // never filled.
                    if (houseHoldList.size() > 0) {
                        initbarChar();
                    }
                }
                break;
            case "getPeopleTypeData":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<PeopleCount> peopleCountList = JsonUtil.getListObj(responseObject.getResult(), PeopleCount.class);
                    // The same clear-then-fill as the first case, applied to the per-type
                    // breakdown.
                    houseHoldList1.clear();
                    if (peopleCountList.size() > 0) {
                        houseHoldList1.addAll(peopleCountList);
                    }
                    peopleCountAdapter1.notifyDataSetChanged();
                    if (houseHoldList1.size() > 0) {
                        initbarChar1();
                    }
                }
                break;
        }

    }

    private void initData() {

    }


    /**
     * Builds two parallel lists where label i names bar i; for example rows (A, 5) and (B, 3) give
     * labels [A, B] and heights [5, 3], drawn at x = 0 and x = 1.
     */
    public void initbarChar() {
        List<Float> yAxisValue = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        for (PeopleCount people : houseHoldList) {
            yAxisValue.add(Float.valueOf(people.getTypeCount()));
            xAxisValue.add(people.getType());
        }
        setBarChart(barChart, xAxisValue, yAxisValue, "", 10f, ContextCompat.getColor(barChart.getContext(), R.color._2FA1DC));
    }

    /**
     * Same as initbarChar, but the labels come from getPeopleType and the bars go to barChart1 in
     * a different color.
     */
    public void initbarChar1() {
        List<Float> yAxisValue = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        for (PeopleCount people : houseHoldList1) {
            yAxisValue.add(Float.valueOf(people.getTypeCount()));
            xAxisValue.add(people.getPeopleType());
        }
        setBarChart(barChart1, xAxisValue, yAxisValue, "", 10f, ContextCompat.getColor(barChart1.getContext(), R.color._C4332B));
    }

    /**
     * Styles the chart, loads the data, then sets offsets and animation. xAxisTextSize is used on
     * both axes. A null barColor falls back to main_color, but only when the data set is built for
     * the first time.
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue, String title,
                                   float xAxisTextSize, Integer barColor) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setTouchEnabled(false);
        barChart.setScaleEnabled(false);

        // setBarChartData places bar i at x = i, so the order of xAxisValue must match the order
        // of yAxisValue for each label to sit under its own bar.
        IAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(xAxisValue);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the axis on whole steps, matching the integer x positions of
        // the bars.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        // One label per category: five rows ask for five labels.
        xAxis.setLabelCount(xAxisValue.size());

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars grow from zero so that their heights compare directly.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        leftAxis.setTextSize(xAxisTextSize);
        barChart.getAxisRight().setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        // A form size of zero hides the legend's colour square, leaving only the legend text,
        // which is the empty title here.
        legend.setFormSize(0f);
        legend.setTextSize(16f);

        // The data goes in after the axes are configured and before the animation, so the
        // animation plays over the new bars.
        setBarChartData(barChart, yAxisValue, title, barColor);

        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);
        barChart.setFitBars(true);
        barChart.animateX(1500);
        barChart.setNoDataText("暂无数据");
        barChart.setPinchZoom(true);
    }

    /**
     * Builds one entry per value at x = 0..n-1, in list order.
     */
    private static void setBarChartData(BarChart barChart, List<Float> yAxisValue, String title, Integer barColor) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int n = yAxisValue.size();
        for (int i = 0; i < n; i++) {
            entries.add(new BarEntry(i, yAxisValue.get(i).floatValue()));
        }

        // reuse the existing data set when the chart already has one
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            // When a set is reused, only its values change; the title and barColor passed in are
            // not applied, because the set keeps the ones it was created with.
            set1.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries, title);
            if (barColor == null) {
                set1.setColor(ContextCompat.getColor(barChart.getContext(), R.color.main_color));
            } else {
                set1.setColor(barColor);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // The width is in x units, so each bar fills 30% of the 1.0 spacing between
            // neighbouring bars.
            data.setBarWidth(0.3f);
            data.setValueFormatter(new MyValueFormatter());
            barChart.setData(data);
        }
    }
}
