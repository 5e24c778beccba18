/*
 * Pull-to-refresh wrapper whose inner view is a GridView built from the same layout attributes.
 * Its edge checks come from the list base class.
 */
package com.velritor.eds.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.velritor.eds.R;

/**
 * 可下拉刷新、上拉加载的 GridView
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // 布局里写给本控件的 numColumns、spacing 等属性作用于内部的 GridView
        GridView gv = new GridView(context, attrs);
        // Gives the inner grid a fixed resource id, so it can be found with findViewById.
        gv.setId(R.id.gridview);
        return gv;
    }
}
