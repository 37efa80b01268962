/*
 * Holds the envelope of the app list answer plus a list of AppInformation entries. Each entry
 * carries an id, name, pictures, detail text, download address and package name. The install flag
 * is not filled by the answer itself.
 */
package com.lg.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the app list request.
 */
public class AppInformationResult extends BaseBean {
	/**
	 * Left null when nothing has been set; callers should check before iterating.
	 */
	private List<AppInformation> data;

	public List<AppInformation> getData() {
		return data;
	}

	public void setData(List<AppInformation> data) {
		this.data = data;
	}

	/**
	 * One app of the maker; install is set by the app from what the device has installed.
	 */
	public static class AppInformation implements Serializable {
		private long id;
		private String appName;
		private String appPicture;
		private String appBackGroudPicture;
		private String appDetailInfo;
		private String downloadAddress;
		/**
		 * The package name is the key against which the installed state is decided.
		 */
		private String pkgName;
		/**
		 * This is false until setInstall is called.
		 */
		private boolean install;

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getAppPicture() {
			return appPicture;
		}

		public void setAppPicture(String appPicture) {
			this.appPicture = appPicture;
		}

		public String getAppBackGroudPicture() {
			return appBackGroudPicture;
		}

		public void setAppBackGroudPicture(String appBackGroudPicture) {
			this.appBackGroudPicture = appBackGroudPicture;
		}

		public String getAppDetailInfo() {
			return appDetailInfo;
		}

		public void setAppDetailInfo(String appDetailInfo) {
			this.appDetailInfo = appDetailInfo;
		}

		public String getDownloadAddress() {
			return downloadAddress;
		}

		public void setDownloadAddress(String downloadAddress) {
			this.downloadAddress = downloadAddress;
		}

		public String getPkgName() {
			return pkgName;
		}

		public void setPkgName(String pkgName) {
			this.pkgName = pkgName;
		}

		public boolean isInstall() {
			return install;
		}

		public void setInstall(boolean install) {
			this.install = install;
		}
	}
}
