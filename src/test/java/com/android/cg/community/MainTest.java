package com.android.cg.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.cg.community.base.BaseFragment;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.model.eventbus.EventLogin;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.utils.IntentUtils;
import com.android.cg.community.utils.SPUtils;
import com.android.cg.community.views.home.activity.SearchItemActivity_;
import com.android.cg.community.views.home.activity.StoreyActivity_;
import com.android.cg.community.views.other.activity.LoginActivity_;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.other.fragments.Fragment_0_;
import com.android.cg.community.views.other.fragments.Fragment_3_;
import com.android.cg.community.views.widget.NoScorllViewPager;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private MainActivity_ main;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        webView = main.findViewById(R.id.webView_main);
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private void search(String key) {
        ((EditText) main.findViewById(R.id.editText_search)).setText(key);
        main.findViewById(R.id.imageView_search).performClick();
    }

    @Test
    public void tabsSwitchPageAndHighlight_backTwiceExits() {
        NoScorllViewPager pager = main.findViewById(R.id.viewPager_main);
        main.findViewById(R.id.layout_main_2).performClick();
        assertEquals(2, pager.getCurrentItem());
        int selected = main.getResources().getColor(R.color.main_color);
        assertEquals(selected, ((TextView) main.findViewById(R.id.textView_main_2)).getCurrentTextColor());
        assertFalse(selected == ((TextView) main.findViewById(R.id.textView_main_0)).getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次,退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsPopup_confirmDownloadsAndOpensInstaller() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestServer.await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow popup = app.getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btnConfirm).performClick();
        assertFalse(popup.isShowing());
        Intent[] install = new Intent[1];
        TestServer.await(() -> (install[0] = app.getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
    }

    @Test
    public void upToDateShowsNothing() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestServer.await(() -> app.getLatestPopupWindow() != null);
        PopupWindow olderVersionsPopup = app.getLatestPopupWindow();
        PackageInfo info = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        info.versionCode = 2;
        MainActivity_ upToDate = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // its version check is answered before the last statistics request it sends
        GridView ages = fragment(upToDate, Fragment_3_.class).getView().findViewById(R.id.gridView_list1);
        TestServer.await(() -> ages.getAdapter().getCount() == 5);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(olderVersionsPopup, app.getLatestPopupWindow());
    }

    static Fragment fragment(MainActivity_ activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void mapLoadsPage_errorShowsRetry_retryReloads() throws Exception {
        assertEquals(System.getProperty("community.map"), web().getLastLoadedUrl());
        View error = main.findViewById(R.id.layout_error);
        assertEquals(View.GONE, error.getVisibility());
        web().getWebViewClient().onReceivedError(webView, -2, "offline", web().getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlayout_data).getVisibility());
        main.findViewById(R.id.textView_again).performClick();
        assertEquals(1, web().getReloadInvocations());
    }

    @Test
    public void searchOneHitLocatesBuildingInMap() throws Exception {
        search("李娜");
        TestServer.await(() -> web().getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:locationBuild('1','106.66,26.61')", web().getLastLoadedUrl());
    }

    @Test
    public void searchSeveralHitsListsThem_keyboardSearchStartsItToo() throws Exception {
        ((EditText) main.findViewById(R.id.editText_search)).setText("张");
        ((EditText) main.findViewById(R.id.editText_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SearchItemActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, IntentUtils.getHouselist().size());
    }

    @Test
    public void searchResultRowTapLocatesBuildingInMap() throws Exception {
        search("张");
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        SearchItemActivity_ results = Robolectric.buildActivity(SearchItemActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.pullTo_RefreshView)).getRefreshableView();
        TextView row = list.getAdapter().getView(2, null, list).findViewById(R.id.textView_name);
        assertEquals("张敏   13900000301   幸福小区1栋201", row.getText().toString());
        list.performItemClick(null, 2, 2);
        assertTrue(results.isFinishing());
        assertEquals("javascript:locationBuild('1','106.66,26.61')", web().getLastLoadedUrl());
    }

    @Test
    public void quotesInValuesAreEscapedInTheJavascriptUrl() throws Exception {
        BaseResponse oneHit = new BaseResponse();
        oneHit.setUrl("search");
        oneHit.setSuccess(true);
        oneHit.setResult("[{\"buildingId\":\"1');alert('x\",\"gcj\":\"1,2\"}]");
        ((BaseFragment) fragment(main, Fragment_0_.class)).onOkResponse(oneHit);
        assertEquals("javascript:locationBuild('1\\u0027\\u0029\\u003balert\\u0028\\u0027x','1,2')", web().getLastLoadedUrl());

        HouseRes house = new HouseRes();
        house.setBuildingId("2'");
        house.setGcj("<b>");
        IntentUtils.setHouselist(List.of(house, house));
        SearchItemActivity_ results = Robolectric.buildActivity(SearchItemActivity_.class).setup().get();
        ((PullToRefreshListView) results.findViewById(R.id.pullTo_RefreshView)).getRefreshableView().performItemClick(null, 1, 1);
        assertEquals("javascript:locationBuild('2\\u0027','\\u003cb\\u003e')", web().getLastLoadedUrl());
    }

    @Test
    public void searchWithoutHitOrKeyToasts() throws Exception {
        search("赵");
        TestServer.await(() -> "暂无数据返回".equals(ShadowToast.getTextOfLatestToast()));
        search("  ");
        assertEquals("请输入住户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapPageOpensBuilding() throws Exception {
        Object cjgApi = web().getJavascriptInterface("cjgApi");
        Method view = cjgApi.getClass().getMethod("viewBuildingInfo", String.class);
        view.invoke(cjgApi, "null");
        view.invoke(cjgApi, "");
        assertNull(shadowOf(main).getNextStartedActivity());
        view.invoke(cjgApi, "1");
        Intent storey = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreyActivity_.class.getName(), storey.getComponent().getClassName());
        assertEquals("1", storey.getStringExtra("buildingId"));
    }

    @Test
    public void logOutClearsLoginAndOpensLogin() throws Exception {
        SPUtils.setParam(main, "LOGIN_TYPE", 1);
        LoginEvents subscriber = new LoginEvents();
        EventBus.getDefault().register(subscriber);
        main.findViewById(R.id.textView_more).performClick();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(0, SPUtils.getParam(main, "LOGIN_TYPE", 0));
        assertFalse(subscriber.last.isRefersh());
        assertEquals(LoginActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    public static class LoginEvents {
        EventLogin last;

        public void onEvent(EventLogin event) {
            last = event;
        }
    }
}
