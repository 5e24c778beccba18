/*
 * Holds the address of one home-page carousel image, read through its getter.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class BannerModel implements Serializable {

	private String bannerUrl;// 图片地址

	public String getBannerUrl() {
		return bannerUrl;
	}
}
