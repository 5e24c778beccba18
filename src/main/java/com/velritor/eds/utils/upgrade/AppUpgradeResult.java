/*
 * Holds one upgrade record parsed from the version-check response, with a getter and setter per
 * field and a toString that lists all eight fields for logging. UpgradeService compares versionNum
 * with the installed version code and copies the other fields into extras for the tips screen.
 */
package com.velritor.eds.utils.upgrade;

/**
 * 应用程序更新
 */
public class AppUpgradeResult {
   
    @Override
    public String toString() {
		return "AppUpgradeResult [id=" + id + ", platform=" + platform
				+ ", versionName=" + versionName + ", versionNum="
				+ versionNum + ", isupgrade=" + isupgrade + ", dowloadUrl="
				+ dowloadUrl + ", description=" + description + ", createTime="
				+ createTime + "]";
	}

	private int id;
	private String platform;
	private String versionName;
	/**
	 * Compared against the installed version code; only a larger value triggers the upgrade
	 * prompt.
	 */
	private int versionNum;
    /**
     * Kept as a String flag: UpgradeService treats exactly "1" as a forced upgrade and any other
     * value, null included, as optional.
     */
    private String isupgrade;
    private String dowloadUrl;
    private String description;
    private String createTime;
	public void setId(int id) {
		this.id = id;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionNum(int versionNum) {
		this.versionNum = versionNum;
	}

	public void setIsupgrade(String isupgrade) {
		this.isupgrade = isupgrade;
	}

	public void setDowloadUrl(String dowloadUrl) {
		this.dowloadUrl = dowloadUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getId() {
		return id;
	}

	public String getPlatform() {
		return platform;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getVersionNum() {
		return versionNum;
	}

	public String getIsupgrade() {
		return isupgrade;
	}

	public String getDowloadUrl() {
		return dowloadUrl;
	}

	public String getDescription() {
		return description;
	}

	public String getCreateTime() {
		return createTime;
	}

    
}
