/*
 * Holds one page of recovery orders with its paging figures and per-category weight totals.
 * pageIndex, pageSize and totalCount are stored as given; nothing here checks that dataList holds
 * at most pageSize items or that the totals equal the sum of the listed orders' weights. The list
 * is kept by reference, so changes made through getDataList() or to the list passed to
 * setDataList() show in this object.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

public class RecoverOrderListModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private int pageIndex;

	private int pageSize;

	private int totalCount;

	/**
	 * A plain int with no unit applied here; reads 0 when unset.
	 */
	private int cacheTime;

	/**
	 * The five totals match the five per-order weight fields of RecoverOrderModel; as doubles,
	 * sums of fractional weights can carry rounding error.
	 */
	private double totalElectronicsWeight;
	private double totalBottleWeight;
	private double totalClothesWeight;
	private double totalPaperWeight;
	private double totalOldHouseWeight;

	/**
	 * Null until set, which a caller must treat apart from an empty page.
	 */
	private List<RecoverOrderModel> dataList;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getCacheTime() {
		return cacheTime;
	}

	public void setCacheTime(int cacheTime) {
		this.cacheTime = cacheTime;
	}

	public double getTotalElectronicsWeight() {
		return totalElectronicsWeight;
	}

	public void setTotalElectronicsWeight(double totalElectronicsWeight) {
		this.totalElectronicsWeight = totalElectronicsWeight;
	}

	public double getTotalBottleWeight() {
		return totalBottleWeight;
	}

	public void setTotalBottleWeight(double totalBottleWeight) {
		this.totalBottleWeight = totalBottleWeight;
	}

	public double getTotalClothesWeight() {
		return totalClothesWeight;
	}

	public void setTotalClothesWeight(double totalClothesWeight) {
		this.totalClothesWeight = totalClothesWeight;
	}

	public double getTotalPaperWeight() {
		return totalPaperWeight;
	}

	public void setTotalPaperWeight(double totalPaperWeight) {
		this.totalPaperWeight = totalPaperWeight;
	}

	public double getTotalOldHouseWeight() {
		return totalOldHouseWeight;
	}

	public void setTotalOldHouseWeight(double totalOldHouseWeight) {
		this.totalOldHouseWeight = totalOldHouseWeight;
	}

	public List<RecoverOrderModel> getDataList() {
		return dataList;
	}

	public void setDataList(List<RecoverOrderModel> dataList) {
		this.dataList = dataList;
	}

}
