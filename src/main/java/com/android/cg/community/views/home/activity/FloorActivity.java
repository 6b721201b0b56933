/*
 * Shows the floors of one building as a list and opens that floor's house grid when a row is
 * tapped. The @AfterViews hook records the instance in installs and runs initView, which wires the
 * list, adapter and listeners and then calls getFloorHouse. The reply comes back through
 * onOkResponse, which refills floorList, the same list object the adapter was built on. The home
 * button starts the main screen and finishes this screen and any recorded StoreyActivity, and
 * screens further down can close this one through installs.
 */
package com.android.cg.community.views.home.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.FloorHouseRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.views.home.adapter.FloorAdapter;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshBase;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_floor)
public class FloorActivity extends BaseActivity {

    /**
     * textView_more is reused as the home button; see click.
     */
    @ViewById
    TextView textView_title,textView_more;

    @ViewById
    PullToRefreshListView pullTo_RefreshView;

    //内容列表adapter
    private FloorAdapter floorAdapter;
    //内容列表数据
    private ArrayList<FloorHouseRes> floorList = new ArrayList<FloorHouseRes>();
    //内容列表listview
    private ListView lv_floor_list;

    /**
     * Page counter set by the refresh listeners: pull-down resets it to 1 and pull-up increments
     * it before the request.
     */
    private int pageNum = 1;

    /**
     * Extras from the caller: buildingId is sent with the request and passed on to
     * FloorItemActivity, and buildingName forms both this title and the next screen's title.
     */
    @Extra
    String buildingId,buildingName;

    /**
     * Holds the latest instance so deeper screens can finish it when jumping to the home page. It
     * is cleared when that instance is destroyed.
     */
    public static Activity installs = null;

    @AfterViews
    void init(){
        // Set before initView, so deeper screens can reach this instance as soon as it is shown.
        installs = this;
        initView();
    }

    public void initView(){
        textView_title.setText(buildingName+"-楼层展示页");
        textView_more.setText("首页");
        // Inflated without a parent; it is attached only when a reply returns no floors.
        emptyView = LayoutInflater.from(FloorActivity.this).inflate(
                R.layout.view_empty, null);

        // The adapter and click listener go on the inner ListView that the pull-to-refresh wrapper
        // hosts.
        lv_floor_list = pullTo_RefreshView.getRefreshableView();

        pullTo_RefreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        floorAdapter = new FloorAdapter(this, floorList);
        lv_floor_list.setAdapter(floorAdapter);

        lv_floor_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows here are one ahead of floorList, so position 1 is index 0. The grid screens
                // use position directly.
                FloorHouseRes floorRes = floorList.get(position - 1);
                if(floorRes != null){
                    // The next title joins building name and floor number, e.g. building "A" and
                    // floor "3" give "A-3楼".
                    FloorItemActivity_.intent(FloorActivity.this).buildingId(buildingId).floorNo(floorRes.getFloorNo()).name(buildingName+"-"+floorRes.getFloorNo()+"楼").start();
                }
            }
        });

        pullTo_RefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getFloorHouse(pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFloorHouse(++pageNum);
            }
        });
        // First load, with pageNum 1.
        getFloorHouse(pageNum);
    }

    /**
     * Shows the loading indicator and posts a building/getFloorHouse request carrying only
     * buildingId; the first argument of post is the same string that onOkResponse switches on.
     */
    public void getFloorHouse(int pageNum){
        showLoading();
        BindReq request = new BindReq();
        BindReq.Login login = new BindReq.Login();
        login.setBuildingId(buildingId);

        request.setModule("building");
        request.setMethod("getFloorHouse");
        request.setParms(login);
        OkHttpUtils.getInstance().post("getFloorHouse", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        // Replies are told apart by getUrl; only the "getFloorHouse" string is handled and other
        // replies are ignored.
        switch (responseObject.getUrl()) {
            case "getFloorHouse":
                // Both stop calls run before the success check, so the indicator and the refresh
                // state end on failure as well.
                dismissLoading();
                pullTo_RefreshView.onRefreshComplete();
                if (responseObject.isSuccess()) {
                    List<FloorHouseRes> list = JsonUtil.getListObj(responseObject.getResult(), FloorHouseRes.class);
                    // Each successful reply replaces the whole list rather than adding to it; the
                    // adapter is notified in both branches because it reads floorList directly.
                    floorList.clear();
                    if(list.size() >0){
                        floorList.addAll(list);
                        floorAdapter.notifyDataSetChanged();
                    }else{
                        floorAdapter.notifyDataSetChanged();
                        // An empty reply leaves floorList empty and shows the inflated empty view.
                        pullTo_RefreshView.setEmptyView(emptyView);
                    }

                } else {
                    // On failure the server message is toasted and the current rows stay.
                    ToastUtils.ToastMakeText(this, responseObject.getMessage());
                }
                break;
            default:
                break;
        }
    }
    private View emptyView = null;
    @Click({R.id.imageView_back,R.id.textView_more})
    void click(View view){
        switch (view.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_more:
                // Going home starts the main screen, then finishes the recorded building-level
                // screen, if any, and this screen.
                MainActivity_.intent(FloorActivity.this).start();
                if(StoreyActivity.installs != null){
                    StoreyActivity.installs.finish();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // installs is cleared only while it still points to this instance, so a newer screen's
        // reference survives when an older one is destroyed.
        if (installs == this) {
            installs = null;
        }
        super.onDestroy();
    }
}
