/*
 * Carries one recovery order: record id and number, from and to ids, the user's name, phone and
 * address, a photo string, a total price, five per-category weights, a date with start and end
 * times, a period flag, and int review and status codes. Each field has a plain accessor pair with
 * no checks, so the total price is not computed from the weights and the status values are not
 * held to any range. Every field keeps its Java default (null, 0, 0.0 or false) until set.
 */
package com.velritor.eds.model;

import java.io.Serializable;

public class RecoverOrderModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int recRecordId;

	private String recoveryNumber;

	/**
	 * Plain int ids, like recoveryTo; unset they read 0, which a caller cannot tell apart from an
	 * explicit 0.
	 */
	private int recoveryFrom;

	private String userName;

	private String userTel;

	private String userAddress;

	private int recoveryTo;

	/**
	 * A single String; nothing here splits or validates it.
	 */
	private String recoveryPhoto;

	/**
	 * A double, so money values can drift: 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3, so
	 * round before display or comparison.
	 */
	private double recoveryTotalPrice;

	private double recoveryElectronicsWeight;
	private double recoveryBottleWeight;
	private double recoveryClothesWeight;
	private double recoveryPaperWeight;
	private double recoveryOldHouseWeight;

	/**
	 * Date and times are Strings, so no format is enforced, and comparing them as text orders them
	 * correctly only if they share one fixed-width pattern.
	 */
	private String recoveryDate;
	private String recoveryStartTime;
	private boolean isPeriod;
	private String recoveryEndTime;
	/**
	 * An int code, not a boolean, so any value is accepted, including ones other than 0 and 1;
	 * recoveryStatus is likewise unchecked.
	 */
	private int isReview;
	private int recoveryStatus;

	public int getRecRecordId() {
		return recRecordId;
	}

	public void setRecRecordId(int recRecordId) {
		this.recRecordId = recRecordId;
	}

	public String getRecoveryNumber() {
		return recoveryNumber;
	}

	public void setRecoveryNumber(String recoveryNumber) {
		this.recoveryNumber = recoveryNumber;
	}

	public int getRecoveryFrom() {
		return recoveryFrom;
	}

	public void setRecoveryFrom(int recoveryFrom) {
		this.recoveryFrom = recoveryFrom;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public int getRecoveryTo() {
		return recoveryTo;
	}

	public void setRecoveryTo(int recoveryTo) {
		this.recoveryTo = recoveryTo;
	}

	public String getRecoveryPhoto() {
		return recoveryPhoto;
	}

	public void setRecoveryPhoto(String recoveryPhoto) {
		this.recoveryPhoto = recoveryPhoto;
	}

	public double getRecoveryTotalPrice() {
		return recoveryTotalPrice;
	}

	public void setRecoveryTotalPrice(double recoveryTotalPrice) {
		this.recoveryTotalPrice = recoveryTotalPrice;
	}

	public double getRecoveryElectronicsWeight() {
		return recoveryElectronicsWeight;
	}

	public void setRecoveryElectronicsWeight(double recoveryElectronicsWeight) {
		this.recoveryElectronicsWeight = recoveryElectronicsWeight;
	}

	public double getRecoveryBottleWeight() {
		return recoveryBottleWeight;
	}

	public void setRecoveryBottleWeight(double recoveryBottleWeight) {
		this.recoveryBottleWeight = recoveryBottleWeight;
	}

	public double getRecoveryClothesWeight() {
		return recoveryClothesWeight;
	}

	public void setRecoveryClothesWeight(double recoveryClothesWeight) {
		this.recoveryClothesWeight = recoveryClothesWeight;
	}

	public double getRecoveryPaperWeight() {
		return recoveryPaperWeight;
	}

	public void setRecoveryPaperWeight(double recoveryPaperWeight) {
		this.recoveryPaperWeight = recoveryPaperWeight;
	}

	public double getRecoveryOldHouseWeight() {
		return recoveryOldHouseWeight;
	}

	public void setRecoveryOldHouseWeight(double recoveryOldHouseWeight) {
		this.recoveryOldHouseWeight = recoveryOldHouseWeight;
	}

	public String getRecoveryDate() {
		return recoveryDate;
	}

	public void setRecoveryDate(String recoveryDate) {
		this.recoveryDate = recoveryDate;
	}

	public String getRecoveryStartTime() {
		return recoveryStartTime;
	}

	public void setRecoveryStartTime(String recoveryStartTime) {
		this.recoveryStartTime = recoveryStartTime;
	}

	public boolean isPeriod() {
		return isPeriod;
	}

	public void setIsPeriod(boolean isPeriod) {
		this.isPeriod = isPeriod;
	}

	public String getRecoveryEndTime() {
		return recoveryEndTime;
	}

	public void setRecoveryEndTime(String recoveryEndTime) {
		this.recoveryEndTime = recoveryEndTime;
	}

	public int getIsReview() {
		return isReview;
	}

	public void setIsReview(int isReview) {
		this.isReview = isReview;
	}

	public int getRecoveryStatus() {
		return recoveryStatus;
	}

	public void setRecoveryStatus(int recoveryStatus) {
		this.recoveryStatus = recoveryStatus;
	}

}
