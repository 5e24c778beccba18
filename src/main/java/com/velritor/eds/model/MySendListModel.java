/*
 * Holds one page of parcels the user sent as a list of MySendModel entries.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页我寄的快递
 */
public class MySendListModel implements Serializable {

	private List<MySendModel> dataList;

	public List<MySendModel> getDataList() {
		return dataList;
	}
}
