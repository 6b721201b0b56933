/*
 * Binds each PeopleRes to an adapter_people row: a round head photo, a type label, and labelled
 * name, ID card, phone, native place and tenancy fields.
 */
package com.android.cg.community.views.home.adapter;

import android.content.Context;

import com.android.cg.community.R;
import com.android.cg.community.model.response.PeopleRes;
import com.android.cg.community.views.other.adapter.CommAdapter;
import com.android.cg.community.views.other.adapter.ViewHolder;

import java.util.List;

/**
 * @Describe: 居住人员适配器
 */
public class PeopleAdapter extends CommAdapter<PeopleRes> {
	/**
	 * One value shared by every row, not taken from the item. The caller must assign it before the
	 * list is drawn.
	 */
	public String status;
	public PeopleAdapter(Context context, List<PeopleRes> lists) {
		super(context, lists, R.layout.adapter_people);
	}

	@Override
	public void convert(ViewHolder helper, PeopleRes item) {

		helper.setImageRound(R.id.imageView_headimg,item.getPhoto());
		helper.setText(R.id.textView_type,item.getHouseHoldType()+"信息");
		helper.setText(R.id.textView_username,"姓名： "+item.getTrueName());
		helper.setText(R.id.textView_idcard,"身份证号： "+item.getIdCard());
		helper.setText(R.id.textView_phone,"联系电话： "+item.getPhoneNo());
		helper.setText(R.id.textView_liveway,"籍       贯： "+item.getNativePlace());
		helper.setText(R.id.textView_status,"租住情况： "+status);
	}
}
