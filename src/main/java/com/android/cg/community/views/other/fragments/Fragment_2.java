/*
 * Shows housing statistics grouped by building and by unit type, each as a grid list plus a bar
 * chart. Once the views are bound, initView attaches an adapter to each grid over its own list and
 * sends two requests to module "st". onOkResponse matches each reply by its key and refills that
 * list in place. It then refreshes the adapter and, if any rows arrived, redraws the chart for
 * that list.
 */
package com.android.cg.community.views.other.fragments;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.HouseCount;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.views.ower.adpater.HouseCount1Adapter;
import com.android.cg.community.views.ower.adpater.HouseCountAdapter;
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

@EFragment(R.layout.fragment_fragment_2)
public class Fragment_2 extends BaseFragment {
    @ViewById
    GridViewInListView gridView_list;
    @ViewById
    TextView textView_title;
    @ViewById
    GridViewInListView gridView_list1;

    @ViewById
    BarChart barChart;
    @ViewById
    BarChart barChart1;

    /**
     * Per-building rows; shared by reference with houseCountAdapter, so they are only cleared and
     * refilled in place.
     */
    private ArrayList<HouseCount> buildingTypeList = new ArrayList<>();
    /**
     * Per-unit-type rows; shared by reference with houseCount1Adapter.
     */
    private ArrayList<HouseCount> houseTypeList = new ArrayList<>();

    private HouseCountAdapter houseCountAdapter;
    private HouseCount1Adapter houseCount1Adapter;

    /**
     * Runs once the views are injected; before that the view fields are null.
     */
    @AfterViews
    void init() {
        initView();
    }

    public void initView() {
        textView_title.setText("房屋统计");

        // The adapters must exist before the requests are sent, since the replies call
        // notifyDataSetChanged on them.
        houseCountAdapter = new HouseCountAdapter(getActivity(), buildingTypeList);
        gridView_list.setAdapter(houseCountAdapter);

        houseCount1Adapter = new HouseCount1Adapter(getActivity(), houseTypeList);
        gridView_list1.setAdapter(houseCount1Adapter);

        // The two replies may come back in either order; each case updates only its own list and
        // chart.
        getBuildingTypeData();
        getHouseTypeData();
    }

    //获取房屋的按楼栋统计数据
    public void getBuildingTypeData() {
        // An empty Login params object is sent; the module and method fields choose the statistic.
        BindReq request = new BindReq();
        BindReq.Login loginParm = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getBuildingTypeData");
        request.setParms(loginParm);
        // The key given here is the string onOkResponse matches; it has to stay in step with the
        // case label.
        OkHttpUtils.getInstance().post("getBuildingTypeData", request, BaseResponse.class, this);
    }

    //获取房屋的按户型
    public void getHouseTypeData() {
        BindReq request = new BindReq();
        BindReq.Login loginParm = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getHouseTypeData");
        request.setParms(loginParm);
        OkHttpUtils.getInstance().post("getHouseTypeData", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Replies whose key matches no case are dropped.
        switch (responseObject.getUrl()) {
            case "getBuildingTypeData":
                // The indicator is dismissed even when the reply failed, and a failed reply
                // changes nothing on screen.
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<HouseCount> houseCountList = JsonUtil.getListObj(responseObject.getResult(), HouseCount.class);
                    // Each reply replaces the earlier rows, so a rebuilt page shows every type once.
                    buildingTypeList.clear();
                    if (houseCountList.size() > 0) {
                        buildingTypeList.addAll(houseCountList);
                    }
                    houseCountAdapter.notifyDataSetChanged();
                    // With zero rows the grid empties while the chart keeps whatever it drew
                    // before, or its no-data text.
                    if (buildingTypeList.size() > 0) {
                        initbarChar();
                    }
                }
                break;
            case "getHouseTypeData":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<HouseCount> houseCountList = JsonUtil.getListObj(responseObject.getResult(), HouseCount.class);
                    // Refilled in the same way as the building list above.
                    houseTypeList.clear();
                    if (houseCountList.size() > 0) {
                        houseTypeList.addAll(houseCountList);
                    }
                    houseCount1Adapter.notifyDataSetChanged();
                    if (houseTypeList.size() > 0) {
                        initbarChar1();
                    }
                }
                break;
        }
    }


    /**
     * Pairs each row's count with its building label by index: rows (1, 12) and (2, 8) give bars
     * of height 12 and 8 at x = 0 and x = 1, labelled 1 and 2.
     */
    public void initbarChar() {
        List<Float> yAxisValue = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        for (HouseCount houseCount : buildingTypeList) {
            yAxisValue.add(Float.valueOf(houseCount.getTypeCount()));
            xAxisValue.add(houseCount.getBuildingType());
        }
        setBarChart(barChart, xAxisValue, yAxisValue, "", 10f, ContextCompat.getColor(barChart.getContext(), R.color._2FA1DC));
    }

    /**
     * Mirrors initbarChar with unit-type labels from getHouseType, drawn on barChart1 in a
     * different color.
     */
    public void initbarChar1() {
        List<Float> yAxisValue = new ArrayList<>();
        List<String> xAxisValue = new ArrayList<>();
        for (HouseCount houseCount : houseTypeList) {
            yAxisValue.add(Float.valueOf(houseCount.getTypeCount()));
            xAxisValue.add(houseCount.getHouseType());
        }
        setBarChart(barChart1, xAxisValue, yAxisValue, "", 10f, ContextCompat.getColor(barChart1.getContext(), R.color._C4332B));
    }

    /**
     * Applies the shared style, the data, and then the offsets and animation. xAxisTextSize sizes
     * the labels on both axes. barColor is used only when the data set is first created; a null
     * value there gives main_color.
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue, String title,
                                   float xAxisTextSize, Integer barColor) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(true);
        barChart.setTouchEnabled(false);
        barChart.setScaleEnabled(false);

        // Bars are placed at x = 0, 1, 2, and so on, so the labels must be in the same order as
        // the values.
        IAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(xAxisValue);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Whole-number granularity keeps the axis steps on the integer positions where the bars
        // sit.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        // Asks for as many labels as there are categories.
        xAxis.setLabelCount(xAxisValue.size());

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Starting the axis at zero keeps bar heights in proportion to the counts.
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
        // A size of zero removes the colour square from the legend, which then shows only the
        // empty title.
        legend.setFormSize(0f);
        legend.setTextSize(16f);

        // The data is loaded after the axes are configured and before animateX, so the animation
        // plays over the new values.
        setBarChartData(barChart, yAxisValue, title, barColor);

        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);
        barChart.setFitBars(true);
        barChart.animateX(1500);
        barChart.setNoDataText("暂无数据");
        barChart.setPinchZoom(true);
    }

    /**
     * Creates entries at x = 0 to n-1 from the values in order; an empty list gives a set with no
     * bars.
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
            // Reuse replaces only the values; the title and color arguments are ignored on this
            // path.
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
            // A width of 0.3 x-units makes each bar 30% of the distance between adjacent bars.
            data.setBarWidth(0.3f);
            data.setValueFormatter(new MyValueFormatter());
            barChart.setData(data);
        }
    }

}
