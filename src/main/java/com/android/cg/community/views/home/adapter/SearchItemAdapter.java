/*
 * Binds each HouseRes search result to an adapter_searchitem row as a single text line.
 */
package com.android.cg.community.views.home.adapter;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.HouseRes;
import com.android.cg.community.views.other.adapter.CommAdapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * @Describe: 房间搜索结果适配器
 */
public class SearchItemAdapter extends CommAdapter<HouseRes> {

	public SearchItemAdapter(Context context, List<HouseRes> lists) {
		super(context, lists, R.layout.adapter_searchitem);
	}

	@Override
	public void convert(ViewHolder helper, HouseRes item) {
		// Owner name, phone and living place are joined with three spaces into one text field.
		helper.setText(R.id.textView_name,item.getOwnerName()+"   "+item.getOwnerTel()+"   "+item.getOwnerLivingPlace());
	}
}
