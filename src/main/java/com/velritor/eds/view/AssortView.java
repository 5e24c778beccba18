/*
 * Vertical index bar of the letters A to Z and a trailing #, each given an equal slice of the
 * view's height. onDraw paints every letter centered in its slice and colors the one at
 * selectIndex; onTouchEvent maps the touch y to a slice, updates selectIndex and reports the
 * letter only when the slice changes, then clears the selection and calls onTouchAssortUP on
 * release or cancel.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排 A–Z 和 #。按下或滑动时把手指所在的字母报给监听器，抬起时回调 onTouchAssortUP。
 */
public class AssortView extends View {

    private static final String[] ASSORT = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 当前按住的字母索引，未按住为 -1 */
    private int selectIndex = -1;
    private OnTouchAssortListener onTouch;

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);

        void onTouchAssortUP();
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 times scaledDensity, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 27 slices; a height of 540 px gives 20 px each.
        float itemHeight = (float) getHeight() / ASSORT.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < ASSORT.length; i++) {
            paint.setColor(i == selectIndex ? 0xFF2CB4F3 : 0xFF666666);
            // Baseline at the slice center minus half of descent plus ascent; ascent is negative,
            // so this moves the text down until it is vertically centered.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(ASSORT[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same slicing as onDraw: y 45 in a height of 540 gives 45 / 540 * 27 = 2.25, truncated to
        // 2, the letter C; touches far enough outside the bar give indexes outside 0 to 26.
        int index = (int) (event.getY() / getHeight() * ASSORT.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slice is reported, so sliding within one letter fires once, and
                // out-of-range indexes are ignored.
                if (index >= 0 && index < ASSORT.length && index != selectIndex) {
                    selectIndex = index;
                    invalidate();
                    if (onTouch != null) {
                        onTouch.onTouchAssortListener(ASSORT[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectIndex = -1;
                invalidate();
                if (onTouch != null) {
                    onTouch.onTouchAssortUP();
                }
                break;
        }
        // Returning true for every action keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }
}
