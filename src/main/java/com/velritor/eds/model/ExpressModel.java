/*
 * Describes one parcel held for the user: carrier, tracking number, arrival and pickup times,
 * pickup code and photo address. All are kept as strings and read only through getters.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 我的快递（代收）
 */
public class ExpressModel implements Serializable {

	private String serviceName;// 快递公司
	private String trackNum;// 运单号
	private String serviceStartTime;// 到达时间
	private String serviceEndTime;// 取件时间
	private String serviceCode;// 取件码
	private String servicePhoto;// 图片地址

	public String getServiceName() {
		return serviceName;
	}

	public String getTrackNum() {
		return trackNum;
	}

	public String getServiceStartTime() {
		return serviceStartTime;
	}

	public String getServiceEndTime() {
		return serviceEndTime;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServicePhoto() {
		return servicePhoto;
	}
}
