/*
 * Holds the bookable dates and time slots from the slot lookup as two separate string lists read
 * through getters.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约的日期和时间段（GetTimeSolt）
 */
public class OrderRecoverListModel implements Serializable {

	private List<String> date;

	/**
	 * 时间段，格式 开始-结束
	 */
	private List<String> time;

	public List<String> getDate() {
		return date;
	}

	public List<String> getTime() {
		return time;
	}
}
