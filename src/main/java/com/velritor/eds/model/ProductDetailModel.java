/*
 * Holds the full detail of one product, read through getters: id, name, pictures, HTML
 * description, prices, purchase limit, units sold and thumbnail. productPic stores several
 * addresses in one comma-separated string, so "a.png,b.png" splits into two pictures.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 商品详情
 */
public class ProductDetailModel implements Serializable {

	private int productId;
	private String productName;
	/**
	 * 大图地址，逗号分隔
	 */
	private String productPic;
	/**
	 * 商品描述，html
	 */
	private String productDesc;
	private double productSalePrice;// 售价
	private double productOriginalPrice;// 原价
	private int productLimit;// 限购数量
	private int productSaleCount;// 已售数量
	private String productThumburl;// 缩略图地址

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPic() {
		return productPic;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public double getProductSalePrice() {
		return productSalePrice;
	}

	public double getProductOriginalPrice() {
		return productOriginalPrice;
	}

	public int getProductLimit() {
		return productLimit;
	}

	public int getProductSaleCount() {
		return productSaleCount;
	}

	public String getProductThumburl() {
		return productThumburl;
	}
}
