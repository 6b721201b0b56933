/*
 * Shows population statistics as two grids, a bar chart by sex and a line chart by age group.
 * After the views are bound, initView attaches adapters to the list fields and posts one request
 * for each statistic. Each request is sent with a tag string. onOkResponse switches on getUrl
 * against those same tags, refills the matching list and redraws its chart. The fields sexList,
 * ageList and pointValues are shared between the response handler and the chart builders, so the
 * adapters must exist before any reply arrives.
 */
package com.android.cg.community.views.other.fragments;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.AgeCount;
import com.android.cg.community.model.response.SexCount;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.views.ower.adpater.AgeCountAdapter;
import com.android.cg.community.views.ower.adpater.SexCountAdapter;
import com.android.cg.community.views.widget.Chart.MyValueFormatter;
import com.android.cg.community.views.widget.Chart.StringAxisValueFormatter;
import com.android.cg.community.views.widget.GridViewInListView;
import com.android.cg.community.views.widget.GridViewInScrollView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * fragment 人口统计
 */
@EFragment(R.layout.fragment_fragment_3)
public class Fragment_3 extends BaseFragment {
    @ViewById
    TextView textView_title;
    @ViewById
    BarChart barChart;
    @ViewById
    LineChart lineChart;
    @ViewById
    GridViewInListView gridView_list;
    @ViewById
    GridViewInScrollView gridView_list1;
    /**
     * The lists start empty; each reply in onOkResponse replaces their rows.
     */
    private SexCountAdapter sexCountAdapter;
    /**
     * The same list instance is handed to sexCountAdapter in initView and is only cleared and
     * refilled, never reassigned. The adapter therefore keeps seeing current rows after
     * notifyDataSetChanged.
     */
    private ArrayList<SexCount> sexList = new ArrayList<>();
    private AgeCountAdapter ageCountAdapter;
    private ArrayList<AgeCount> ageList = new ArrayList<>();

    @AfterViews
    void init() {
        initView();
    }

    public void initView() {
        textView_title.setText("人口统计");
        // Adapters are created before the two requests are posted because onOkResponse calls
        // notifyDataSetChanged on them.
        sexCountAdapter = new SexCountAdapter(getActivity(), sexList);
        gridView_list.setAdapter(sexCountAdapter);
        ageCountAdapter = new AgeCountAdapter(getActivity(), ageList);
        gridView_list1.setAdapter(ageCountAdapter);
        getPeopleSexData();
        getPeopleAgeData();
    }

    public void getPeopleSexData() {
        // The params object is an empty BindReq.Login, and only module "st" and the method name
        // vary. The first argument to post is the same string that onOkResponse matches through
        // getUrl.
        BindReq request = new BindReq();
        BindReq.Login loginReq = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getPeopleSexData");
        request.setParms(loginReq);
        OkHttpUtils.getInstance().post("getPeopleSexData", request, BaseResponse.class, this);
    }

    /**
     * Built the same way as getPeopleSexData; only the method name and tag differ, and the reply
     * goes through the getPeopleAgeData case.
     */
    public void getPeopleAgeData() {
        BindReq request = new BindReq();
        BindReq.Login loginReq = new BindReq.Login();
        request.setModule("st");
        request.setMethod("getPeopleAgeData");
        request.setParms(loginReq);
        OkHttpUtils.getInstance().post("getPeopleAgeData", request, BaseResponse.class, this);
    }

