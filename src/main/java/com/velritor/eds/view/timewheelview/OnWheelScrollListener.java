package com.velritor.eds.view.timewheelview;

/**
 * 滚动监听器
 */
public interface OnWheelScrollListener {
    /**
     * 方法从滚动开始时调用
     * 参数是发送事件的时间轮。
     * @param wheel 时间轮
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束时要求调用的方法。
     * 参数是发送事件的时间轮。
     * @param wheel 时间轮
     */
    void onScrollingFinished(WheelView wheel);
}
