/*
 * Shows one house, its owner and its other residents. The house comes either ready-made in the
 * houseRes extra or, when that is null, from a building/getHouseInfo request by houseId whose
 * reply is parsed in onOkResponse; either way initHouse fills the views. initHouse splits the
 * people list: owner rows fill the header text views and are removed, and the rest go to the grid
 * adapter along with the house status. The home button starts the main screen and finishes every
 * screen recorded in StoreyActivity, FloorActivity and FloorItemActivity, then this one.
 */
package com.android.cg.community.views.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.base.BaseActivity;
import com.android.cg.community.base.BaseResponse;
import com.android.cg.community.http.OkHttpUtils;
import com.android.cg.community.model.request.BindReq;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.model.response.PeopleRes;
import com.android.cg.community.utils.JsonUtil;
import com.android.cg.community.utils.ToastUtils;
import com.android.cg.community.views.home.adapter.PeopleAdapter;
import com.android.cg.community.views.other.activity.MainActivity_;
import com.android.cg.community.views.widget.GridViewInListView;
import com.android.cg.community.views.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_floordetail)
public class HouseDetailActivity extends BaseActivity {

    @ViewById
    TextView textView_title,textView_more;

    @ViewById
    TextView textView_name,textView_type,textView_username,textView_idcard,textView_phone,textView_liveway,textView_hometype,textView_status;

    @ViewById
    RoundImageView imageView_headimg;

    @ViewById
    GridViewInListView gridView_list;

    //内容列表adapter
    private PeopleAdapter peopleAdapter;
    //内容列表数据
    private ArrayList<PeopleRes> peopleList = new ArrayList<PeopleRes>();


    /**
     * houseId is used only when no houseRes is passed; houseName is the title in both cases.
     */
    @Extra
    String houseId,houseName;

    /**
     * When the caller sets this, no request is made.
     */
    @Extra
    HouseRes houseRes;

    @AfterViews
    void init(){
        initView();
    }

    public void initView(){
        textView_title.setText(houseName);
        textView_more.setText("首页");

        peopleAdapter = new PeopleAdapter(this, peopleList);
        gridView_list.setAdapter(peopleAdapter);

        gridView_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PeopleRes people = peopleList.get(position);
            }
        });
        // Uses the passed object if present, otherwise fetches by houseId.
        if(houseRes == null){
            getHouseInfo();
        }else{
            initHouse();
        }

    }

    private void initHouse(){
        // Guards the call made before a fetch has filled houseRes.
        if(houseRes != null){
            textView_name.setText(houseRes.getOwnerLivingPlace());
            // Floor first, then house number, e.g. floor "3" and house "302" give "3楼   302".
            textView_type.setText(houseRes.getFloorNo()+"楼   "+houseRes.getHouseNo());
            peopleList.clear();
            // peopleList is a separate list, so removing the owner from it leaves the list inside
            // houseRes unchanged.
            peopleList.addAll(houseRes.getPeople());
            // 户主信息单独显示，并从成员列表中移除
            Iterator<PeopleRes> iterator = peopleList.iterator();
            // Removal goes through the iterator so the list can shrink while being walked; if
            // several rows are marked as owner, all are removed and the last one's details stay on
            // screen.
            while(iterator.hasNext()){
                PeopleRes res = iterator.next();
                if(res.getHouseHoldType().equals("户主")){
                    textView_username.setText("姓名： "+res.getTrueName());
                    textView_idcard.setText("身份证号： "+res.getIdCard());
                    textView_phone.setText("联系电话： "+res.getPhoneNo());
                    textView_liveway.setText("籍       贯： "+res.getNativePlace());
                    textView_status.setText("租住情况： "+houseRes.getStatus());
                    iterator.remove();
                }
            }
            // The adapter gets the house status as well as the residents; notifying after the
            // removal keeps the owner out of the grid.
            peopleAdapter.status = houseRes.getStatus();
            peopleAdapter.notifyDataSetChanged();
        }
    }

    public void getHouseInfo(){
        showLoading();
        BindReq request = new BindReq();
        BindReq.Login login = new BindReq.Login();
        login.setHouseId(houseId);

        request.setModule("building");
        request.setMethod("getHouseInfo");
        request.setParms(login);
        // Same string as the case label in onOkResponse.
        OkHttpUtils.getInstance().post("getHouseInfo", request, BaseResponse.class, this);
    }

    @Override
    public void onOkResponse(BaseResponse responseObject) {
        switch (responseObject.getUrl()) {
            case "getHouseInfo":
                dismissLoading();
                if (responseObject.isSuccess()) {
                    // A null parse result leaves houseRes and the screen unchanged; otherwise the
                    // fetched object replaces houseRes before initHouse reads it.
                    HouseRes object = JsonUtil.getObj(responseObject.getResult(), HouseRes.class);
                    if(object != null){
                        houseRes = object;
                        initHouse();
                    }

                } else {
                    // On failure the server message is shown and the fields stay empty.
                    ToastUtils.ToastMakeText(this, responseObject.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Click({R.id.imageView_back, R.id.textView_more})
    void click(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_more:
                // This screen is not recorded anywhere, so it finishes itself after the three
                // recorded screens.
                MainActivity_.intent(HouseDetailActivity.this).start();
                if (StoreyActivity.installs != null) {
                    StoreyActivity.installs.finish();
                }
                if (FloorActivity.installs != null) {
                    FloorActivity.installs.finish();
                }
                if (FloorItemActivity.installs != null) {
                    FloorItemActivity.installs.finish();
                }
                finish();
                break;
        }
    }


}
