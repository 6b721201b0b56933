/*
 * Adapter that lists population counts by people type, one PeopleCount per row, in the
 * adapter_peoplecount1 layout, with every count suffixed " /人".
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.PeopleCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 人口统计适配器
 */

public class PeopleCount1Adapter extends Comm1Adapter<PeopleCount> {
    public PeopleCount1Adapter(Context context, List<PeopleCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount1);
    }

    @Override
    public void convert(ViewHolder holder, int position, PeopleCount item) {
        // The label comes from getPeopleType, whereas PeopleCountAdapter uses getType on the same
        // model and picks the unit by row position.
        holder.setText(R.id.textView_name, item.getPeopleType() + "：");
        holder.setText(R.id.textView_totalnum, item.getTypeCount() + " /人");
    }
}
