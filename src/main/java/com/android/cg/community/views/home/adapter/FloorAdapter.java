/*
 * Binds each FloorHouseRes to an adapter_floor row, showing its floor number followed by "楼" and
 * its house count followed by "间", for example "3楼" and "12间".
 */
package com.android.cg.community.views.home.adapter;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.FloorHouseRes;
import com.android.cg.community.views.other.adapter.CommAdapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * @Describe: 楼层适配器
 */
public class FloorAdapter extends CommAdapter<FloorHouseRes> {

	public FloorAdapter(Context context, List<FloorHouseRes> lists) {
		super(context, lists, R.layout.adapter_floor);
	}

	@Override
	public void convert(ViewHolder helper, FloorHouseRes item) {
		helper.setText(R.id.textView_floorname,item.getFloorNo()+"楼");
		helper.setText(R.id.textView_floornum,item.getHouseCount()+"间");
	}
}
