/*
 * Base list adapter that binds a List of T to rows built from one layout resource. getView gets a
 * ViewHolder for the row from ViewHolder.get and passes it, with the row position and item, to the
 * subclass's convert, then returns the holder's view. Subclasses can also use cached image display
 * options and a string lookup inside convert.
 */
package com.android.cg.community.views.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.cg.community.R;
import com.android.cg.community.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public abstract class Comm1Adapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater Inflater;
	protected List<T> mDatas;
	private DisplayImageOptions options,optionsRound;
	private int layoutid;
	
	public Comm1Adapter(Context context, List<T> mDatas, int layoutid) {
		this.context = context;
		this.mDatas = mDatas;
		this.layoutid = layoutid;
		Inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so no row or item is requested for
		// either.
		return (mDatas != null && mDatas.size() != 0) ? mDatas.size() : 0;
	}
	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so an item's id changes if items before it are
		// inserted or removed.
		return position;
	}
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, position,
				layoutid, parent);
		convert(holder, position, getItem(position));
		return holder.getConvertView();
	}
	
	/**
	 * Subclasses fill the row's views here. The position is passed along with the item for rows
	 * that depend on their index.
	 */
	public abstract void convert(ViewHolder holder, int position, T item);
	
	/**
	 * Built on the first call and kept in the field, so every later row reuses the same options
	 * object.
	 */
	public DisplayImageOptions getOption() {
        if (options == null) {
        	options = ImageLoaderUtils.getDisplayImageOptionLoadImg();
        }
        return options;
    }
	
	public DisplayImageOptions getOptionRound() {
        if (optionsRound == null) {
        	optionsRound = ImageLoaderUtils.getDisplayImageOptionRound(R.drawable.ic_default_head, 1000);
        }
        return optionsRound;
    }
	
	public String getString(int id) {
        return context.getString(id);
    }
}
