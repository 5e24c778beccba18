/*
 * The outer class carries no data of its own. Its nested Payment is a mutable option that pairs
 * the value sent to the interface with the label shown to the user.
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 支付方式和配送方式的选项
 */
public class PayDeliveryModel implements Serializable {

	/**
	 * 一个选项：channel 是提交给接口的值，pay_name 是显示的名称
	 */
	public static class Payment implements Serializable {

		private String channel;
		private String pay_name;

		public String getChannel() {
			return channel;
		}

		public void setChannel(String channel) {
			this.channel = channel;
		}

		public String getPay_name() {
			return pay_name;
		}

		public void setPay_name(String pay_name) {
			this.pay_name = pay_name;
		}
	}
}
