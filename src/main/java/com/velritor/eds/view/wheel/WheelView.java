/*
 * A vertical wheel picker that draws adapter texts in rows around currentItem, with the centre row
 * in a darker paint over a highlight drawable. A drag adds to scrollingOffset, and each time the
 * offset passes half a row, currentItem steps by one through setCurrentItem, which notifies every
 * listener. On release the offset goes back to zero. In cyclic mode, setCurrentItem and
 * getItemText both wrap indices into the adapter's range, so the rows drawn and the value reported
 * stay in step.
 */
package com.velritor.eds.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velritor.eds.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：显示 Adapter 的条目，中间一行为当前项。上下拖动时每经过一行当前项改变一次，
 * 并通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    /** 默认可见行数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 行高 (dp) */
    private static final int ITEM_HEIGHT_DP = 40;
    /** 文字大小 (sp)，日期样式用小一号的字 */
    private static final int TEXT_SIZE_SP = 18;
    private static final int DATE_TEXT_SIZE_SP = 14;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;

    /**
     * Row height in pixels, fixed at construction; layout, drawing and the drag thresholds all use
     * it.
     */
    private final int itemHeight;
    private final Paint itemPaint;
    private final Paint valuePaint;
    private final Drawable centerDrawable;

    /** 拖动中尚未换行的偏移量 */
    private int scrollingOffset;
    /**
     * Y of the previous touch event, so each move adds only the distance since the last event.
     */
    private float lastTouchY;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (ITEM_HEIGHT_DP * density);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setColor(0xFF888888);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(0xFF222222);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // This call must come after both paints are created, because it sets their text size.
        setDate(false);
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.wheel_bg);
        }
        centerDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
    }

    /**
     * 设置 Adapter；为 null 时不显示任何条目。当前项保持不变。
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Drops any half-dragged shift, so the new items are drawn aligned to rows.
        scrollingOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Measured height depends on the row count, so the view needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 是否循环滚动
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * 是否为日期样式（条目文字较长，用小一号的字）
     */
    public void setDate(boolean isDate) {
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        float size = (isDate ? DATE_TEXT_SIZE_SP : TEXT_SIZE_SP) * scaled;
        itemPaint.setTextSize(size);
        valuePaint.setTextSize(size);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；超出范围时循环模式下取模，否则忽略。值改变时通知监听器。
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Wraps negative and large indices alike: with count 5, -1 gives (-1+5)%5 = 4 and
                // 7 gives (2+5)%5 = 2.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Setting the same index again changes nothing and notifies no one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a row is 80 px, so 5 rows ask for 400 px plus padding; resolveSize then
        // fits this to the parent's spec.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 第 index 项的文字；循环模式下取模，否则超出范围为 null
     */
    private String getItemText(int index) {
        if (adapter == null) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
        centerDrawable.draw(canvas);

        // One extra row on each side: with 5 visible rows, half is 3, so rows -3..3 are drawn and
        // a row sliding in during a drag is already painted.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? valuePaint : itemPaint;
            // Rows follow the finger by the pending offset until it is folded into currentItem.
            float lineCenter = centerY + i * itemHeight + scrollingOffset;
            // ascent is negative and descent positive, so this places the baseline so the text is
            // centred vertically on the row line.
            float baseline = lineCenter - (paint.descent() + paint.ascent()) / 2;
            CharSequence shown = TextUtils.ellipsize(text, new android.text.TextPaint(paint),
                    getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
            canvas.drawText(shown.toString(), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when there is nothing to scroll.
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                // 每拖过一行，当前项向相反方向移动一项
                int count = adapter.getItemsCount();
                // With 80 px rows, an offset of 50 passes 40, becomes -30, and the previous item
                // becomes current; a longer drag repeats this once per row.
                while (scrollingOffset > itemHeight / 2) {
                    // Without wrapping, the first item cannot step back, so the drag is held at
                    // half a row.
                    if (!isCyclic && currentItem <= 0) {
                        scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
                        break;
                    }
                    scrollingOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollingOffset < -itemHeight / 2) {
                    // The last item likewise cannot step forward; count is read once per move.
                    if (!isCyclic && currentItem >= count - 1) {
                        scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
                        break;
                    }
                    scrollingOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后停在最近的一行
                scrollingOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
