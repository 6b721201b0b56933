/*
 * Adapter that lists house counts by building type, one HouseCount per row, in the
 * adapter_peoplecount layout rather than adapter_peoplecount1.
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.HouseCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 房屋统计适配器
 */

public class HouseCountAdapter extends Comm1Adapter<HouseCount> {
    public HouseCountAdapter(Context context, List<HouseCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount);
    }

    @Override
    public void convert(ViewHolder holder, int position, HouseCount item) {

        // The label is getBuildingType plus a full-width colon, and the count always carries the
        // unit suffix " /套", so 40 becomes "40 /套".
        holder.setText(R.id.textView_name, item.getBuildingType() + "：");
        holder.setText(R.id.textView_totalnum, item.getTypeCount() + " /套");
    }
}
