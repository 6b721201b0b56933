package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.other.fragments.Fragment_1_;
import com.android.cg.community.views.other.fragments.Fragment_2_;
import com.android.cg.community.views.other.fragments.Fragment_3_;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    /** The rows of a grid as they show: "name：count /unit". */
    private static List<String> rows(View page, int gridId) {
        GridView grid = page.findViewById(gridId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            rows.add(((TextView) row.findViewById(R.id.textView_name)).getText() + ""
                    + ((TextView) row.findViewById(R.id.textView_totalnum)).getText());
        }
        return rows;
    }

    /** The chart's entries as "x-axis label=value label", with the chart's own formatters. */
    private static List<String> chart(View page, int chartId) {
        BarLineChartBase<?> chart = page.findViewById(chartId);
        ChartData<?> data = chart.getData();
        IDataSet<? extends Entry> set = data.getDataSetByIndex(0);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            String value = data.getValueFormatter() == null ? String.valueOf(e.getY())
                    : data.getValueFormatter().getFormattedValue(e.getY(), e, 0, null);
            entries.add(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()) + "=" + value);
        }
        return entries;
    }

    private View page(Class<? extends Fragment> type, int lastGrid, int rows) throws Exception {
        View page = MainTest.fragment(main, type).getView();
        TestServer.await(() -> ((GridView) page.findViewById(R.id.gridView_list)).getAdapter().getCount() > 0
                && ((GridView) page.findViewById(lastGrid)).getAdapter().getCount() == rows);
        return page;
    }

    /** Detaches and reattaches the page, which rebuilds its view, and waits for both charts again. */
    private View rebuilt(Class<? extends Fragment> type, int lastChart) throws Exception {
        Fragment fragment = MainTest.fragment(main, type);
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        View page = fragment.getView();
        TestServer.await(() -> ((BarLineChartBase<?>) page.findViewById(R.id.barChart)).getData() != null
                && ((BarLineChartBase<?>) page.findViewById(lastChart)).getData() != null);
        return page;
    }

    @Test
    public void householdGridsAndCharts_onceAfterRebuild() throws Exception {
        for (View page : List.of(page(Fragment_1_.class, R.id.gridView_list1, 3), rebuilt(Fragment_1_.class, R.id.barChart1))) {
            assertEquals(List.of("总人口：8 /人", "自住：2 /套", "出租：2 /套", "空置：1 /套"), rows(page, R.id.gridView_list));
            assertEquals(List.of("总人口=8", "自住=2", "出租=2", "空置=1"), chart(page, R.id.barChart));
            assertEquals(List.of("户主：4 /人", "家属：3 /人", "租户：1 /人"), rows(page, R.id.gridView_list1));
            assertEquals(List.of("户主=4", "家属=3", "租户=1"), chart(page, R.id.barChart1));
        }
    }

    @Test
    public void houseGridsAndCharts_onceAfterRebuild() throws Exception {
        for (View page : List.of(page(Fragment_2_.class, R.id.gridView_list1, 4), rebuilt(Fragment_2_.class, R.id.barChart1))) {
            assertEquals(List.of("住宅：4 /套", "商住：1 /套"), rows(page, R.id.gridView_list));
            assertEquals(List.of("住宅=4", "商住=1"), chart(page, R.id.barChart));
            assertEquals(List.of("两室一厅：2 /套", "三室一厅：1 /套", "一室一厅：1 /套", "商铺：1 /套"), rows(page, R.id.gridView_list1));
            assertEquals(List.of("两室一厅=2", "三室一厅=1", "一室一厅=1", "商铺=1"), chart(page, R.id.barChart1));
        }
    }

    @Test
    public void populationBySexAndAgeBand_onceAfterRebuild() throws Exception {
        for (View page : List.of(page(Fragment_3_.class, R.id.gridView_list1, 5), rebuilt(Fragment_3_.class, R.id.lineChart))) {
            assertEquals(List.of("男：3 /人", "女：5 /人"), rows(page, R.id.gridView_list));
            assertEquals(List.of("男=3", "女=5"), chart(page, R.id.barChart));
            List<String> ages = chart(page, R.id.lineChart);
            assertEquals(5, ages.size());
            // ages follow from today's date; the oldest two stay in the last band
            assertEquals("50岁以上=2.0", ages.get(4));
            assertEquals("0-6周岁", ages.get(0).split("=")[0]);
            assertEquals("50岁以上：2 /人", rows(page, R.id.gridView_list1).get(4));
        }
    }

    @Test
    public void failedReplyAddsNoRows() throws Exception {
        Fragment fragment = MainTest.fragment(main, Fragment_1_.class);
        View page = page(Fragment_1_.class, R.id.gridView_list1, 3);
        Object chartData = ((BarLineChartBase<?>) page.findViewById(R.id.barChart)).getData();
        BaseResponse failed = new BaseResponse();
        failed.setUrl("getPeopleData");
        failed.setResult("[{\"type\":\"其他\",\"typeCount\":1}]");
        ((BaseFragment) fragment).onOkResponse(failed);
        assertEquals(4, rows(page, R.id.gridView_list).size());
        assertSame(chartData, ((BarLineChartBase<?>) page.findViewById(R.id.barChart)).getData());
    }
}
