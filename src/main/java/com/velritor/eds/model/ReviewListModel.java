/*
 * Holds one page of reviews as a list of ReviewModel entries in dataList.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一页点评
 */
public class ReviewListModel implements Serializable {

	private List<ReviewModel> dataList;

	public List<ReviewModel> getDataList() {
		return dataList;
	}
}
