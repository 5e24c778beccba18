/*
 * Horizontally scrollable tab bar with one TextView tab per page of the bound ViewPager.
 * notifyDataSetChanged rebuilds the tabs from the adapter's titles, and from its icons when the
 * adapter is an IconPagerAdapter. A tab click sets the pager's page, and the pager's
 * onPageSelected calls back into setCurrentItem. That call marks the selected tab, scrolls it
 * toward the centre and redraws the underline drawn in dispatchDraw.
 */
package com.velritor.eds.view.vpi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritor.eds.R;

/**
 * 可横向滚动的标签栏：每页一个标签，文字取自 adapter.getPageTitle，Adapter 实现 IconPagerAdapter 时
 * 标签左侧显示图标。点击标签切换页面，翻页时选中对应标签并滚动到可见位置。
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    private static final int COLOR_SELECTED = 0xFF2CB4F3;
    private static final int COLOR_NORMAL = 0xFF333333;

    /** 标签容器 */
    protected final LinearLayout mTabLayout;
    /**
     * Draws the underline under the selected tab, in the selected text color.
     */
    private final Paint mUnderlinePaint;
    private final int mUnderlineHeight;
    /**
     * Theme attribute passed as the default style of every tab.
     */
    private final int mTabStyleAttr;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the selected tab. dispatchDraw places the underline by it, and notifyDataSetChanged
     * clamps it.
     */
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        public void onClick(View view) {
            // The tag is the page index set in addTab.
            int newSelected = (Integer) view.getTag();
            mViewPager.setCurrentItem(newSelected);
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiTabPageIndicatorStyle);
    }

    /**
     * @param tabStyleAttr 主题中标签样式的属性，用于每个标签
     */
    protected TabPageIndicator(Context context, AttributeSet attrs, int tabStyleAttr) {
        super(context, attrs);
        mTabStyleAttr = tabStyleAttr;
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        // The row wraps its content, so it can be wider than the bar and scroll.
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // 2 dp in pixels.
        mUnderlineHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        mUnderlinePaint = new Paint();
        mUnderlinePaint.setColor(COLOR_SELECTED);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        // Builds the tabs for the new adapter and reapplies the selection.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // Every tab is recreated, so any earlier tab views are dropped.
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerAdapter iconAdapter = adapter instanceof IconPagerAdapter ? (IconPagerAdapter) adapter : null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = iconAdapter != null ? iconAdapter.getIconResId(i) : 0;
            // Pages with a null title get an empty tab label.
            addTab(i, title == null ? "" : title, iconResId);
        }
        // Keeps the selection inside the new count. Selection 4 with 3 pages becomes 2, and 0
        // pages gives 0.
        if (mSelectedTabIndex >= count) {
            mSelectedTabIndex = Math.max(0, count - 1);
        }
        // Also moves the pager to this index.
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    private void addTab(int index, CharSequence text, int iconResId) {
        TextView tabView = new TextView(getContext(), null, mTabStyleAttr);
        tabView.setTag(index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(mTabClickListener);
        tabView.setText(text);
        tabView.setGravity(Gravity.CENTER);
        // The selected state uses the highlight color, and every other state uses the normal
        // color.
        tabView.setTextColor(new ColorStateList(
                new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
                new int[] { COLOR_SELECTED, COLOR_NORMAL }));
        // When the style supplies no left padding, 16 dp is used on both sides.
        if (tabView.getPaddingLeft() == 0) {
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tabView.setPadding(pad, 0, pad, 0);
        }
        if (iconResId != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // Subclasses decide the width through createTabLayoutParams.
        mTabLayout.addView(tabView, createTabLayoutParams());
    }

    /**
     * 标签的布局参数：按文字宽度排列
     */
    protected LinearLayout.LayoutParams createTabLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Stored before the pager call. A pager that reports onPageSelected calls back into this
        // method with the same index.
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);

        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = mTabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                // 布局完成后再滚动，使选中的标签居中
                post(new Runnable() {
                    public void run() {
                        smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                    }
                });
            }
        }
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 选中标签下方的横线
        View selected = mTabLayout.getChildAt(mSelectedTabIndex);
        if (selected != null) {
            // The line sits on the bar's bottom edge, above the bottom padding.
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(selected.getLeft(), bottom - mUnderlineHeight, selected.getRight(), bottom,
                    mUnderlinePaint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with pages changed by swiping.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
