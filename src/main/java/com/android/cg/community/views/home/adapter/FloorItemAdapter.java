/*
 * Binds each HouseRes to an adapter_flooritem row and shows only the house number in
 * textView_name.
 */
package com.android.cg.community.views.home.adapter;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.views.other.adapter.CommAdapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * @Describe: 房间适配器
 */
public class FloorItemAdapter extends CommAdapter<HouseRes> {

	public FloorItemAdapter(Context context, List<HouseRes> lists) {
		super(context, lists, R.layout.adapter_flooritem);
	}

	@Override
	public void convert(ViewHolder helper, HouseRes item) {
		helper.setText(R.id.textView_name,item.getHouseNo());
	}
}
