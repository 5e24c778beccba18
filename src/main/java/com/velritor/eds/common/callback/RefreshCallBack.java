/*
 * Single callback that a page implements to reload when its list data changes.
 */
package com.velritor.eds.common.callback;

/**
 * 列表数据变化后通知页面刷新
 */
public interface RefreshCallBack {
    void refresh();
}
