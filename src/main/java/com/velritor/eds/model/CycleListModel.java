/*
 * Wraps a list of CycleModel entries in one field named period, returned as the same reference
 * that was set, or null before any set.
 */
package com.velritor.eds.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 上门周期 Model
 *
 */
public class CycleListModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<CycleModel> period;
	public List<CycleModel> getPeriod() {
		return period;
	}

	public void setPeriod(List<CycleModel> period) {
		this.period = period;
	}
}
