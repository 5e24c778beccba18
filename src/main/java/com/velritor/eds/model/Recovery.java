/*
 * Models a recovery category tree: the top-level Recovery and each nested Models node carry the
 * same id, name and parent fields plus a list of Recoveries items and a list of child Models, so
 * nesting can go to any depth. Recoveries holds one item's category, parent, id, name, type,
 * price, times and status. No links are checked, so nothing ensures a child's parent id equals its
 * node's id. Lists are kept by reference and are null until set. Models and Recoveries are
 * non-static inner classes, so direct construction needs an enclosing Recovery, as in recovery.new
 * Models().
 */
package com.velritor.eds.model;

import java.util.List;

public class Recovery {
	private int recovery_categoryId;
	private String recovery_categoryName;
	private int recovery_categoryParent;

	/**
	 * Items listed at this level of the tree; null until set, which differs from an empty list.
	 */
	private List<Recoveries> recoveries;

	/**
	 * Child nodes, each able to hold its own models list, so a full walk needs recursion, and a
	 * list that contains one of its ancestors would make that walk loop without end.
	 */
	private List<Models> models;

	public void setRecovery_categoryId(int recovery_categoryId) {
		this.recovery_categoryId = recovery_categoryId;
	}

	public int getRecovery_categoryId() {
		return this.recovery_categoryId;
	}

	public void setRecovery_categoryName(String recovery_categoryName) {
		this.recovery_categoryName = recovery_categoryName;
	}

	public String getRecovery_categoryName() {
		return this.recovery_categoryName;
	}

	public void setRecovery_categoryParent(int recovery_categoryParent) {
		this.recovery_categoryParent = recovery_categoryParent;
	}

	public int getRecovery_categoryParent() {
		return this.recovery_categoryParent;
	}

	public void setRecoveries(List<Recoveries> recoveries) {
		this.recoveries = recoveries;
	}

	public List<Recoveries> getRecoveries() {
		return this.recoveries;
	}

	public void setModels(List<Models> models) {
		this.models = models;
	}

	public List<Models> getModels() {
		return this.models;
	}

	public class Models {
		private int recovery_categoryId;
		private String recovery_categoryName;
		private int recovery_categoryParent;

		private List<Recoveries> recoveries;

		/**
		 * Same shape as the outer models list, which is what makes the tree recursive; a leaf has
		 * a null or empty list here.
		 */
		private List<Models> models;

		public void setRecovery_categoryId(int recovery_categoryId) {
			this.recovery_categoryId = recovery_categoryId;
		}

		public int getRecovery_categoryId() {
			return this.recovery_categoryId;
		}

		public void setRecovery_categoryName(String recovery_categoryName) {
			this.recovery_categoryName = recovery_categoryName;
		}

		public String getRecovery_categoryName() {
			return this.recovery_categoryName;
		}

		public void setRecovery_categoryParent(int recovery_categoryParent) {
			this.recovery_categoryParent = recovery_categoryParent;
		}

		public int getRecovery_categoryParent() {
			return this.recovery_categoryParent;
		}

		public void setRecoveries(List<Recoveries> recoveries) {
			this.recoveries = recoveries;
		}

		public List<Recoveries> getRecoveries() {
			return this.recoveries;
		}

		public void setModels(List<Models> models) {
			this.models = models;
		}

		public List<Models> getModels() {
			return this.models;
		}

	}

	public class Recoveries {
		private int recoveryCategory;
		/**
		 * The name is spelled Categroy, and the accessors match it; renaming the field
		 * breaks name-based mapping.
		 */
		private int recoveryCategroyParent;
		private int recoveryId;
		private String recoveryName;
		private int recoveryType;
		/**
		 * Kept as a String, so arithmetic needs parsing: Double.parseDouble("12.5") gives 12.5,
		 * while a null value or non-numeric text throws.
		 */
		private String recoveryPrice;
		/**
		 * Create and edit times are Strings with no enforced format.
		 */
		private String recoveryCreateTime;
		private String recoveryEditTime;
		private int recoveryStatus;

		public void setRecoveryCategory(int recoveryCategory) {
			this.recoveryCategory = recoveryCategory;
		}

		public int getRecoveryCategory() {
			return this.recoveryCategory;
		}

		public void setRecoveryCategroyParent(int recoveryCategroyParent) {
			this.recoveryCategroyParent = recoveryCategroyParent;
		}

		public int getRecoveryCategroyParent() {
			return this.recoveryCategroyParent;
		}

		public void setRecoveryId(int recoveryId) {
			this.recoveryId = recoveryId;
		}

		public int getRecoveryId() {
			return this.recoveryId;
		}

		public void setRecoveryName(String recoveryName) {
			this.recoveryName = recoveryName;
		}

		public String getRecoveryName() {
			return this.recoveryName;
		}

		public void setRecoveryType(int recoveryType) {
			this.recoveryType = recoveryType;
		}

		public int getRecoveryType() {
			return this.recoveryType;
		}

		public void setRecoveryPrice(String recoveryPrice) {
			this.recoveryPrice = recoveryPrice;
		}

		public String getRecoveryPrice() {
			return this.recoveryPrice;
		}

		public void setRecoveryCreateTime(String recoveryCreateTime) {
			this.recoveryCreateTime = recoveryCreateTime;
		}

		public String getRecoveryCreateTime() {
			return this.recoveryCreateTime;
		}

		public void setRecoveryEditTime(String recoveryEditTime) {
			this.recoveryEditTime = recoveryEditTime;
		}

		public String getRecoveryEditTime() {
			return this.recoveryEditTime;
		}

		public void setRecoveryStatus(int recoveryStatus) {
			this.recoveryStatus = recoveryStatus;
		}

		public int getRecoveryStatus() {
			return this.recoveryStatus;
		}

	}
}
