/*
 * Holds the result of placing an order: order number, payment time and the amount still to pay,
 * all read through getters.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 下单结果
 */
public class OrderModel implements Serializable {

	private double needToPay;// 还需支付的金额，0 表示已用余额付清
	private String orderNum;// 订单号
	private String payTime;// 支付时间

	public double getNeedToPay() {
		return needToPay;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getPayTime() {
		return payTime;
	}
}
