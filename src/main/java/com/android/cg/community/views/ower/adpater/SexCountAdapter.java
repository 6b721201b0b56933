/*
 * Adapter that shows counts per sex, one SexCount per row, in the adapter_peoplecount layout, with
 * each count suffixed " /人".
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.SexCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 性别统计
 */

public class SexCountAdapter extends Comm1Adapter<SexCount> {
    public SexCountAdapter(Context context, List<SexCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount);
    }

    @Override
    public void convert(ViewHolder holder, int position, SexCount item) {
        // The sex label gets a full-width colon appended, and a count of 30 renders as "30 /人".
        holder.setText(R.id.textView_name,item.getSex()+"：");
        holder.setText(R.id.textView_totalnum,item.getSexCount()+ " /人");
    }
}
