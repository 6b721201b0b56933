/*
 * Same measuring as GridViewInListView, which it extends with no changes; it only gives a second
 * name for use in layouts.
 */
package com.android.cg.community.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 GridView，按全部内容的高度显示
 */
public class GridViewInScrollView extends GridViewInListView {

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
