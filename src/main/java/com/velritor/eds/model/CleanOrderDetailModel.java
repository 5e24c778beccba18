/*
 * Carries one cleaning order as a serializable bean. It holds the customer's identity and contact,
 * the booked date and time window, the order code, the total amount, the state, a remark, the
 * network id, name and network user, and a list of line items. Each line item is a
 * CleanOrderDetailListEntity with a sub-category, unit price, quantity and category name. No
 * method computes anything: getters return exactly what setters stored, so an unset int reads 0
 * and an unset reference reads null.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 保洁订单详情model
 *
 */
public class CleanOrderDetailModel implements Serializable {

	/**
	 * Pinned so that serialized orders still load after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 5499751155426205711L;

	private int id;
	private int userId;
	private String userName;
	private String userAddress;
	private String userTel;
	/**
	 * The date and the start and end times are separate strings; nothing here parses them or
	 * checks that start comes before end.
	 */
	private String bespeakDate;
	private String bespeakStartTime;
	private String bespeakEndTime;
	private String createTime;
	private String orderCode;
	/**
	 * Set directly, not derived. Nothing here sums the line items, so for two items with cleanNum
	 * 2 at singlePrice 30.0 a caller must compute 60.0 itself, and the stored total can differ
	 * from that.
	 */
	private double amountMoney;
	private int orderState;
	private String remark;
	private int networkId;
	private int networkUserId;
	private String networkName;
	private String networkUserName;
	/**
	 * Typed list of the static nested entity, which a reflective mapper builds on its own.
	 */
	private List<CleanOrderDetailListEntity> cleanOrderDetailList;
	
	/**
	 * Held as text, unlike amountMoney, so any arithmetic needs parsing first; null means it was
	 * never set.
	 */
	private String oweMoney;//下单时欠缴费用
	
	/**
	 * Static nested and Serializable, so a parent with a non-empty detail list serializes too.
	 */
	public static class CleanOrderDetailListEntity implements Serializable {
		/**
		 * This entity declares no serialVersionUID, so the JVM derives one from its structure.
		 * Adding or removing a field changes that value and makes earlier serialized items
		 * unreadable.
		 */
		private int id;
		/**
		 * Nothing checks that this matches the id of the parent order whose list holds the item.
		 */
		private int orderId;
		private int sonCategoryId;
		private double singlePrice;
		private int cleanNum;
		/**
		 * Set separately from the parent's networkUserId; nothing keeps the two equal.
		 */
		private int networkUserId;
		private String cleanCategoryName;

		public void setId(int id)
		{
			this.id = id;
		}

		public void setOrderId(int orderId)
		{
			this.orderId = orderId;
		}

		public void setSonCategoryId(int sonCategoryId)
		{
			this.sonCategoryId = sonCategoryId;
		}

		public void setSinglePrice(double singlePrice)
		{
			this.singlePrice = singlePrice;
		}

		public void setCleanNum(int cleanNum)
		{
			this.cleanNum = cleanNum;
		}

		public void setNetworkUserId(int networkUserId)
		{
			this.networkUserId = networkUserId;
		}

		public int getId()
		{
			return id;
		}

		public int getOrderId()
		{
			return orderId;
		}

		public int getSonCategoryId()
		{
			return sonCategoryId;
		}

		public double getSinglePrice()
		{
			return singlePrice;
		}

		public int getCleanNum()
		{
			return cleanNum;
		}

		public int getNetworkUserId()
		{
			return networkUserId;
		}

		/**
		 * @return 清洁服务分类名
		 */
		public String getCleanCategoryName() {
			return cleanCategoryName;
		}

		/**
		 * @param cleanCategoryName 清洁服务分类名
		 */
		public void setCleanCategoryName(String cleanCategoryName) {
			this.cleanCategoryName = cleanCategoryName;
		}

	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserAddress(String userAddress)
	{
		this.userAddress = userAddress;
	}

	public void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public void setBespeakDate(String bespeakDate)
	{
		this.bespeakDate = bespeakDate;
	}

	public void setBespeakStartTime(String bespeakStartTime)
	{
		this.bespeakStartTime = bespeakStartTime;
	}

	public void setBespeakEndTime(String bespeakEndTime)
	{
		this.bespeakEndTime = bespeakEndTime;
	}

	public void setOrderCode(String orderCode)
	{
		this.orderCode = orderCode;
	}

	public void setAmountMoney(double amountMoney)
	{
		this.amountMoney = amountMoney;
	}

	public void setOrderState(int orderState)
	{
		this.orderState = orderState;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public void setNetworkId(int networkId)
	{
		this.networkId = networkId;
	}

	public void setNetworkUserId(int networkUserId)
	{
		this.networkUserId = networkUserId;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getCleanOrderDetailList. A null leaves the order with no list rather than an empty one.
	 */
	public void setCleanOrderDetailList(List<CleanOrderDetailListEntity> cleanOrderDetailList)
	{
		this.cleanOrderDetailList = cleanOrderDetailList;
	}

	public int getId()
	{
		return id;
	}

	public int getUserId()
	{
		return userId;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUserAddress()
	{
		return userAddress;
	}

	public String getUserTel()
	{
		return userTel;
	}

	public String getBespeakDate()
	{
		return bespeakDate;
	}

	public String getBespeakStartTime()
	{
		return bespeakStartTime;
	}

	public String getBespeakEndTime()
	{
		return bespeakEndTime;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public String getOrderCode()
	{
		return orderCode;
	}

	public double getAmountMoney()
	{
		return amountMoney;
	}

	public int getOrderState()
	{
		return orderState;
	}

	public String getRemark()
	{
		return remark;
	}

	public int getNetworkId()
	{
		return networkId;
	}

	public int getNetworkUserId()
	{
		return networkUserId;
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

	/**
	 * @return 下单时欠缴费用
	 */
	public String getOweMoney() {
		return oweMoney;
	}

	/**
	 * @param oweMoney 下单时欠缴费用
	 */
	public void setOweMoney(String oweMoney) {
		this.oweMoney = oweMoney;
	}

	/**
	 * Returns the stored reference, which is null until setCleanOrderDetailList is called, so
	 * callers that iterate it should check for null first.
	 */
	public List<CleanOrderDetailListEntity> getCleanOrderDetailList()
	{
		return cleanOrderDetailList;
	}
}
