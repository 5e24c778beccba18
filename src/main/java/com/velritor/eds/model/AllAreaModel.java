/*
 * Holds downloaded area data: a cache time plus a flat list of areas, each linked to its parent by
 * id. The AreaModel table stores these rows locally.
 */
package com.velritor.eds.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 全部省市区小区数据（GetAllArea），dataList 存入本地数据库
 */
public class AllAreaModel implements Serializable {

	/**
	 * 缓存时间
	 */
	private int cacheTime;

	private List<AreaModel> dataList;

	public int getCacheTime() {
		return cacheTime;
	}

	public List<AreaModel> getDataList() {
		return dataList;
	}

	/**
	 * 一个地区（省、市、区或小区），parentId 为 0 的是省
	 */
	@Table(name = "AreaModel")
	public static class AreaModel implements Serializable {

		/**
		 * The server's id is used as the primary key as given, not generated, so the same area
		 * keeps the same key in every download.
		 */
		@Column(name = "areaId", isId = true, autoGen = false)
		private int areaId;

		@Column(name = "parentId")
		private int parentId;

		@Column(name = "areaName")
		private String areaName;

		public int getAreaId() {
			return areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		/**
		 * 滚轮显示的就是地区名
		 */
		@Override
		public String toString() {
			return areaName;
		}
	}
}
