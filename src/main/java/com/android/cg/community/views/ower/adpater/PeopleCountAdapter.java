/*
 * Adapter over PeopleCount rows in the adapter_peoplecount layout that labels each row by getType
 * and picks the count's unit by row position rather than from the data.
 */
package com.android.cg.community.views.ower.adpater;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.PeopleCount;
import com.android.cg.community.views.other.adapter.Comm1Adapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * desc   : 人口统计
 */

public class PeopleCountAdapter extends Comm1Adapter<PeopleCount> {
    public PeopleCountAdapter(Context context, List<PeopleCount> datas) {
        super(context, datas, R.layout.adapter_peoplecount);
    }

    @Override
    public void convert(ViewHolder holder, int position, PeopleCount item) {
        holder.setText(R.id.textView_name, item.getType() + "：");
        // Only the first row is counted in people and every later row in units, so counts 120 and
        // 45 show as "120 /人" then "45 /套"; reordering the list changes which unit applies.
        if (position == 0) {
            holder.setText(R.id.textView_totalnum, item.getTypeCount() + " /人");
        }else {
            holder.setText(R.id.textView_totalnum, item.getTypeCount() + " /套");
        }
    }

}
