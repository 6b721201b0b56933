/*
 * Adapter that lists house counts grouped by house type, one HouseCount per row, in the
 * adapter_peoplecount1 layout handed to Comm1Adapter along with the data.
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.HouseCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 房屋类型统计
 */

public class HouseCount1Adapter  extends Comm1Adapter<HouseCount> {
    public HouseCount1Adapter(Context context, List<HouseCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount1);
    }

    @Override
    public void convert(ViewHolder holder, int position, HouseCount item) {

        // The label comes from getHouseType, whereas HouseCountAdapter reads getBuildingType from
        // the same model; a count of 3 shows as "3 /套".
        holder.setText(R.id.textView_name, item.getHouseType() + "：");
        holder.setText(R.id.textView_totalnum, item.getTypeCount() + " /套");
    }
}
