/*
 * Holds the user's cart as a list of CartModel items. Unlike the other page models, CartModel has
 * setters for id, quantity, name, prices and thumbnail, so an item can be filled by hand as well
 * as read.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的购物车
 */
public class ShoppingCartModel implements Serializable {

	private List<CartModel> dataList;

	public List<CartModel> getDataList() {
		return dataList;
	}

	/**
	 * 购物车中的一个商品，也用于立即购买时传给确认订单
	 */
	public static class CartModel implements Serializable {

		private int productId;
		private int addNum;// 购买数量
		private String productName;
		private double productSalePrice;// 售价
		private double productOriginalPrice;// 原价
		private String productThumburl;// 缩略图地址
		/**
		 * There is no setter for the limit, so an item filled only through the setters has a limit
		 * of 0.
		 */
		private int productLimit;// 限购数量

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public int getAddNum() {
			return addNum;
		}

		public void setAddNum(int addNum) {
			this.addNum = addNum;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public double getProductSalePrice() {
			return productSalePrice;
		}

		public void setProductSalePrice(double productSalePrice) {
			this.productSalePrice = productSalePrice;
		}

		public void setProductOriginalPrice(double productOriginalPrice) {
			this.productOriginalPrice = productOriginalPrice;
		}

		public String getProductThumburl() {
			return productThumburl;
		}

		public void setProductThumburl(String productThumburl) {
			this.productThumburl = productThumburl;
		}

		public int getProductLimit() {
			return productLimit;
		}
	}
}
