/*
 * Supplies the at-top and at-bottom checks that PullToRefreshBase runs before it starts a drag,
 * for any AbsListView, by looking at the first and last rows that are laid out. An empty list
 * counts as both at top and at bottom, so either direction may start.
 */
package com.velritor.eds.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * 可刷新的 View 是列表（ListView / GridView）时的公共部分：设置 Adapter，按首尾条目判断是否到顶 / 到底。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        // No laid-out rows, from an empty adapter or before layout, allows a pull.
        if (list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // Position 0 alone is not enough, because the first row must not be scrolled above the top
        // padding. With padding 8, a top of 8 passes and a top of -20 fails.
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        if (list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last item must be on screen and its bottom must not go below the bottom padding.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
