/*
 * Holds one page of the user's orders. dataList holds DataList entries, and each is a summary
 * order with its own Products list. Products is also the line type of OrderDetailModel. Everything
 * is read through getters, and nothing in these classes sets fields.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页我的订单
 */
public class OrderListModel implements Serializable {

	private List<DataList> dataList;

	public List<DataList> getDataList() {
		return dataList;
	}

	/**
	 * 一个订单
	 */
	public static class DataList implements Serializable {

		private String orderNum;// 订单号
		/**
		 * Same status codes as OrderDetailModel, mapped to text by StringUtils.getOrderStatus.
		 */
		private int buyStatus;// 订单状态
		private int isDoor;// 1 网点自提 0 送货上门
		private double needPayAmount;// 应付金额
		private String receiptAddress;// 收货地址
		private int totalCount;// 商品总数
		/**
		 * The same list type is returned by OrderDetailModel.getProducts.
		 */
		private List<Products> products;

		public String getOrderNum() {
			return orderNum;
		}

		public int getBuyStatus() {
			return buyStatus;
		}

		public int getIsDoor() {
			return isDoor;
		}

		public double getNeedPayAmount() {
			return needPayAmount;
		}

		public String getReceiptAddress() {
			return receiptAddress;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public List<Products> getProducts() {
			return products;
		}

		/**
		 * 订单中的一个商品
		 */
		public static class Products implements Serializable {

			private String prodcutName;// 商品名（接口字段就是这样拼写的）
			private double buyPrice;// 购买单价
			private int buyNum;// 购买数量
			private String productThumbUrl;// 缩略图地址

			public String getProdcutName() {
				return prodcutName;
			}

			public double getBuyPrice() {
				return buyPrice;
			}

			public int getBuyNum() {
				return buyNum;
			}

			public String getProductThumbUrl() {
				return productThumbUrl;
			}
		}
	}
}
