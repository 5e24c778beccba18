package com.velritor.eds.view;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 缩放view
 * 
 * @param <T>
 */
public interface IPullToZoom<T extends View> {
    // 处理该view用到的资源
    public void handleStyledAttributes(TypedArray a);

    // 是否支持缩放
    public boolean isPullToZoomEnabled();

    // 是否隐藏头部
    public boolean isHideHeader();

    // 是否视差滚动
    public boolean isParallax();

    // 获取顶部视图
    public View getHeaderView();

    // 获取缩放的view
    public View getZoomView();

    // 获取根视图
    public T getPullRootView();

    // 是否在缩放中
    public boolean isZooming();
}
