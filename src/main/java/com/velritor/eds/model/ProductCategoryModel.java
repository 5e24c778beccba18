/*
 * Carries one product category, an int id, a name and an int parent id, each stored and returned
 * as given with no checks.
 */
package com.velritor.eds.model;

import java.io.Serializable;

public class ProductCategoryModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private int categoryId;
	private String categoryName;
	/**
	 * Reads 0 when unset; nothing here checks that it names an existing categoryId.
	 */
	private int categoryParent;

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryParent(int categoryParent) {
		this.categoryParent = categoryParent;
	}

	public int getCategoryId() {
		return this.categoryId;
	}

	public String getCategoryName() {
		return this.categoryName;
	}

	public int getCategoryParent() {
		return this.categoryParent;
	}
}
