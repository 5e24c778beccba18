/*
 * Holds one recharge record: an int id, an order code, a long user id, recharge and gift amounts
 * as doubles, an owed amount as a String, a creation time string and an int state. A no-argument
 * constructor and plain accessors set and return each value with no checks or derived totals.
 */
package com.velritor.eds.model;

import java.io.Serializable;

public class TicketByBalanceModel implements Serializable {
    private static final long serialVersionUID = 2958539928407314168L;
    /**
     * A String while the other amounts are doubles, so it must be parsed before any arithmetic
     * with them, and a null or non-numeric value makes that parse throw.
     */
    private String oweMoney;
    private int id;
    private String rechargeOrderCode;
    /**
     * A long, unlike the int id, so it holds values above 2147483647.
     */
    private long userId;
    private double rechargeMoney;
    private double giftMoney;
    private String createTime;
    private int state;

    public TicketByBalanceModel() {
    }

    public void setOweMoney(String oweMoney) {
        this.oweMoney = oweMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRechargeOrderCode(String rechargeOrderCode) {
        this.rechargeOrderCode = rechargeOrderCode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setGiftMoney(double giftMoney) {
        this.giftMoney = giftMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOweMoney() {
        return this.oweMoney;
    }

    public int getId() {
        return this.id;
    }

    public String getRechargeOrderCode() {
        return this.rechargeOrderCode;
    }

    public long getUserId() {
        return this.userId;
    }

    public double getRechargeMoney() {
        return this.rechargeMoney;
    }

    public double getGiftMoney() {
        return this.giftMoney;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getState() {
        return this.state;
    }
}
