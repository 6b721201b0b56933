/*
 * Robolectric tests for the building screens: a building's fields and its self-advancing gallery,
 * the image browser opened from the gallery, the floor list, a floor's house grid and a house's
 * residents. Each test starts TestServer, then builds an activity from an intent that carries ids.
 * It passes a condition to TestServer.await so the asserts run on loaded data. Helpers read
 * TextView text, open a building screen that already has its name, and reach the ListView inside
 * the pull-to-refresh wrapper.
 */
package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.cg.community.views.home.activity.FloorActivity_;
import com.android.cg.community.views.home.activity.FloorItemActivity_;
import com.android.cg.community.views.home.activity.HouseDetailActivity_;
import com.android.cg.community.views.home.activity.ImageBrowseActivity_;
import com.android.cg.community.views.home.activity.StoreyActivity;
import com.android.cg.community.views.home.activity.StoreyActivity_;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BuildingTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen built below has TestServer started before it
        // loads anything.
        TestServer.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns only after the name TextView holds text, so callers can assert on the loaded fields
     * at once. If a building's name stayed empty, the condition would never become true.
     */
    private static ActivityController<StoreyActivity_> storey(String buildingId) throws Exception {
        ActivityController<StoreyActivity_> controller = Robolectric.buildActivity(StoreyActivity_.class,
                StoreyActivity_.intent(RuntimeEnvironment.getApplication()).buildingId(buildingId).get()).setup();
        TestServer.await(() -> text(controller.get(), R.id.textView_name).length() > 0);
        return controller;
    }

    private static ListView list(Activity activity) {
        // This is the inner list, whose adapter counts the blank header at position 0 before the
        // data rows.
        return ((PullToRefreshListView) activity.findViewById(R.id.pullTo_RefreshView)).getRefreshableView();
    }

    @Test
    public void buildingShowsItsFields_galleryMovesOnEveryThreeSeconds() throws Exception {
        ActivityController<StoreyActivity_> controller = storey("1");
        StoreyActivity_ activity = controller.get();
        assertEquals("幸福小区1栋", text(activity, R.id.textView_name));
        assertEquals("3200平米", text(activity, R.id.textView_size));
        assertEquals("6层", text(activity, R.id.textView_floor));
        assertEquals("3户", text(activity, R.id.textView_residentnum));
        assertEquals("35%", text(activity, R.id.textView_plotRatio));
        assertEquals("安居物业", text(activity, R.id.textView_propertyCompany));
        // Two indicator dots are expected for building 1, which matches the "1/2" title in the
        // browser test.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.layout_home_point)).getChildCount());
        ViewPager gallery = activity.findViewById(R.id.viewPager_home_header);
        // The test never swipes, so the page can only advance by exactly one through the screen's
        // own timer.
        int first = gallery.getCurrentItem();
        TestServer.await(() -> gallery.getCurrentItem() == first + 1);
        // Counting the loop threads before destroy and waiting for the count to drop shows that
        // destroy ends the gallery loop.
        long running = galleryThreads();
        controller.destroy();
        TestServer.await(() -> galleryThreads() < running);
    }

    /** Threads running a building screen's gallery loop. */
    private static long galleryThreads() {
        // Matching the class name followed by '$' counts only threads running code from
        // StoreyActivity's nested or anonymous classes. Frames of StoreyActivity_ do not match,
        // because its name has '_' before any '$'.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.toString(t.getStackTrace()).contains(StoreyActivity.class.getName() + "$")).count();
    }

    @Test
    public void emptyFeeAndCompanyShowNone() throws Exception {
        // Building 2 has an empty fee and an empty company, and both are expected to show the same
        // placeholder text.
        StoreyActivity_ activity = storey("2").get();
        assertEquals("无", text(activity, R.id.textView_propertyfee));
        assertEquals("无", text(activity, R.id.textView_propertyCompany));
    }

    @Test
    public void galleryTapOpensImageBrowserAtThatImage() throws Exception {
        ActivityController<StoreyActivity_> controller = storey("1");
        ViewPager gallery = controller.get().findViewById(R.id.viewPager_home_header);
        // The tap on the first gallery child should start the browser. Its intent is read before
        // destroy so that it can be replayed into a new ImageBrowseActivity_.
        gallery.getChildAt(0).performClick();
        Intent browse = shadowOf(controller.get()).getNextStartedActivity();
        // Destroying here stops the building's gallery timer, so it cannot keep running while the
        // browser is being set up.
        controller.destroy();
        assertEquals(ImageBrowseActivity_.class.getName(), browse.getComponent().getClassName());
        ImageBrowseActivity_ browser = Robolectric.buildActivity(ImageBrowseActivity_.class, browse).setup().get();
        ViewPager pager = browser.findViewById(R.id.viewPager_image_browse);
        // Index 0 matches the tapped first child, and the title shows index plus one over the
        // image count.
        assertEquals(0, browse.getIntExtra("index", -1));
        assertEquals("1/2", text(browser, R.id.textView_title));
        LinearLayout dots = browser.findViewById(R.id.layout_point_container);
        assertEquals(2, dots.getChildCount());
        // Moving to page 1 changes the title to 2/2. Comparing Drawable references only shows that
        // the two dots now differ.
        pager.setCurrentItem(1);
        assertEquals("2/2", text(browser, R.id.textView_title));
        assertTrue(dots.getChildAt(1).getBackground() != dots.getChildAt(0).getBackground());
    }

    @Test
    public void floorsListed_rowOpensFloor_homeClosesChain() throws Exception {
        // Building 3 gives an empty floor list. The screen only sets an empty view on the list
        // after its load, so the test waits for one before checking that it is visible.
        StoreyActivity_ storey = storey("3").get();
        storey.findViewById(R.id.layout_detail).performClick();
        Intent floors = shadowOf(storey).getNextStartedActivity();
        FloorActivity_ empty = Robolectric.buildActivity(FloorActivity_.class, floors).setup().get();
        TestServer.await(() -> list(empty).getEmptyView() != null);
        assertEquals(View.VISIBLE, list(empty).getEmptyView().getVisibility());

        FloorActivity_ activity = Robolectric.buildActivity(FloorActivity_.class,
                FloorActivity_.intent(RuntimeEnvironment.getApplication()).buildingId("1").buildingName("幸福小区1栋").get()).setup().get();
        ListView list = list(activity);
        // A count of 3 is the blank header plus two floors, which puts the first floor at adapter
        // position 1.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("1楼", ((TextView) row.findViewById(R.id.textView_floorname)).getText().toString());
        assertEquals("2间", ((TextView) row.findViewById(R.id.textView_floornum)).getText().toString());
        // Position 2 is the second floor. The intent carries floorNo "2" and a name made of the
        // building name, a dash and the floor label.
        list.performItemClick(row, 2, 2);
        Intent floor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FloorItemActivity_.class.getName(), floor.getComponent().getClassName());
        assertEquals("2", floor.getStringExtra("floorNo"));
        assertEquals("幸福小区1栋-2楼", floor.getStringExtra("name"));

        // The check on storey shows the home tap finishes the whole chain back to the building
        // screen, not only the floor screen.
        activity.findViewById(R.id.textView_more).performClick();
        assertEquals(MainActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(storey.isFinishing());
    }

    @Test
    public void housesOfFloorInGrid_tapOpensHouse() throws Exception {
        FloorItemActivity_ activity = Robolectric.buildActivity(FloorItemActivity_.class,
                FloorItemActivity_.intent(RuntimeEnvironment.getApplication()).buildingId("1").floorNo("1").name("幸福小区1栋-1楼").get()).setup().get();
        GridView grid = activity.findViewById(R.id.gridView_list);
        // A GridView has no header, so a count of 2 means two houses and position 1 is the second
        // one.
        TestServer.await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("102", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        // Passing a null view still fires the item listener. The house name is the part of the
        // floor name before the dash followed by the house id, for example the prefix plus "102".
        grid.performItemClick(null, 1, 1);
        Intent house = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity_.class.getName(), house.getComponent().getClassName());
        assertEquals("102", house.getStringExtra("houseId"));
        assertEquals("幸福小区1栋102", house.getStringExtra("houseName"));
    }

    @Test
    public void houseShowsHeadOfHouseholdAndOtherResidents() throws Exception {
        HouseDetailActivity_ activity = Robolectric.buildActivity(HouseDetailActivity_.class,
                HouseDetailActivity_.intent(RuntimeEnvironment.getApplication()).houseId("101").houseName("幸福小区1栋101").get()).setup().get();
        TestServer.await(() -> text(activity, R.id.textView_username).length() > 0);
        assertEquals("姓名： 张伟", text(activity, R.id.textView_username));
        assertEquals("幸福小区1栋101", text(activity, R.id.textView_name));
        // The type line shows the floor label, three spaces and the house number.
        assertEquals("1楼   101", text(activity, R.id.textView_type));
        assertEquals("租住情况： 自住", text(activity, R.id.textView_status));
        GridView grid = activity.findViewById(R.id.gridView_list);
        // The grid holds two resident cards. The first card's status shows the same text as the
        // house's status line.
        assertEquals(2, grid.getAdapter().getCount());
        View resident = grid.getAdapter().getView(0, null, grid);
        assertEquals("家属信息", ((TextView) resident.findViewById(R.id.textView_type)).getText().toString());
        assertEquals("租住情况： 自住", ((TextView) resident.findViewById(R.id.textView_status)).getText().toString());
    }
}
