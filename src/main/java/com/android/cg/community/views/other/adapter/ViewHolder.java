/*
 * Helper for adapter rows. The first call for a row inflates its layout and stores the holder as
 * that view's tag; later calls with a recycled view read the tag back. Each row view therefore
 * keeps one holder, whose cache of child views is filled by the id lookups of getView.
 */
package com.android.cg.community.views.other.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.cg.community.R;
import com.android.cg.community.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用 ViewHolder：缓存一行里按 id 找到的控件
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what get relies on to recover this holder from a recycled view.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, int position, int layoutId, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was created by this class; a view inflated elsewhere would carry a
        // different or null tag.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this so several set calls can be chained for one row.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** 加载圆形头像，没有图片时显示默认头像 */
    public ViewHolder setImageRound(int viewId, String url) {
        ImageView view = getView(viewId);
        // A radius of 1000 is at least half the side of any square image up to 2000 pixels, so the
        // corners meet in a circle.
        ImageLoader.getInstance().displayImage(url, view, ImageLoaderUtils.getDisplayImageOptionRound(R.drawable.ic_default_head, 1000));
        return this;
    }
}
