/*
 * Holds three order counts under the names non, already and complete, each as a String. Callers
 * must parse them before doing arithmetic and may get null for any count that was never set.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 
 * 返回各种状态的订单数据封装
 *
 */
public class OrderCountModel implements Serializable{

	private static final long serialVersionUID = 5199039072007294017L;

	private String non;

	private String already;

	private String complete;

	public String getNon() {
		return non;
	}

	public void setNon(String non) {
		this.non = non;
	}

	public String getAlready() {
		return already;
	}

	public void setAlready(String already) {
		this.already = already;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

}
