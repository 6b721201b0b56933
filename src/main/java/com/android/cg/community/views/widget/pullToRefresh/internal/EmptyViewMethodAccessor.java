package com.android.cg.community.views.widget.pullToRefresh.internal;

import android.view.View;

/**
 * Both methods take the view to display when the wrapped list has no items.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls PullToRefreshBase's setEmptyView() method to suppress AdapterView's empty view mechanism.
	 * 调用 PullToRefreshBase的setEmptyView（）方法来抑制的AdapterView对应空
	 * view机制
	 * @param emptyView - The Empty View
	 */
	public void setEmptyViewInternal(View emptyView);
	
	/**
	 * A setEmptyView() equivalent method that can be called directly to the wrapped AbsListView / AbsListView.
	 * A setEmptyView（） 等价方法，可以直接叫包装的AbsListView/ AbsListView
	 * @param emptyView - Empty View
	 */
	public void setEmptyView(View emptyView);

}