    /**
     * 成功回调
     *
     * @param responseObject
     */
    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Dispatches on the tag given to post. Any other tag matches no case, so nothing happens
        // and the loading indicator is not dismissed here.
        switch (responseObject.getUrl()) {
            case "getPeopleSexData":
                // Loading is dismissed before the success check, so a failed reply still hides the
                // indicator but leaves the list and chart unchanged.
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<SexCount> list = JsonUtil.getListObj(responseObject.getResult(), SexCount.class);
                    // An empty result empties the list, and the chart is built only when the list
                    // has rows, so the no-data text stays visible otherwise.
                    sexList.clear();
                    if (list.size() > 0) {
                        sexList.addAll(list);
                    }
                    sexCountAdapter.notifyDataSetChanged();
                    if (sexList.size() > 0) {
                        initbarChar();
                    }
                }
                break;
            case "getPeopleAgeData":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<AgeCount> list = JsonUtil.getListObj(responseObject.getResult(), AgeCount.class);
                    ageList.clear();
                    // pointValues is cleared together with ageList. Without this, a second reply
                    // would append a fresh set of points after the old ones, with x values
                    // restarting at 0.
                    pointValues.clear();
                    if (list.size() > 0) {
                        ageList.addAll(list);
                    }
                    // Each point's x is its index in ageList, and the x-axis formatter maps
                    // it back to that row's age label. For example, 5 rows give x = 0 to 4.
                    for (int i = 0; i < ageList.size(); i++) {
                        float age = ageList.get(i).getAgeCount();
                        pointValues.add(new Entry(i, age));//第一个数是x轴对应的数值，第二个是这里点对应的数值
                    }
                    ageCountAdapter.notifyDataSetChanged();
                    // The chart is configured and given data only when rows exist. An empty reply
                    // clears the grid but leaves the line chart as it was.
                    if (ageList.size() > 0) {
                        initChart();
                        setLineData();
                    }
                }
                break;
        }
    }

    /**
     * Holds one Entry per ageList row, rebuilt on each successful age reply and read by
     * setLineData.
     */
    private ArrayList<Entry> pointValues = new ArrayList<Entry>();

    private void initData() {
        SexCount view_record = new SexCount();
        view_record.setSex("男性");
        view_record.setSexCount(125);
        sexList.add(view_record);

        SexCount view_record1 = new SexCount();
        view_record1.setSex("女性");
        view_record1.setSexCount(200);
        sexList.add(view_record1);

        AgeCount view_record2 = new AgeCount();
        view_record2.setAge("0-6周岁");
        view_record2.setAgeCount(125);
        ageList.add(view_record2);

        AgeCount view_record3 = new AgeCount();
        view_record3.setAge("6-18周岁");
        view_record3.setAgeCount(180);
        ageList.add(view_record3);

        AgeCount view_record4 = new AgeCount();
        view_record4.setAge("18-25周岁");
        view_record4.setAgeCount(150);
        ageList.add(view_record4);

        AgeCount view_record5 = new AgeCount();
        view_record5.setAge("25-50周岁");
        view_record5.setAgeCount(250);
        ageList.add(view_record5);

        AgeCount view_record6 = new AgeCount();
        view_record6.setAge("50岁以上");
        view_record6.setAgeCount(150);
        ageList.add(view_record6);

        for (int i = 0; i < ageList.size(); i++) {
            float age = ageList.get(i).getAgeCount();
            pointValues.add(new Entry(i, age));//第一个数是x轴对应的数值，第二个是这里点对应的数值
        }

    }

    /**
     * 柱状图
     */
    public void initbarChar() {
        // Builds two parallel lists from the same row at each index, keeping label and bar height
        // paired. For example, rows (男性, 125) and (女性, 200) give labels at x = 0 and 1 with
        // heights 125 and 200.
        List<Float> yAxisValues = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        for (SexCount sexCount : sexList) {
            yAxisValues.add((float) sexCount.getSexCount());
            xAxisValues.add(sexCount.getSex());
        }
        // The empty label leaves the legend without text. 10f is used both for axis text size and
        // for the y-axis labels.
        setBarChart(barChart, xAxisValues, yAxisValues, "", 10f,
                ContextCompat.getColor(barChart.getContext(), R.color._2FA1DC));
    }

    /**
     * 柱状图,适用于x为标签String，y为数值的单组数据，方法已封装最简单的样式
     *
     * @param barChart
     * @param XAxisValue
     * @param YAxisValue
     * @param label       柱子旁的标签
     * @param xSize       x轴字体大小
     * @param barBgColour 柱子背景颜色
     */
    public static void setBarChart(BarChart barChart, List<String> XAxisValue, List<Float> YAxisValue, String label, float xSize, Integer
            barBgColour) {
        // Configures the x axis, left y axis and legend, then sets data through setBarChartData,
        // then adds offsets and animation. It is static and uses only its arguments, so any
        // BarChart can be passed in.
        barChart.getDescription().setEnabled(false);
        //是否可以双指缩放
        barChart.setPinchZoom(true);
        ///禁止缩放
        barChart.setTouchEnabled(false);
        barChart.setScaleEnabled(false);

        //x轴
        IAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(XAxisValue);

        XAxis xAxis = barChart.getXAxis();
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制格网线
        xAxis.setDrawGridLines(false);
        //设置x轴间隔1
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextSize(xSize);
        xAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        // One label per category, so two sex rows ask the axis for two labels.
        xAxis.setLabelCount(XAxisValue.size());

        //左侧y轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // A fixed minimum of 0 makes every bar start from a zero baseline rather than from the
        // smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);//是否绘制网格线
        leftAxis.setDrawLabels(true);//是否绘制标签
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        leftAxis.setTextSize(xSize);

        //右侧y轴
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        //figure标注
        Legend mLegend = barChart.getLegend();
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 draws no colour square in the legend.
        mLegend.setFormSize(0f);
        mLegend.setTextSize(16f);

        //data
        setBarChartData(barChart, YAxisValue, label, barBgColour);

        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);
        // 设置是否显示完整条块
        barChart.setFitBars(true);
        //设置动画效果
        barChart.animateX(1500);
        //空数据显示
        barChart.setNoDataText("暂无数据");
        //是否可以双指缩放
        barChart.setPinchZoom(true);
    }

    /**
     * 为单组数据设置数据
     *
     * @param barChart
     * @param YAxisValue
     * @param label
     * @param barBgColour
     */
    private static void setBarChartData(BarChart barChart, List<Float> YAxisValue, String label, Integer barBgColour) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int length = YAxisValue.size();
        for (int i = 0; i < length; i++) {
            entries.add(new BarEntry(i, YAxisValue.get(i)));
        }

        // If the chart already has a data set, only its entries are replaced and both the data and
        // the chart are notified. A repeated sex reply therefore keeps the first call's colour,
        // label, bar width and formatter, and barBgColour and label are ignored on that path.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries, label);

            // A null colour falls back to R.color.main_color; initbarChar always passes a colour.
            if (null == barBgColour) {
                set1.setColor(ContextCompat.getColor(barChart.getContext(), R.color.main_color));
            } else {
                set1.setColor(barBgColour);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            //添加完后的data
            BarData datas = new BarData(dataSets);
            datas.setValueTextSize(10f);
            //设置柱子宽度
            datas.setBarWidth(0.3f);
            // 设置柱形图上的文字格式
            datas.setValueFormatter(new MyValueFormatter());
            barChart.setData(datas);
        }
    }

    /**
     * 折线图
     */
    private void initChart() {
        // Runs on every non-empty age reply, reapplying the same settings and restarting the 1000
        // ms animation each time.
        lineChart.getDescription().setEnabled(false);//禁用描述
        lineChart.setNoDataText("暂无数据");//无数据显示
        lineChart.setDrawBorders(false);
        lineChart.setDrawGridBackground(true);
        lineChart.setBorderColor(Color.GRAY);
        lineChart.setBorderWidth(1f);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.animateXY(1000, 1000);//动画

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);//是否绘制网格线
        xAxis.setDrawLabels(true);//是否显示标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴的位置
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        // With force set to true, the labels are spread evenly from the axis minimum to the
        // maximum. For 5 rows the axis runs from 0 to 4, so the step is 4 / (5 − 1) = 1 and each
        // label lands on a row index.
        xAxis.setLabelCount(ageList.size(), true);//设置所有标签都显示

        // The x value is cast to an int and used as an index into ageList, so every entry's
        // x must equal its position in that list.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // When there is exactly one row, this branch takes the label index from value − 1.
                // Any other size indexes ageList directly with the truncated value.
                if (ageList.size() == 1) {
                    if (value >= 0) {
                        return ageList.get((int) value - 1).getAge();
                    }
                    return "";
                }
                return ageList.get((int) value).getAge();
            }
        });

        //左侧y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color._666666));
        //右侧y轴
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

    }

    private void setLineData() {
        // A new data set is built from pointValues on each call and replaces the chart's data
        // entirely, unlike the bar chart, which reuses its existing set.
        LineDataSet lineDataSet = new LineDataSet(pointValues, null);
        lineDataSet.setColor(ContextCompat.getColor(lineChart.getContext(), R.color._C4332B));        //折线颜色
        lineDataSet.setCircleColor(Color.YELLOW);   //圆点颜色
        lineDataSet.setLineWidth(1f);               //线宽
        lineDataSet.setDrawCircles(false);         //是否显示圆点
        lineDataSet.setDrawFilled(false);           //是否填充
        lineDataSet.setFillColor(Color.BLUE);  //填充颜色
        // Point values are drawn as text even though the circles are hidden, so each age count is
        // still readable at its position.
        lineDataSet.setDrawValues(true);           //是否显示每个点的数值

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
    }

}
