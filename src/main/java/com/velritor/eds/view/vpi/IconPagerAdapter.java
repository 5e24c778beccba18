package com.velritor.eds.view.vpi;

/**
 * getCount matches PagerAdapter, so one adapter can serve both.
 */
public interface IconPagerAdapter {
    /**
     * 获取 icon resource 要显示的标题
     *
     * @param index 资源索引
     * @return 资源图标id
     */
    int getIconResId(int index);

    // From PagerAdapter
    /**
     * Get the number of pages in the adapter
     *
     * @return 页数
     */
    int getCount();
}
