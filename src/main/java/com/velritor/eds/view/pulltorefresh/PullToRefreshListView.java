/*
 * Pull-to-refresh wrapper whose inner view is a ListView built from the same layout attributes.
 * Its edge checks come from the list base class.
 */
package com.velritor.eds.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // 布局里写给本控件的 ListView 属性（divider、selector 等）也作用于内部的 ListView
        ListView lv = new ListView(context, attrs);
        // Uses the platform list id, so code that looks up android.R.id.list finds the inner list.
        lv.setId(android.R.id.list);
        return lv;
    }
}
