/*
 * Lists houses from a search, held by IntentUtils, and sends the chosen one back as a script call.
 * No request is made: initView copies IntentUtils.getHouselist() into houseList and refreshes the
 * adapter. A tap builds a javascript: URL that calls locationBuild with the house's building id
 * and gcj value, each escaped by jsString. It posts the URL in an EventSearch on the default
 * EventBus and finishes, leaving subscribers to run it.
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
import com.android.cg.community.model.eventbus.EventSearch;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.utils.IntentUtils;
import com.android.cg.community.views.home.adapter.SearchItemAdapter;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshBase;
import com.android.cg.community.views.widget.pullToRefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_searchitem)
public class SearchItemActivity extends BaseActivity {

    @ViewById
    TextView textView_title;

    @ViewById
    PullToRefreshListView pullTo_RefreshView;

    //内容列表adapter
    private SearchItemAdapter searchItemAdapter;
    //内容列表数据
    private ArrayList<HouseRes> houseList = new ArrayList<HouseRes>();
    //内容列表listview
    private ListView lv_house_list;

    private int pageNum = 1;

    /**
     * Latest shown instance, for other screens to reach; onDestroy clears it only while it still
     * refers to that instance.
     */
    public static Activity installs = null;

    @AfterViews
    void init(){
        installs = this;
        initView();
    }

    public void initView(){
        textView_title.setText("搜索");
        emptyView = LayoutInflater.from(SearchItemActivity.this).inflate(
                R.layout.view_empty, null);

        lv_house_list = pullTo_RefreshView.getRefreshableView();

        pullTo_RefreshView.setMode(PullToRefreshBase.Mode.DISABLED);

        searchItemAdapter = new SearchItemAdapter(this, houseList);
        lv_house_list.setAdapter(searchItemAdapter);

        lv_house_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is houseList index 0 in this list.
                HouseRes houseRes = houseList.get(position - 1);
                if(houseRes != null){
                    String url = "javascript:locationBuild('"+jsString(houseRes.getBuildingId())+"','"+jsString(houseRes.getGcj())+"')";
                    EventBus.getDefault().post(new EventSearch(true, url));
                    finish();

                }
            }
        });

        // Refilled in place because the adapter holds this list object.
        houseList.clear();
        houseList.addAll(IntentUtils.getHouselist());
        searchItemAdapter.notifyDataSetChanged();
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '%' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private View emptyView = null;
    @Click({R.id.imageView_back})
    void click(View view){
        switch (view.getId()){
            case R.id.imageView_back:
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
