/*
 * Holds one recharge record as a plain serializable bean. It stores an id, an order code, the user
 * id, the recharge and gift amounts as whole numbers, the creation time as text and a numeric
 * state. Each value is reached only through its setter and getter.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 充值卡model
 *
 */
public class AddRechargeTicketModel implements Serializable {

	/**
	 * Set explicitly so that Java serialization does not compute one from the class shape, and
	 * stored instances still load after compatible field changes.
	 */
	private static final long serialVersionUID = 2166652322760043530L;

	private int id;
	private String rechargeOrderCode;
	private int userId;
	private int rechargeMoney;
	private int giftMoney;
	/**
	 * Kept as text exactly as set; nothing here parses it or checks its format.
	 */
	private String createTime;
	private int state;

	public void setId(int id) {
		this.id = id;
	}

	public void setRechargeOrderCode(String rechargeOrderCode) {
		this.rechargeOrderCode = rechargeOrderCode;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setRechargeMoney(int rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}

	public void setGiftMoney(int giftMoney) {
		this.giftMoney = giftMoney;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getId() {
		return id;
	}

	public String getRechargeOrderCode() {
		return rechargeOrderCode;
	}

	public int getUserId() {
		return userId;
	}

	public int getRechargeMoney() {
		return rechargeMoney;
	}

	public int getGiftMoney() {
		return giftMoney;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getState() {
		return state;
	}
}
