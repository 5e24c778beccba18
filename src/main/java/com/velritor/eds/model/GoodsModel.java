/*
 * Holds one page of products for lists and search results. Each nested Goods gives the product id,
 * name, sale and original price, and thumbnail address, read through getters.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页商品（商品列表、搜索结果）
 */
public class GoodsModel implements Serializable {

	/**
	 * Stays null when nothing sets it, so check it before iterating.
	 */
	private List<Goods> dataList;

	public List<Goods> getDataList() {
		return dataList;
	}

	/**
	 * 列表中的一个商品
	 */
	public static class Goods implements Serializable {

		private int productId;
		private String productName;
		private double productSalePrice;// 售价
		private double productOriginalPrice;// 原价
		private String productThumburl;// 缩略图地址

		public int getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public double getProductSalePrice() {
			return productSalePrice;
		}

		public double getProductOriginalPrice() {
			return productOriginalPrice;
		}

		public String getProductThumburl() {
			return productThumburl;
		}
	}
}
