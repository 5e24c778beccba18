package com.velritor.eds.view.timewheelview;

/**
 * 时间轮滚动改变监听器
 *
 */
public interface OnWheelChangedListener {
    /**
     * 时间轮滚动改变
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
