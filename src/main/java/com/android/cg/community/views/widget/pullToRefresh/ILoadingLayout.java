package com.android.cg.community.views.widget.pullToRefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for the labels, icon and typeface that a pull-to-refresh loading view shows in each
 * state.
 */
public interface ILoadingLayout {

	/**
	 * 释放刷新文本
	 * @param releaseLabel
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
				
	/**
	 * 上次刷新文本
	 * @param lastUpdateLabel
	 */
	public void setLastUpdatedLabel(CharSequence lastUpdateLabel);
	
	/**
	 * 加载图标
	 * @param drawable
	 */
	public void setLoadingDrawable(Drawable drawable);

	
	/**
	 * 刷新文本
	 * @param refreshingLabel
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 下拉刷新文本
	 * @param pullLabel
	 */
	public void setPullLabel(CharSequence pullLabel);


    public void setTextTypeface(Typeface tf);
}
