/*
 * Holds a signed-in user's profile as a serializable bean. It covers identity, contact, sex, a
 * location given both as numeric ids and as display strings, a full address, a photo and two
 * monetary amounts. Getters and setters only copy values, and no field is computed from another.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 简要用户信息封装类
 *
 */
public class LoginUserModel implements Serializable {
	/**
	 * Pinned so that serialized user records still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1450872083081962765L;
	private int userId;// 用户的id
	private String userName;// 用户的姓名
	private String userNickName;// 昵称
	private String userClientId;
	private String userTel;// 用户手机号
	/**
	 * An int code whose values are not mapped to meanings in this class; an unset value reads 0.
	 */
	private int userSex;// 性别
	/**
	 * The province, city, area, village, building, unit and number ids are independent ints. An
	 * unset one reads 0, and nothing checks that together they form a consistent chain.
	 */
	private int userCity;
	private int userArea;
	private int userPro;
	private int userVillage;// 小区的id
	private int userBuild;
	private int userUnit;

	private int userNum;

	/**
	 * These names sit beside the numeric userBuild, userUnit and userNum. Each pair is set
	 * separately, so a name and its id can disagree.
	 */
	private String strUserBuild;// 楼栋名称
	private String strUserUnit;// 单元名称
	private String strUserNum;// 门牌号

	/**
	 * A separate full address string; it is not assembled from the parts above.
	 */
	private String userAddress;// 用户地址
	private String userPhoto;
	/**
	 * Both amounts are doubles, so decimal values such as 0.1 are stored as binary approximations,
	 * and nothing here rounds them.
	 */
	private double rechargeTicket;// 可用充值券
	private double userBalance;//可用余额

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserClientId(String userClientId) {
		this.userClientId = userClientId;
	}

	public String getUserClientId() {
		return userClientId;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}

	public double getUserBalance() {
		return userBalance;
	}

	public void setUserPro(int userPro) {
		this.userPro = userPro;
	}

	public int getUserPro() {
		return userPro;
	}

	public void setUserCity(int userCity) {
		this.userCity = userCity;
	}

	public int getUserCity() {
		return userCity;
	}

	public void setUserArea(int userArea) {
		this.userArea = userArea;
	}

	public int getUserArea() {
		return userArea;
	}

	public void setUserVillage(int userVillage) {
		this.userVillage = userVillage;
	}

	public int getUserVillage() {
		return userVillage;
	}

	public int getUserBuild() {
		return userBuild;
	}

	public void setUserBuild(int userBuild) {
		this.userBuild = userBuild;
	}

	public int getUserUnit() {
		return userUnit;
	}

	public void setUserUnit(int userUnit) {
		this.userUnit = userUnit;
	}

	public int getUserNum() {
		return userNum;
	}

	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}

	public String getStrUserBuild() {
		return strUserBuild;
	}

	public void setStrUserBuild(String strUserBuild) {
		this.strUserBuild = strUserBuild;
	}

	public String getStrUserUnit() {
		return strUserUnit;
	}

	public void setStrUserUnit(String strUserUnit) {
		this.strUserUnit = strUserUnit;
	}

	public String getStrUserNum() {
		return strUserNum;
	}

	public void setStrUserNum(String strUserNum) {
		this.strUserNum = strUserNum;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public double getRechargeTicket() {
		return rechargeTicket;
	}

	public void setRechargeTicket(double rechargeTicket) {
		this.rechargeTicket = rechargeTicket;
	}

}
