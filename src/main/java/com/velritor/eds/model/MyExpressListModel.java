/*
 * Holds one page of held parcels as a list of ExpressModel entries in dataList.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页我的快递
 */
public class MyExpressListModel implements Serializable {

	private List<ExpressModel> dataList;

	public List<ExpressModel> getDataList() {
		return dataList;
	}
}
