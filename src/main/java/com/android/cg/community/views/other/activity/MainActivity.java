/*
 * Hosts four fragments in a pager driven by a bottom tab bar, and checks for an app update on
 * start. init builds the parallel icon, text and fragment arrays and links both tab clicks and
 * page changes to initTab, which highlights one tab and moves the pager. It then reads the
 * installed version code and posts a request tagged "checkVersion". onOkResponse matches that tag
 * and, on success with a parseable body, calls the static showPopWindow. showPopWindow only shows
 * anything while the static install reference set in init points at a live activity. The back key
 * needs two presses within 2 seconds to finish.
 */
package com.android.cg.community.views.other.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.CheckVersionRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.OnNetWorkConnectListener;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.utils.UpdateManager;
import com.android.cg.community.views.other.adapter.ViewPagerFragmentAdapter;
import com.android.cg.community.views.other.fragments.Fragment_0_;
import com.android.cg.community.views.other.fragments.Fragment_1_;
import com.android.cg.community.views.other.fragments.Fragment_2_;
import com.android.cg.community.views.other.fragments.Fragment_3_;
import com.android.cg.community.views.widget.NoScorllViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 主界面
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    
    /**
     * Static handle to the running instance, set in init and cleared in onDestroy only while it
     * still points at this instance. showPopWindow checks it, so the popup appears only while a
     * MainActivity exists that is neither destroyed nor finishing.
     */
    public static   MainActivity  install=null;
    @ViewById
    NoScorllViewPager viewPager_main;
    @ViewById
    ImageView imageView_main_0, imageView_main_1, imageView_main_2, imageView_main_3;
    @ViewById
    TextView textView_main_0, textView_main_1, textView_main_2, textView_main_3;

    /**
     * These are parallel arrays indexed by tab position 0 to 3: the widgets, the unselected icons
     * (iconUp) and the selected icons (iconDown). initTab relies on them sharing the same order as
     * fragments.
     */
    private ImageView[] imageViews;
    private TextView[] textViews;
    private int[] iconUp;
    private int[] iconDown;

    /**
     * List position equals tab index; the adapter pages through this list in order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerFragmentAdapter viewPagerAdapter;


    private boolean isLoop = true;
    private String versionName;
    private int currVerCode;
    /**
     * Double-back-to-exit flag, true only during the 2000 ms after a first back press.
     */
    private boolean isExit = false;
    @AfterViews
    void init() {
        // The listener registered through BaseActivity only logs whether the connection is wifi.
        addNetWorkBroadCastReceiver(new OnNetWorkConnectListener() {
            @Override
            public void connect(boolean isWifi) {
                Log.i(">>>", "Mainactivity网络是wifi=" + isWifi);
            }
        });
        // Set before getVerisonNo posts its request, so showPopWindow's liveness check can pass
        // when the response arrives.
        install = this;
        iconUp = new int[]{R.mipmap.icon_loc_default, R.mipmap.icon_census_default, R.mipmap.icon_house_default, R.mipmap.icon_pop_default};
        iconDown = new int[]{R.mipmap.icon_loc, R.mipmap.icon_census, R.mipmap.icon_house, R.mipmap.icon_pop};
        imageViews = new ImageView[]{imageView_main_0, imageView_main_1, imageView_main_2, imageView_main_3};
        textViews = new TextView[]{textView_main_0, textView_main_1, textView_main_2, textView_main_3};

        fragments.add(Fragment_0_.builder().build());
        fragments.add(Fragment_1_.builder().build());
        fragments.add(Fragment_2_.builder().build());
        fragments.add(Fragment_3_.builder().build());

        viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With four pages, a limit of 3 keeps every other page retained, so switching tabs does
        // not rebuild fragments.
        viewPager_main.setOffscreenPageLimit(3);
        viewPager_main.setAdapter(viewPagerAdapter);

        // Must come after the arrays and the adapter are set, because initTab indexes the arrays
        // and calls setCurrentItem.
        initTab(0, false);

        // Keeps the tab highlight in step with the current page. initTab's own setCurrentItem can
        // trigger this callback, but the repeated call targets the page that is already current,
        // so it does not fire again.
        viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

       getVerisonNo();
    }

    /**
     * Each tab layout id maps to its fixed index and jumps there without animation; unknown ids do
     * nothing.
     */
    @Click({R.id.layout_main_0,R.id.layout_main_1,R.id.layout_main_2,R.id.layout_main_3})
    public void click(View v){
        switch (v.getId()){
            case R.id.layout_main_0:initTab(0,false);break;
            case R.id.layout_main_1:initTab(1,false);break;
            case R.id.layout_main_2:initTab(2,false);break;
            case R.id.layout_main_3:initTab(3,false);break;
            default:break;
        }
    }

    /**
     * Resets all four tabs to the unselected icon and grey text, then highlights only index and
     * moves the pager, animating when isAnim is true. For example, index 2 gives imageViews[2]
     * iconDown[2] and the main colour. index must be 0 to 3, or the array access throws.
     */
    public void initTab(int index, boolean isAnim) {
        for (int i=0;i<4;i++){
            imageViews[i].setImageResource(iconUp[i]);
            textViews[i].setTextColor(getResources().getColor(R.color._999999));
        }
        imageViews[index].setImageResource(iconDown[index]);
        textViews[index].setTextColor(getResources().getColor(R.color.main_color));
        viewPager_main.setCurrentItem(index,isAnim);
    }


    @Override
    protected void onDestroy() {
        // Another instance may already have replaced the static reference, so it is cleared only
        // if it is still this one.
        if (install == this) {
            install = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handles only the first back event (repeat count 0). The first press arms isExit and shows a
     * toast; a second press while it is armed finishes the activity. Back is always consumed by
     * returning true, and any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isExit){
                finish();
            }else {
                isExit = true;
                ToastUtils.ToastMakeText(this, "再按一次,退出应用");
                // Disarms the exit flag after 2000 ms, so a second press at 2.5 s starts the cycle
                // again instead of exiting.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }


    /**
     * 获取版本号并请求版本检查
     */
    public void getVerisonNo() {
        //获取手机安装的应用的版本号
        try {
            // If the package lookup throws, currVerCode keeps its default 0, and 0 is still sent
            // as the version.
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            //版本号
            currVerCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The version is sent as a decimal string, for example code 12 becomes "12". The first
        // argument of post, "checkVersion", is the tag that later returns as
        // responseObject.getUrl().
        BindReq request=new BindReq();
        BindReq.Login log=new BindReq.Login();
        log.setVersion(currVerCode+"");
        request.setModule("app");
        request.setMethod("checkVersion");
        request.setParms(log);
        // Passing this makes the response arrive in this activity's onOkResponse.
        OkHttpUtils.getInstance().post("checkVersion",request,BaseResponse.class,this);

    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Dispatches on the request tag; any other tag is ignored.
        switch (responseObject.getUrl()){
            case "checkVersion":
                dismissLoading();
                if(responseObject.isSuccess()){
                    // A successful response whose result parses shows the update popup. No version
                    // comparison happens here, so the popup depends only on the server's success
                    // flag and parseable data.
                    CheckVersionRes checkVersionRes = JsonUtil.getObj(responseObject.getResult(),CheckVersionRes.class);
                    if(checkVersionRes!=null){
                        showPopWindow(this,checkVersionRes.getAppUrl());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Static, so it can be called with any context. It shows nothing unless context is non-null
     * and MainActivity.install is alive. When those hold, it inflates a full-screen popup whose
     * confirm button passes urlJSON to UpdateManager.
     */
    public static void showPopWindow( final Context context, final String urlJSON) {

            if (context != null && MainActivity.install != null && !MainActivity.install.isDestroyed() && !MainActivity.install.isFinishing()) {

                PopupWindow popupWindow = null;
                View viewPopScreen = null;
                if (popupWindow == null) {
                    viewPopScreen = LayoutInflater.from(context).inflate(R.layout.popwindow_version, null);
                    // The final true makes the window focusable. Together with
                    // setOutsideTouchable(false), taps go to the popup's own buttons.
                    popupWindow = new PopupWindow(viewPopScreen, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    // Gives the window a non-null background drawable that wraps no bitmap.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
                    popupWindow.update();
                    /**  更新提示 **/
                    final TextView tvContent = (TextView) viewPopScreen.findViewById(R.id.tvContent);
                    tvContent.setText("已发布新版本，是否更新?");
                    final Button btnConfirm = (Button) viewPopScreen.findViewById(R.id.btnConfirm);
                    final Button btnCancle = (Button) viewPopScreen.findViewById(R.id.btnCancle);
                    final PopupWindow finalPopupWindow = popupWindow;
                    btnCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalPopupWindow.dismiss();
                        }
                    });
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm starts the update flow with the server-supplied URL, then
                            // closes the popup; cancel only closes it.
                            UpdateManager mUpdateManager = new UpdateManager(context, urlJSON);
                            mUpdateManager.checkUpdateInfo();
                            finalPopupWindow.dismiss();
                        }
                    });

                }

                // 显示PopupWindow
                popupWindow.showAtLocation(viewPopScreen, Gravity.CENTER, 0, 0);

            }
        }



}
