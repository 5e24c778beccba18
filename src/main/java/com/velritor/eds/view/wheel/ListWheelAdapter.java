package com.velritor.eds.view.wheel;

import java.util.List;
import java.util.Map;

/**
 * 实现WheelAdapter接口的适配器
 * 
 */
public class ListWheelAdapter<T> implements WheelAdapter {

	/** 默认长度 */
	public static final int DEFAULT_LENGTH = -1;

	// 数据项列表
	private List<Map<String,Object>> items;
	// 时间轮长度
	private int length;

	/**
	 * 初始化 ListWheelAdapter
	 * 
	 * @param data
	 *            数据列表
	 * @param length
	 *            最大子项宽度
	 */
	public ListWheelAdapter(List<Map<String,Object>> data, int length) {
		this.items = data;
		this.length = length;
	}

	/**
	 * 初始化 ListWheelAdapter
	 * 
	 * @param data
	 *            数据列表
	 */
	public ListWheelAdapter(List<Map<String,Object>> data) {
		// The default length -1 is what getMaximumLength then reports.
		this(data, DEFAULT_LENGTH);
	}

	/**
	 * 获取条目
	 * 
	 * @param index
	 *            索引
	 * @return 始终为 null
	 */
	public String getItem(int index) {
		return null;
	}

	/**
	 * 获取item个数
	 * 
	 * @return 始终为 0
	 */
	public int getItemsCount() {
		return 0;
	}

	/**
	 * 获取item最大长度
	 * 
	 * @return 返回最大长度
	 */
	public int getMaximumLength() {
		// Returns the width given to the constructor, not one measured from the data.
		return length;
	}
}
