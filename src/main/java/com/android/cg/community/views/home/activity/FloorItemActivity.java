/*
 * Shows the houses on one floor of a building as a grid and opens a house's detail screen on tap.
 * init records the instance in installs and runs initView, which binds houseList to the adapter
 * and calls getHouseList once. onOkResponse then refills houseList in place. The home button
 * starts the main screen and finishes this screen plus any recorded StoreyActivity and
 * FloorActivity, and HouseDetailActivity reaches this screen through installs in the same way.
 */
package com.android.cg.community.views.home.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.views.home.adapter.FloorItemAdapter;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.widget.GridViewInScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_flooritem)
public class FloorItemActivity extends BaseActivity {

    @ViewById
    TextView textView_title,textView_more;

    @ViewById
    GridViewInScrollView gridView_list;

    //内容列表adapter
    private FloorItemAdapter houseAdapter;
    //内容列表数据
    private ArrayList<HouseRes> houseList = new ArrayList<HouseRes>();


    /**
     * Supplied by FloorActivity: buildingId and floorNo form the request, and name is shown as the
     * title.
     */
    @Extra
    String buildingId,floorNo,name;

    /**
     * Latest shown instance, read by the house detail screen when jumping home; onDestroy clears
     * it only while it still refers to that instance.
     */
    public static Activity installs = null;

    @AfterViews
    void init(){
        installs = this;
        initView();
    }

    public void initView(){
        textView_title.setText(name);
        textView_more.setText("首页");

        houseAdapter = new FloorItemAdapter(this, houseList);
        gridView_list.setAdapter(houseAdapter);

        gridView_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions map straight to houseList indices, with no header offset.
                HouseRes houseRes = houseList.get(position);
                if(houseRes != null){
                    // Passes the house id and the owner's living place, which the detail screen
                    // uses to fetch the house and as its title.
                    HouseDetailActivity_.intent(FloorItemActivity.this).houseId(houseRes.getHouseId()).houseName(houseRes.getOwnerLivingPlace()).start();
                }
            }
        });

        // One request per screen; this grid has no paging or refresh.
        getHouseList();
    }

    /**
     * Sends building/getHouseList with buildingId and floorNo under the string "getHouseList",
     * which onOkResponse switches on.
     */
    public void getHouseList(){
        showLoading();
        BindReq request = new BindReq();
        BindReq.Login login = new BindReq.Login();
        login.setBuildingId(buildingId);
        login.setFloorNo(floorNo);

        request.setModule("building");
        request.setMethod("getHouseList");
        request.setParms(login);
        OkHttpUtils.getInstance().post("getHouseList", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        switch (responseObject.getUrl()) {
            case "getHouseList":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    List<HouseRes> list = JsonUtil.getListObj(responseObject.getResult(), HouseRes.class);
                    // The list is cleared and refilled in place because the adapter holds this
                    // same list object; an empty reply leaves the grid empty with no placeholder
                    // view.
                    houseList.clear();
                    if(list.size() >0){
                        houseList.addAll(list);
                        houseAdapter.notifyDataSetChanged();
                    }else{
                        houseAdapter.notifyDataSetChanged();
                    }

                } else {
                    // On failure only the server message is shown, and the earlier rows stay.
                    ToastUtils.ToastMakeText(this, responseObject.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Click({R.id.imageView_back,R.id.textView_more})
    void click(View view){
        switch (view.getId()){
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_more:
                // Finishes the whole chain above this screen so nothing covers the main screen
                // after going home.
                MainActivity_.intent(FloorItemActivity.this).start();
                if(StoreyActivity.installs != null){
                    StoreyActivity.installs.finish();
                }
                if(FloorActivity.installs != null){
                    FloorActivity.installs.finish();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The comparison with this keeps a newer instance's reference when an older one is
        // destroyed.
        if (installs == this) {
            installs = null;
        }
        super.onDestroy();
    }
}
