/*
 * Supplies a ListView as the refreshable child of PullToRefreshBase, and routes every empty-view
 * request to the wrapper. Whether setEmptyView is called on the wrapper or on the inner list, it
 * ends in the wrapper's method. That method attaches the view to the wrapper and then passes it to
 * ListView's own handling through EmptyViewMethodAccessor.
 */
package com.android.cg.community.views.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.cg.community.views.widget.pullToRefresh.internal.EmptyViewMethodAccessor;

/**
 * 下拉刷新的 ListView：列表第一行是刷新头，数据从 position 1 开始
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // The attrs carry the wrapper's XML id, and ListView would take it too. Clearing it keeps
        // a lookup by that id from reaching this inner list.
        listView.setId(View.NO_ID);
        // The header is not selectable and shifts every row by one, so a click at position 2 lands
        // on the second data item.
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    /** 列表没有数据时显示 emptyView */
    public void setEmptyView(View emptyView) {
        // A view that already sits in a layout keeps its parent, because addView would throw for a
        // view that has one.
        if (emptyView.getParent() == null) {
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
    }

    /**
     * Overriding setEmptyView sends callers back to the wrapper. setEmptyViewInternal is the only
     * route to ListView's own method, which keeps the two calls from looping.
     */
    class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }
    }
}
