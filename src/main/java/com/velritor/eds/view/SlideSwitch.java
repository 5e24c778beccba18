/*
 * Toggle switch drawn as a track and a knob inset by rimSize, filled with themeColor when on or
 * grey when off, with square or rounded corners chosen by the shape attribute. A touch records its
 * down x; on release, a move shorter than a quarter of the width counts as a tap and toggles
 * through performClick, while a longer one sets on for rightward and off for leftward. setOpen
 * redraws and calls the listener only when the state actually changes, so the initial isOpen
 * attribute fires no callback.
 */
package com.velritor.eds.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velritor.eds.R;

/**
 * 滑动开关：点击或左右滑动切换开 / 关。打开时底色为 themeColor，关闭时为灰色；
 * shape 为 rect（直角）或 circle（圆角），rimSize 为滑块与边框的间距。
 * 用户切换后回调 SlideListener.open / close。
 */
public class SlideSwitch extends View {

    /**
     * Values of the shape attribute; anything other than SHAPE_CIRCLE draws square corners.
     */
    private static final int SHAPE_RECT = 1;
    private static final int SHAPE_CIRCLE = 2;
    private static final int COLOR_CLOSED = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int themeColor;
    private final int shape;
    private final int rimSize;
    private final float density;
    private boolean isOpen;
    private float downX;
    private SlideListener listener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.slideswitch);
        // Defaults when attributes are absent: opaque green, off, rect, and a 2 dp rim.
        themeColor = a.getColor(R.styleable.slideswitch_themeColor, Color.parseColor("#ff00ee00"));
        isOpen = a.getBoolean(R.styleable.slideswitch_isOpen, false);
        shape = a.getInt(R.styleable.slideswitch_shape, SHAPE_RECT);
        rimSize = a.getDimensionPixelSize(R.styleable.slideswitch_rimSize, (int) (2 * density));
        a.recycle();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size 56 x 30 dp; resolveSize uses the exact size under EXACTLY and caps the
        // preferred size under AT_MOST.
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 底
        paint.setColor(isOpen ? themeColor : COLOR_CLOSED);
        rect.set(0, 0, width, height);
        // A radius of half the height gives fully round ends in circle mode.
        drawShape(canvas, rect, height / 2f);
        // 滑块：打开在右，关闭在左
        paint.setColor(Color.WHITE);
        // Knob is a square of the height minus both rims; with width 168, height 90 and rim 6 it
        // is 78 px, placed at x 84 when open and at 6 when closed.
        int knobSize = height - 2 * rimSize;
        float left = isOpen ? width - rimSize - knobSize : rimSize;
        rect.set(left, rimSize, left + knobSize, rimSize + knobSize);
        drawShape(canvas, rect, knobSize / 2f);
    }

    private void drawShape(Canvas canvas, RectF r, float radius) {
        if (shape == SHAPE_CIRCLE) {
            canvas.drawRoundRect(r, radius, radius, paint);
        } else {
            canvas.drawRect(r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so the touch goes to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // Threshold of a quarter of the width: 42 px for a width of 168.
                if (Math.abs(dx) < getWidth() / 4f) {
                    // 点击：切换
                    performClick();
                } else {
                    // 滑动：向右开，向左关
                    setOpen(dx > 0);
                }
                break;
        }
        // Consuming the DOWN is what makes the UP arrive here.
        return true;
    }

    @Override
    public boolean performClick() {
        // The SlideListener runs before any OnClickListener, which super.performClick calls
        // afterwards.
        setOpen(!isOpen);
        return super.performClick();
    }

    private void setOpen(boolean open) {
        // No change, no callback: a rightward swipe on an open switch does nothing.
        if (open == isOpen) {
            return;
        }
        isOpen = open;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }
}
