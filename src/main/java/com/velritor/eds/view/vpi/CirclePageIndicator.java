/*
 * Draws one dot per page of the bound ViewPager, filling the current page's dot, in a row centred
 * within the padding. setViewPager registers this view as the pager's page listener.
 * onPageSelected and setCurrentItem update the current page and redraw. Scroll events and
 * selections are passed on to an optional outer listener.
 */
package com.velritor.eds.view.vpi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.velritor.eds.R;

/**
 * 圆点页码指示器：每页一个圆点，当前页的圆点填充为 fillColor，其余为 pageColor，水平居中排列。
 * 布局中按 PageIndicator 使用（轮播图、商品大图）。
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels. Centres are 3 radii apart, so the gap between dots is one radius.
     */
    private final float mRadius;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Index of the page whose dot is drawn with mPaintFill.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator,
                R.attr.vpiCirclePageIndicatorStyle, 0);
        // Defaults are translucent white for the other pages, opaque white for the current page,
        // and a radius of 3 dp.
        mPaintPageFill.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x88FFFFFF));
        mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF));
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density);
        a.recycle();
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            // Detaches from the previous pager so that it stops driving this view.
            mViewPager.removeOnPageChangeListener(this);
        }
        // The pager must already have an adapter, because the dot count comes from it.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        // The dot count may have changed, which changes the measured width.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // The given position overrides the page that the pager is currently showing.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Updated here as well, so the dot moves without waiting for the pager's callback.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The page count may have changed, so the size is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // Count diameters plus count - 1 gaps of one radius, plus 1 px for float truncation. Five
        // pages of radius 6 with no padding give 60 + 24 + 1 = 85.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // The first centre is placed so the row is centred. In a 100 px wide view with three dots
        // of radius 6, the span is 36 and the centres are 32, 50 and 68.
        float spacing = 3 * mRadius;
        float totalWidth = (count - 1) * spacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2;
        // Vertical centre of the area inside the padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPageFill);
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
        // The pager reports the new page here. Redraw, then pass it on.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
