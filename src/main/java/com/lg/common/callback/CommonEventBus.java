package com.lg.common.callback;

import android.os.Bundle;

import com.lg.common.bean.Banner;

/**
 * Events the library's screens post on the event bus.
 */
public class CommonEventBus {

	/** A result for LGCommon; callback_type 1 is a login result. */
	public static class EventBusOnBundelCallBack {
		private final Bundle bundle;

		public EventBusOnBundelCallBack(Bundle bundle) {
			this.bundle = bundle;
		}

		public Bundle getBundle() {
			return bundle;
		}
	}

	public static class EventBusOnBannerClickCallBack {
		private final Banner banner;
		private final int postion;

		public EventBusOnBannerClickCallBack(Banner banner, int postion) {
			this.banner = banner;
			this.postion = postion;
		}

		public Banner getBanner() {
			return banner;
		}

		public int getPostion() {
			return postion;
		}
	}

	/** A password was set after registering or resetting it: the screens of that flow close and login fills in. */
	public static class EventBusOnSetPasswordCallBack {
		private final boolean finishActivity;
		private final String userName;
		private final String pwd;

		public EventBusOnSetPasswordCallBack(boolean finishActivity, String userName, String pwd) {
			this.finishActivity = finishActivity;
			this.userName = userName;
			this.pwd = pwd;
		}

		public boolean isFinishActivity() {
			return finishActivity;
		}

		public String getUserName() {
			return userName;
		}

		public String getPwd() {
			return pwd;
		}
	}

	/** Posted after a login. */
	public static class EventBusOnBindShadowCallback {
	}
}
