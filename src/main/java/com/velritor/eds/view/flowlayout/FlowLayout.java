/*
 * ViewGroup that places children left to right and starts a new line when the next child's width
 * plus margins would pass the content width. onMeasure and onLayout apply the same wrap rule:
 * measuring sums line heights and keeps the widest line, and layout regroups children into lines,
 * shifts each line by the gravity attribute and places children inside their margins. Gone
 * children are skipped in both passes; the layout-params overrides give every child
 * MarginLayoutParams, which both passes cast to.
 */
package com.velritor.eds.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velritor.eds.R;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。每行按属性 gravity（left / center / right）对齐。
 */
public class FlowLayout extends ViewGroup {

    /**
     * gravity attribute values; -1 is the default, and any value other than 0 or 1 aligns left.
     */
    private static final int LEFT = -1;
    private static final int CENTER = 0;
    private static final int RIGHT = 1;

    private int mGravity;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = ta.getInt(R.styleable.TagFlowLayout_gravity, LEFT);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With UNSPECIFIED width there is no limit, so all children go on one line.
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild allows for this layout's padding but not the child's margins, which are
            // added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 lets a child wider than the line sit alone on a line rather than leave
            // an empty line before it; with a limit of 300, a line at 250 and a child of 80, the
            // child starts a new line.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last line, which the loop never flushes.
        width = Math.max(width, lineWidth);
        height += lineHeight;

        // EXACTLY keeps the given size; otherwise the size is the content plus padding.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, applied to the width actually assigned at layout.
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int lineStart = 0;
        while (lineStart < getChildCount()) {
            // 先找出这一行放哪些子 View
            int lineWidth = 0;
            int lineHeight = 0;
            int lineEnd = lineStart;
            // lineEnd stops at the first child that does not fit, which then opens the next line;
            // gone children are passed over.
            for (; lineEnd < getChildCount(); lineEnd++) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                    break;
                }
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }

            int left = getPaddingLeft();
            if (mGravity == CENTER) {
                left += (maxLineWidth - lineWidth) / 2;
            } else if (mGravity == RIGHT) {
                // Right moves the line by all the free space, 60 px in the same example.
                left += maxLineWidth - lineWidth;
            }
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // Advances by the child's width plus both margins, matching how the line width was
                // summed.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next line starts below the tallest child box of this line, margins included.
            top += lineHeight;
            lineStart = lineEnd;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Building MarginLayoutParams from XML attributes is what lets layout_margin values on
        // children take effect.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of another type are converted by generateLayoutParams(LayoutParams) before use,
        // so the casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
