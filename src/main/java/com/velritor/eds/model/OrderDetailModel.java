/*
 * Holds the full detail of one order: number, status, delivery mode, times, recipient, totals and
 * its product lines. The product lines reuse OrderListModel.DataList.Products, so changing that
 * nested class changes both the order list and this detail. Fields are only read through getters.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailModel implements Serializable {

	private String orderNum;// 订单号
	/**
	 * StringUtils.getOrderStatus turns this code into a label, and unknown codes give an empty
	 * string.
	 */
	private int buyStatus;// 订单状态
	/**
	 * StringUtils.getTistrTypeStatus treats only 1 as pickup, so any other value shows as home
	 * delivery.
	 */
	private int isDoor;// 1 网点自提 0 送货上门
	private String createTime;// 下单时间
	private String payTime;// 支付时间
	private String delayReason;// 延迟配送原因
	private String receiptUser;// 收货人
	private String receiptTel;// 收货电话
	private String receiptAddress;// 收货地址
	private int totalCount;// 商品总数
	private double totalPrice;// 商品总价
	private double discousCount;// 抵扣金额（接口字段就是这样拼写的）
	private double needPayAmount;// 应付金额
	private List<OrderListModel.DataList.Products> products;

	public String getOrderNum() {
		return orderNum;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public int getIsDoor() {
		return isDoor;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getDelayReason() {
		return delayReason;
	}

	public String getReceiptUser() {
		return receiptUser;
	}

	public String getReceiptTel() {
		return receiptTel;
	}

	public String getReceiptAddress() {
		return receiptAddress;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public double getDiscousCount() {
		return discousCount;
	}

	public double getNeedPayAmount() {
		return needPayAmount;
	}

	public List<OrderListModel.DataList.Products> getProducts() {
		return products;
	}
}
