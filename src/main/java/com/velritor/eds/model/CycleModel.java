/*
 * Describes one visit cycle: a repeat interval in weeks plus the dates and time slots offered for
 * it, all read through getters and never set in this class.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一种上门周期：每 periodTimes 周，可选日期和时间段
 */
public class CycleModel implements Serializable {

	private int periodTimes;

	/**
	 * 日期，格式 yyyy-MM-dd
	 */
	private List<String> date;

	/**
	 * 时间段，格式 开始-结束
	 */
	private List<String> time;

	public int getPeriodTimes() {
		return periodTimes;
	}

	public List<String> getDate() {
		return date;
	}

	public List<String> getTime() {
		return time;
	}
}
