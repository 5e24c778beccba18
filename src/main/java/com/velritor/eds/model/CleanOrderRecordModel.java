/*
 * Describes one page of cleaning order records: paging values, a cache time, five weight totals
 * and a list of DataListEntity rows. Each row repeats the order-level fields of
 * CleanOrderDetailModel, such as customer, booking window, code, amount, state, remark and
 * network. A row holds its line items in an untyped Object field rather than a typed list. Like
 * the other models, it only stores and returns what is set.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 保洁订单记录model
 *
 */
public class CleanOrderRecordModel implements Serializable {

	/**
	 * Paging values are stored as given. Nothing here checks that pageIndex and pageSize fit
	 * within totalCount, or that dataList holds at most pageSize rows.
	 */
	private int pageIndex;
	private int pageSize;
	private int totalCount;
	/**
	 * An int with no unit enforced here; it is only stored and returned.
	 */
	private int cacheTime;
	
	//以下为统计字段
	private int totalElectronicsWeight;
	/**
	 * This total, like the electronics total above and the ones below, is set directly and never
	 * derived from dataList, so it can differ from the rows actually listed.
	 */
	private int totalBottleWeight;
	private int totalClothesWeight;
	private int totalPaperWeight;
	private int totalOldHouseWeight;
	
	/**
	 * Null until setDataList is called.
	 */
	private List<DataListEntity> dataList;

	/**
	 * Static nested class, like the entity in CleanOrderDetailModel, so it can be created and
	 * serialized without an outer instance.
	 */
	public static class DataListEntity implements Serializable {
		
		/**
		 * The nested row pins its serialVersionUID, but the outer class declares none and gets one
		 * computed by the JVM from its structure, so adding a field to the outer class changes
		 * that value.
		 */
		private static final long serialVersionUID = 3715091339244126869L;

		private int id;
		private int userId;
		private String userName;
		private String userAddress;
		private String userTel;
		private String bespeakDate;
		private String bespeakStartTime;
		private String bespeakEndTime;
		private String createTime;
		private String orderCode;
		private double amountMoney;
		private int orderState;
		private String remark;
		private int networkId;
		
		/**
		 * Set independently of networkId; nothing keeps the names in step with the ids.
		 */
		private int networkUserId;
		private String networkName;
		private String networkUserName;
		
		/**
		 * Declared as Object, so any value fits and callers must check its runtime type before
		 * casting. For Java serialization the held value must itself be Serializable, or writing
		 * the row fails.
		 */
		private Object cleanOrderDetailList;
		
		public void setId(int id) {
			this.id = id;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserAddress(String userAddress) {
			this.userAddress = userAddress;
		}

		public void setUserTel(String userTel) {
			this.userTel = userTel;
		}

		public void setBespeakDate(String bespeakDate) {
			this.bespeakDate = bespeakDate;
		}

		public void setBespeakStartTime(String bespeakStartTime) {
			this.bespeakStartTime = bespeakStartTime;
		}

		public void setBespeakEndTime(String bespeakEndTime) {
			this.bespeakEndTime = bespeakEndTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setOrderCode(String orderCode) {
			this.orderCode = orderCode;
		}

		public void setAmountMoney(double amountMoney) {
			this.amountMoney = amountMoney;
		}

		public void setOrderState(int orderState) {
			this.orderState = orderState;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setNetworkId(int networkId) {
			this.networkId = networkId;
		}

		public void setNetworkUserId(int networkUserId) {
			this.networkUserId = networkUserId;
		}

		public void setCleanOrderDetailList(Object cleanOrderDetailList) {
			this.cleanOrderDetailList = cleanOrderDetailList;
		}

		public int getId() {
			return id;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserAddress() {
			return userAddress;
		}

		public String getUserTel() {
			return userTel;
		}

		public String getBespeakDate() {
			return bespeakDate;
		}

		public String getBespeakStartTime() {
			return bespeakStartTime;
		}

		public String getBespeakEndTime() {
			return bespeakEndTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getOrderCode() {
			return orderCode;
		}

		public double getAmountMoney() {
			return amountMoney;
		}

		public int getOrderState() {
			return orderState;
		}

		public String getRemark() {
			return remark;
		}

		public int getNetworkId() {
			return networkId;
		}

		public int getNetworkUserId() {
			return networkUserId;
		}

		/**
		 * Returns the untyped value as stored, possibly null; unlike CleanOrderDetailModel, it
		 * gives no element type.
		 */
		public Object getCleanOrderDetailList() {
			return cleanOrderDetailList;
		}

		/**
		 * @return 网点名
		 */
		public String getNetworkName() {
			return networkName;
		}

		/**
		 * @param networkName 网点名
		 */
		public void setNetworkName(String networkName) {
			this.networkName = networkName;
		}

		/**
		 * @return 网点使用者名
		 */
		public String getNetworkUserName() {
			return networkUserName;
		}

		/**
		 * @param networkUserName 网点使用者名
		 */
		public void setNetworkUserName(String networkUserName) {
			this.networkUserName = networkUserName;
		}

	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setCacheTime(int cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setTotalElectronicsWeight(int totalElectronicsWeight) {
		this.totalElectronicsWeight = totalElectronicsWeight;
	}

	public void setTotalBottleWeight(int totalBottleWeight) {
		this.totalBottleWeight = totalBottleWeight;
	}

	public void setTotalClothesWeight(int totalClothesWeight) {
		this.totalClothesWeight = totalClothesWeight;
	}

	public void setTotalPaperWeight(int totalPaperWeight) {
		this.totalPaperWeight = totalPaperWeight;
	}

	public void setTotalOldHouseWeight(int totalOldHouseWeight) {
		this.totalOldHouseWeight = totalOldHouseWeight;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setDataList(List<DataListEntity> dataList) {
		this.dataList = dataList;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getCacheTime() {
		return cacheTime;
	}

	public int getTotalElectronicsWeight() {
		return totalElectronicsWeight;
	}

	public int getTotalBottleWeight() {
		return totalBottleWeight;
	}

	public int getTotalClothesWeight() {
		return totalClothesWeight;
	}

	public int getTotalPaperWeight() {
		return totalPaperWeight;
	}

	public int getTotalOldHouseWeight() {
		return totalOldHouseWeight;
	}

	/**
	 * Returns the same list reference that was set, or null if none was.
	 */
	public List<DataListEntity> getDataList() {
		return dataList;
	}
}
