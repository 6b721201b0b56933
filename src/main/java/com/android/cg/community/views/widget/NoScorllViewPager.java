package com.android.cg.community.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动切换的 ViewPager，只由底部标签切换页面
 */
public class NoScorllViewPager extends ViewPager {

    public NoScorllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch handlers means swipes never page or get intercepted, so
        // touches pass on to children; setCurrentItem still switches pages.
        return false;
    }
}
