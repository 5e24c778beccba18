/*
 * Pull-to-refresh wrapper around a ScrollView. It judges top and bottom from the scroll offset and
 * the height of the first child.
 */
package com.velritor.eds.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.velritor.eds.R;

/**
 * 可下拉刷新、上拉加载的 ScrollView；布局中写在本控件内的子 View 放进 ScrollView。
 */
public class PullToRefreshMyScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs);
        sv.setId(R.id.scrollview);
        return sv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A scroll offset of 0 means the content's top is showing.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // An empty scroll view allows pulling up.
        if (child == null) {
            return true;
        }
        // With a child 1500 high and a view 800 high, the bottom is reached at scrollY 700.
        // Content shorter than the view makes the right side negative, so this holds at any
        // offset.
        return sv.getScrollY() >= child.getHeight() - sv.getHeight();
    }
}
