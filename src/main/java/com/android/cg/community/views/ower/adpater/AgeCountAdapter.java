/*
 * Adapter that shows age statistics, one AgeCount per row, using the adapter_peoplecount1 row
 * layout that is passed up to Comm1Adapter along with the data list.
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.AgeCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 年龄统计
 */

public class AgeCountAdapter extends Comm1Adapter<AgeCount> {
    public AgeCountAdapter(Context context, List<AgeCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount1);
    }

    @Override
    public void convert(ViewHolder holder, int position, AgeCount item) {

        // The age label gets a full-width colon, and the count gets a per-person suffix, so a
        // count of 12 shows as "12 /人".
        holder.setText(R.id.textView_name, item.getAge()+"：");
        holder.setText(R.id.textView_totalnum, item.getAgeCount() + " /人");
    }
}
