package com.velritor.eds.view.vpi;

import android.support.v4.view.ViewPager;

/**
 * 提供控制viewpage当前条目的文字指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 设置当前 ViewPager
     *
     * @param view 指针
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定 ViewPager
     *
     * @param view 指针
     * @param initialPosition 初始索引
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置viewpage初始位置
     *
     * @param item 代表要切换的页
     */
    void setCurrentItem(int item);

    /**
     * 设置页面监听器
     *
     * @param listener 当page changes调用的监听器
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 当底层数据更改时通知指示器
     * OnPageChangeListener.onPageSelected will not be invoked in response to a data change via an adapter
     * even if the mechanism for detecting this change causes the view pager to reset its current item.
     */
    void notifyDataSetChanged();
}
