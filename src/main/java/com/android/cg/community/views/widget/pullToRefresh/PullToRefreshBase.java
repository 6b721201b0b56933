/*
 * Abstract frame that builds its content view through createRefreshableView during construction
 * and fills itself with it; subclasses pick the content type T. Mode and the refresh listener are
 * only stored here, and onRefreshComplete has an empty body.
 */
package com.android.cg.community.views.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉刷新控件的基类：包着一个可刷新的 View，Mode.DISABLED 时不响应下拉和上拉
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * Separate callbacks for pulling down at the start and pulling up at the end, matching
     * PULL_FROM_START and PULL_FROM_END.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    /**
     * Pull-down only unless setMode changes it.
     */
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the base constructor, before the subclass's own field initializers run, so
        // implementations must not rely on subclass fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** 刷新结束 */
    public final void onRefreshComplete() {
    }
}
