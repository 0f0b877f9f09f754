/*
 * Serializable holder for one app version record: code and name, download URL, update description,
 * and a force-update value. All values are boxed types, so fields absent from the source stay
 * null.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

public class AppVersionDo implements Serializable{

	/**
	 * A fixed id keeps serialized instances readable for as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is a boxed Integer, so an absent value is null, and unboxing it directly throws
	 * NullPointerException.
	 */
	private Integer appForceUpdate;
	private String appUpdateDescription;
	private String appUrl;
	/**
	 * The version code is a Long rather than an int; compare values with equals or after a null
	 * check, not with ==.
	 */
	private Long versionCode;
	private String versionName;

	public Integer getAppForceUpdate() {
		return appForceUpdate;
	}

	public String getAppUpdateDescription() {
		return appUpdateDescription;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public Long getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppForceUpdate(Integer appForceUpdate) {
		this.appForceUpdate = appForceUpdate;
	}

	public void setAppUpdateDescription(String appUpdateDescription) {
		this.appUpdateDescription = appUpdateDescription;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setVersionCode(Long versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
