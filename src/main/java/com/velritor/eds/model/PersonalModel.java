/*
 * Holds the user profile: name, sex, and an address stored twice. The address is kept once as
 * numeric ids for province, city, area, community, building, unit, floor and number, and once as
 * display names. Only getters exist here. The int fields stay 0 when nothing sets them, while the
 * name strings stay null.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 个人信息（getUserinfo），带省市区小区的名称
 */
public class PersonalModel implements Serializable {

	private String userName;// 用户的姓名
	private int userSex;// 性别 1男 2女

	/**
	 * The province, city and area ids pair with userProName, userCityName and userAreaName below.
	 * The floor has an id but no name field.
	 */
	private int userPro;
	private int userCity;
	private int userArea;
	private int userVillage;// 小区的id
	private int userBuild;
	private int userUnit;
	private int userFloor;
	private int userNum;

	/**
	 * 为 null 表示还没有填写地址
	 */
	private String userProName;
	private String userCityName;
	private String userAreaName;
	private String userVillageName;

	private String strUserBuild;// 楼栋名称
	private String strUserUnit;// 单元名称
	private String strUserNum;// 门牌号

	public String getUserName() {
		return userName;
	}

	public int getUserSex() {
		return userSex;
	}

	public int getUserPro() {
		return userPro;
	}

	public int getUserCity() {
		return userCity;
	}

	public int getUserArea() {
		return userArea;
	}

	public int getUserVillage() {
		return userVillage;
	}

	public int getUserBuild() {
		return userBuild;
	}

	public int getUserUnit() {
		return userUnit;
	}

	public int getUserFloor() {
		return userFloor;
	}

	public int getUserNum() {
		return userNum;
	}

	public String getUserProName() {
		return userProName;
	}

	public String getUserCityName() {
		return userCityName;
	}

	public String getUserAreaName() {
		return userAreaName;
	}

	public String getUserVillageName() {
		return userVillageName;
	}

	public String getStrUserBuild() {
		return strUserBuild;
	}

	public String getStrUserUnit() {
		return strUserUnit;
	}

	public String getStrUserNum() {
		return strUserNum;
	}
}
