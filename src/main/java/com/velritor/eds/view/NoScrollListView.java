/*
 * ListView that measures its height to fit every item, so it never scrolls on its own and the
 * enclosing scrollable container scrolls it.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：按全部条目的高度测量，用在 ScrollView 等可滚动的容器中。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个足够大的高度，让列表把所有条目都量进去
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Width is measured as given; the shifted maximum keeps the size inside the range a
        // MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
