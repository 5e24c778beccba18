/*
 * Wheel that behaves like its superclass and, on each change notification, also calls the
 * listeners registered here with this view and the old and new values.
 */
package com.velritor.eds.view.timewheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择用的滚轮：与 view.wheel.WheelView 相同，只是通知本包的 OnWheelChangedListener。
 */
public class WheelView extends com.velritor.eds.view.wheel.WheelView {

    /**
     * Called in the order they were added. A listener added twice is called twice.
     */
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Listeners of the superclass are notified first, then these.
        super.notifyChangingListeners(oldValue, newValue);
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
