/*
 * Tab bar whose tabs share the full width equally instead of scrolling. It reuses TabPageIndicator
 * with its own tab style attribute and changes only the tab layout params.
 */
package com.velritor.eds.view.vpi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velritor.eds.R;

/**
 * 固定标签栏：页数少时使用，所有标签平分整个宽度，不横向滚动。
 */
public class NewTabPageIndicator extends TabPageIndicator {

    public NewTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiNewTabPageIndicatorStyle);
        // Stretches the tab row to the scroll view's width, so the equal weights split that width.
        setFillViewport(true);
    }

    @Override
    protected LinearLayout.LayoutParams createTabLayoutParams() {
        // Zero width with weight 1 gives every tab the same share.
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }
}
