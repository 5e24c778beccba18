/*
 * Holds one page of message-center entries. Each nested MessageModel carries a title and text,
 * plus picture and detail-page addresses that may be null, so whoever renders an entry must handle
 * a missing picture or link.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心一页消息
 */
public class MessageCenterModel implements Serializable {

	private List<MessageModel> dataList;

	public List<MessageModel> getDataList() {
		return dataList;
	}

	/**
	 * 一条消息，图片和详情地址可以为空
	 */
	public static class MessageModel implements Serializable {

		private String msgTitle;
		private String msgContent;
		private String msgPicture;// 图片地址
		private String msgDetail;// 详情网页地址

		public String getMsgTitle() {
			return msgTitle;
		}

		public String getMsgContent() {
			return msgContent;
		}

		public String getMsgPicture() {
			return msgPicture;
		}

		public String getMsgDetail() {
			return msgDetail;
		}
	}
}
