/*
 * ViewPager adapter that cycles endlessly through a fixed list of page views. The three-argument
 * constructor also fills a dot container with one 20x20 dot per page and marks the first dot.
 * Later calls to initPointColor move that mark. instantiateItem reuses the same View objects,
 * picking them by the page index modulo the list size.
 */
package com.android.cg.community.views.other.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.cg.community.R;
import com.android.cg.community.utils.BackgroundUtils;
import com.android.cg.community.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
	/** 小点容器 */
	private LinearLayout container;
	/** 点集合 */
	private List<View> points;
	private LinearLayout.LayoutParams paramsSmall;
	private List<View> list = null;
	private Context context;
	/**
	 * The number of real pages. It stays 0 when the list is null or empty, and getCount treats
	 * that as no pages.
	 */
	private int size;
	private View view;

	/**
	 * 将需要显示的View通过构造函数传给ViewPagerAdapter
	 */
	public ViewPagerAdapter(Context context, List<View> list,
			LinearLayout container) {
		this.context = context;
		this.container = container;
		this.list = list;
		// Dots are built only when there are pages. An empty list leaves points and paramsSmall
		// null.
		if (ListUtil.isNotEmpty(this.list)) {
			size = list.size();
			points = new ArrayList<View>();
			paramsSmall = new LinearLayout.LayoutParams(20, 20);
			paramsSmall.setMargins(10, 10, 10, 10);
			setPoint();
		}
	}

	/**
	 * This constructor creates no dots, so initPointColor needs the three-argument constructor.
	 */
	public ViewPagerAdapter(List<View> list) {
		this.list = list;
		if (ListUtil.isNotEmpty(this.list)) {
			size = list.size();
		}
	}

	/**
	 * 获得ViewPager的Item个数
	 */
	@Override
	public int getCount() {
		// Any non-empty list reports Integer.MAX_VALUE pages, which lets the pager wrap around.
		return size == 0 ? 0 : Integer.MAX_VALUE;
	}

	/**
	 * ViewPagerAdapter适配器判断一个视图是否由对象生成 是根据
	 * isViewFromObject(View view, Object object)函数的返回值来确定的 如果返回true：view
	 * == object 返回false：view != object如果返回true时而View又实际是不合理
	 * 的话那么就会导致ViewPager只加载页面却并没有加入有用视图View的情况
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * 获取Item视图的View并加载进容器中
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Page 5 with 3 views maps to view 2. The same View object serves every page with that
		// remainder.
		View view = list.get(position % size);
		try {
			// An exception from addView is swallowed, for example when the same view is still
			// attached. The view is returned either way.
			container.addView(view);
		} catch (Exception e) {

		}
		return view;
	}

	/**
	 * 移除Item视图
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	// 设置小点
	private void setPoint() {
		// Clears any earlier dots so the container holds exactly size dots.
		container.removeAllViews();
		points.clear();
		for (int i = 0; i < size; i++) {
			view = new View(context);
			view.setLayoutParams(paramsSmall);
			container.addView(view);
			points.add(view);
		}
		initPointColor(0);
	}

	/**
	 * Resets every dot to the unselected background, then marks the dot for position % size. For
	 * example, page 4 with 3 pages marks dot 1.
	 */
	public void initPointColor(int position) {
		// 初始化点的颜色
		for (int i = 0; i < size; i++) {
			BackgroundUtils.setBackground(context, points.get(i),
					R.drawable.shape_circle_small_1);
			points.get(i).setLayoutParams(paramsSmall);
		}
		BackgroundUtils.setBackground(context, points.get(position % size),
				R.drawable.shape_circle_small_2);
		points.get(position % size).setLayoutParams(paramsSmall);
	}
}
