/*
 * GridView that replaces the incoming height spec so it measures tall enough for all its rows,
 * letting a scrolling parent scroll it instead of the grid scrolling itself.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部条目的高度测量的 GridView，用在 ScrollView 中。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加一个足够大的高度，让列表把所有条目都量进去
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes unchanged; Integer.MAX_VALUE >> 2 keeps the size within the bits a
        // MeasureSpec reserves for size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
