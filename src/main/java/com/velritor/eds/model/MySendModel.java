/*
 * Describes one parcel the user mailed: tracking number, mailing time, carrier name and photo
 * address. All are strings read only through getters, and it is the element type of
 * MySendListModel.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 我寄的快递
 */
public class MySendModel implements Serializable {

	private String trackNum;// 运单号
	private String mailTime;// 寄件时间
	private String expressName;// 快递公司
	private String expressPhoto;// 图片地址

	public String getTrackNum() {
		return trackNum;
	}

	public String getMailTime() {
		return mailTime;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getExpressPhoto() {
		return expressPhoto;
	}
}
