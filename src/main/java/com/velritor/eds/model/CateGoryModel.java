package com.velritor.eds.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and any field
 * change makes previously serialized instances unreadable.
 */
public class CateGoryModel implements Serializable{
	/**
	 * Field names mix underscore and camel case; Gson maps the JSON keys onto these exact field
	 * names, so renaming a field changes the expected key.
	 */
	private int recovery_categoryId;
	private String recovery_categoryName;
	private int recovery_categoryParent;
	private String recoveryCategoryUrl;

	public int getRecovery_categoryId() {
		return recovery_categoryId;
	}

	public void setRecovery_categoryId(int recovery_categoryId) {
		this.recovery_categoryId = recovery_categoryId;
	}

	public String getRecovery_categoryName() {
		return recovery_categoryName;
	}

	public void setRecovery_categoryName(String recovery_categoryName) {
		this.recovery_categoryName = recovery_categoryName;
	}

	public int getRecovery_categoryParent() {
		return recovery_categoryParent;
	}

	public void setRecovery_categoryParent(int recovery_categoryParent) {
		this.recovery_categoryParent = recovery_categoryParent;
	}

	public String getRecoveryCategoryUrl() {
		return recoveryCategoryUrl;
	}

	public void setRecoveryCategoryUrl(String recoveryCategoryUrl) {
		this.recoveryCategoryUrl = recoveryCategoryUrl;
	}
	

}
