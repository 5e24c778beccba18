/*
 * Carries one recharge entry as a serializable holder: an id, two int money amounts, creation and
 * edit times as strings, an operator id and name, a remark and a boolean flag. Setters store each
 * value as given and getters return it, with no checks or derived values.
 */
package com.velritor.eds.model;

import java.io.Serializable;

public class RechargeListModel implements Serializable {
	private static final long serialVersionUID = 5386027520041204151L;
	private String operateName;
	private int id;
	/**
	 * standMoney and giftMoney are separate ints; no total is computed here, so any sum is left to
	 * the caller.
	 */
	private int standMoney;
	private int giftMoney;
	private String createTime;
	private String editTime;
	private int operateId;
	private String remark;
	private boolean flag;

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStandMoney(int standMoney) {
		this.standMoney = standMoney;
	}

	public void setGiftMoney(int giftMoney) {
		this.giftMoney = giftMoney;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public void setOperateId(int operateId) {
		this.operateId = operateId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getOperateName() {
		return this.operateName;
	}

	public int getId() {
		return this.id;
	}

	public int getStandMoney() {
		return this.standMoney;
	}

	public int getGiftMoney() {
		return this.giftMoney;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getEditTime() {
		return this.editTime;
	}

	public int getOperateId() {
		return this.operateId;
	}

	public String getRemark() {
		return this.remark;
	}

	/**
	 * Uses the is prefix for the boolean, so bean-style introspection names this property flag.
	 */
	public boolean isFlag() {
		return this.flag;
	}
}
