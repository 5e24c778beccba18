/*
 * Wheel adapter over an array. Each item's text is the element's toString, and the widest text
 * gives the maximum length.
 */
package com.velritor.eds.view.timewheelview;

import com.velritor.eds.view.wheel.WheelAdapter;

/**
 * 以数组为数据的时间轮适配器，条目文字为元素的 toString()
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private T items[];

    /**
     * 初始化 ArrayWheelAdapter
     * @param items 数组
     */
    public ArrayWheelAdapter(T[] items) {
        // Keeps the given array. Count and item lookups read it directly.
        this.items = items;
    }

    /**
     * 获取条目
     * @param index 索引
     * @return 条目文本或者 null
     */
    @Override
    public String getItem(int index) {
        // An index outside the array returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    /**
     * 获取item个数
     */
    @Override
    public int getItemsCount() {
        return items.length;
    }

    /**
     * 获取item最大长度
     */
    @Override
    public int getMaximumLength() {
        // Longest item text in characters, built from getItem. An empty array gives 0.
        int maxlen = 0;
        for (int i = 0; i < items.length; i++) {
            String s = getItem(i);
            if (s.length() > maxlen) {
                maxlen = s.length();
            }
        }
        return maxlen;
    }
}
