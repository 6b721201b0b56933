/*
 * Shows the details of one building, identified by the buildingId extra, and runs an
 * auto-advancing image carousel for it. After the views are bound, init first sets up the
 * ViewPager and its handler, then initView sends the getBuildingInfo request. onOkResponse fills
 * the text fields, keeps the building name, and starts the carousel when the reply has images. A
 * background thread advances the carousel every three seconds while isLoop stays true, and
 * onDestroy sets it to false. Tapping layout_detail opens FloorActivity_ with the building id and
 * the stored name.
 */
package com.android.cg.community.views.home.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.StoreyRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.views.other.activity.FindPwdActivity_;
import com.android.cg.community.views.other.adapter.GalleryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**楼层展示
 */
@EActivity(R.layout.activity_storey)
public class StoreyActivity extends BaseActivity {

    /**
     * Marked volatile so the timer thread sees the false that onDestroy writes on the main thread.
     * The loop only checks it between its 3-second sleeps.
     */
    private volatile boolean isLoop=true;
    @ViewById
    LinearLayout layout_home_point;
    @ViewById
    ViewPager viewPager_home_header;

    /**
     * Static handle to the live instance. It is set in init and cleared in onDestroy only while it
     * still points to this screen, so a newer instance keeps its own reference.
     */
    public static Activity installs=null;
    private Handler handler;
    private GalleryPagerAdapter viewPagerAdapter;
    /**
     * Starts as an empty list in initViewPager and is replaced by the server's image list in
     * onOkResponse. The carousel's posted step reads its size to decide whether to advance.
     */
    private List<String> listViewPager;

    @Extra
    String buildingId;//楼盘id
    @ViewById
    TextView textView_floor,textView_buildyear,textView_developer,textView_residentnum,textView_greenRatio,textView_buildtype,textView_plotRatio,textView_propertyType,textView_tenantNum,
            textView_totalnum,textView_size,textView_propertyfee,textView_name,textView_buildsize,textView_propertyCompany,textView_type;

    /**
     * Stays "" until a successful reply arrives, so a layout_detail tap before then passes an
     * empty name.
     */
    private String buildingName="";
    @AfterViews
    void init() {
        installs=this;
        // Must run before initView, because the reply to the request sent there can call
        // GalleryPage, which uses the handler created in initViewPager.
        initViewPager();
        initView();
    }
    @ViewById
    TextView textView_title;
    public void initView() {
        textView_title.setText("楼层展示");
        getBuildingInfo();
    }

    /**获取楼盘信息*/
    public void getBuildingInfo() {
        showLoading();
        // The building id travels inside a BindReq.Login params object, under module "building"
        // and method "getBuildingInfo". The loading view shown above is dismissed in onOkResponse.
        BindReq request=new BindReq();
        BindReq.Login login=new BindReq.Login();
        login.setBuildingId(buildingId);

        request.setModule("building");
        request.setMethod("getBuildingInfo");
        request.setParms(login);
        // The first argument is the tag that onOkResponse matches through getUrl.
        OkHttpUtils.getInstance().post("getBuildingInfo",request, BaseResponse.class,this);
    }
    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Replies with any other tag are ignored and leave the loading view as it is.
        switch (responseObject.getUrl()) {
            case "getBuildingInfo":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    // If parsing yields null, the fields stay blank and no message is shown.
                    StoreyRes storeyRes= JsonUtil.getObj(responseObject.getResult(),StoreyRes.class);
                    if(storeyRes!=null){
                        listViewPager = storeyRes.getImages();
                        // The carousel is built only when at least one image came back.
                        if (listViewPager.size()>0) {
                            GalleryPage();
                        }
                        textView_name.setText(storeyRes.getBuildingName());
                        textView_type.setText(storeyRes.getBuildingType());
                        // Numbers are joined with unit text; for example, an area of 120 shows as
                        // "120平米".
                        textView_size.setText(storeyRes.getArea()+"平米");
                        textView_floor.setText(storeyRes.getFloorCount()+"层");
                        textView_residentnum.setText(storeyRes.getResidentsCount()+"户");

                        textView_buildtype.setText(storeyRes.getBuildingType());
                        textView_totalnum.setText(storeyRes.getResidentsCount()+"户");
                        textView_buildsize.setText(storeyRes.getArea()+"平米");
                        textView_developer.setText(storeyRes.getCommitteeName());
                        textView_buildyear.setText(storeyRes.getBuildDate());
                        // TextUtils.isEmpty covers both null and "", and either case shows the
                        // placeholder "无".
                        if(TextUtils.isEmpty(storeyRes.getPropertyFee())){
                            textView_propertyfee.setText("无");
                        }else{
                            textView_propertyfee.setText(storeyRes.getPropertyFee());
                        }
                        if(TextUtils.isEmpty(storeyRes.getPropertyCompany())){
                            textView_propertyCompany.setText("无");
                        }else{
                            textView_propertyCompany.setText(storeyRes.getPropertyCompany());
                        }
                        textView_plotRatio.setText(storeyRes.getPlotRatio()+"%");
                        // propertyType and tenantNum always show "无", whatever the reply holds.
                        textView_propertyType.setText("无");
                        textView_greenRatio.setText(storeyRes.getGreenRatio()+"%");
                        textView_tenantNum.setText("无");
                        // Kept for the layout_detail click, which forwards it to FloorActivity_.
                        buildingName=storeyRes.getBuildingName();
                    }
                }else{
                    ToastUtils.ToastMakeText(this,responseObject.getMessage());
                }
                break;
        }
    }

    /**点击事件*/
    @Click({R.id.imageView_back,R.id.layout_detail,R.id.textView_forgetpwd})
    void click(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_forgetpwd:
                FindPwdActivity_.intent(this).start();
                break;
            case R.id.layout_detail:
                // Forwards the same id this screen loaded, together with the name from the last
                // successful reply.
                FloorActivity_.intent(this).buildingId(buildingId).buildingName(buildingName).start();
                break;
        }
    }

    /**初始化ViewPager*/
    private void initViewPager() {
        // The handler is created on the main thread (init runs there), so runnables posted from
        // the timer thread run on the UI thread.
        handler = new Handler();
        listViewPager = new ArrayList<>();
        viewPager_home_header.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // viewPagerAdapter is only created in GalleryPage. Pages, and so selections, exist
                // only after it is set.
                viewPagerAdapter.initPointColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Ends the gallery's timer thread with the screen.
        isLoop = false;
        if (installs == this) {
            installs = null;
        }
        super.onDestroy();
    }

    /**图片轮播，每3秒切换一页*/
    private void GalleryPage() {
        // The adapter receives the dot container layout_home_point and the image list.
        // onPageSelected asks it to recolor the dots.
        viewPagerAdapter = new GalleryPagerAdapter(this, layout_home_point, listViewPager,"");
        viewPager_home_header.setAdapter(viewPagerAdapter);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLoop) {
                    // The first advance happens only after a full 3000 ms, so the first image is
                    // shown for three seconds.
                    SystemClock.sleep(3000);
                    handler.sendEmptyMessage(0);
                    // The page change is posted to the main-thread handler because ViewPager must
                    // only be touched on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a single image the pager never moves. The step past the current
                            // page depends on the item count GalleryPagerAdapter reports.
                            if (listViewPager.size() > 1) {
                                viewPager_home_header.setCurrentItem(viewPager_home_header.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
