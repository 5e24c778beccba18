/*
 * Supplies a wheel's item text by index, its item count and its maximum item length.
 */
package com.velritor.eds.view.wheel;

public interface WheelAdapter {
    /**
     * 获取item条目
     */
    public String getItem(int index);
    /**
     * 获取item个数，反馈0-items.length
     */
    public int getItemsCount();

    /**
     * 获取item最大长度
     */
    public int getMaximumLength();
}
