package com.velritor.eds.view.wheel;

import com.velritor.eds.model.AllAreaModel;

/**
 * 实现WheelAdapter接口的适配器
 *
 */
@SuppressWarnings("unchecked")
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /** 默认长度 */
    public static final int DEFAULT_LENGTH = -1;
    
    // items
    private T items[];
    // 时间轮长度
    private int length;
    
    /**
     * 初始化 ArrayWheelAdapter
     * @param items 数组
     * @param length 最大子项宽度
     */
    public ArrayWheelAdapter(T[] items, int length) {
        // The array is kept, not copied, so later changes to it show in the wheel.
        this.items = items;
        this.length = length;
    }

    /**
     * 初始化 ArrayWheelAdapter
     * @param items 数组
     */
    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }
    
    /**
     * 获取条目
     * @param index 索引
     * @return 条目文本或者 null
     */
    public String getItem(int index) {
        // An index outside 0..items.length-1 gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    /**
     * 获取指定item的索引
     * @param id id
     * @return 返回索引
     */
    public int getIndex(int id) {
        int i;
    	for(i = 0; i < items.length; i++){
        	// Only elements whose class accepts an AreaModel are compared by area id. The first
        	// match wins.
        	if(items[i].getClass().isAssignableFrom(AllAreaModel.AreaModel.class)){
        		if(((AllAreaModel.AreaModel)items[i]).getAreaId() == id){
        			return i;
        		}        		
        	}
        }
    	// With no match, the configured length is returned, which is -1 with the one-argument
    	// constructor. Callers must range-check it.
    	return length;    	
    }
    
    /**
     * 获取指定的item
     * @param index 索引
     * @return 返回item
     */
    public T getObjectItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index];
        }
        return null;
    }
    
    /**
     * 获取item个数，反馈0-items.length
     * @return item个数
     */
    public int getItemsCount() {
        return items.length;
    }
    
    /**
     * 获取item最大长度
     * @return 返回最大长度
     */
    public int getMaximumLength() {
        // This measures characters of toString(). An empty array gives 0.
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
