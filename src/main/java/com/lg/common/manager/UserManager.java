package com.lg.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.lg.common.bean.UserInfoResult;
import com.lg.common.libary.LGCommonApplication;
import com.lg.common.libary.json.JsonUtils;

/**
 * The logged-in user, stored as JSON in the preferences file "lg_user" so that it survives a
 * restart. The user read or saved last is kept in memory, so changes callers make to it are seen
 * by the next getUserInfo.
 */
public class UserManager {
	private static final String KEY_USER = "user";
	private static UserManager mInstance;
	private UserInfoResult.UserInfo mUserInfo;
	/** The application whose stored user mUserInfo is. */
	private Context mContext;

	public static synchronized UserManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserManager();
		}
		return mInstance;
	}

	/** Null when nobody has logged in. */
	public synchronized UserInfoResult.UserInfo getUserInfo() {
		Context context = LGCommonApplication.getInstance().getApplicationContext();
		if (context != mContext) {
			mContext = context;
			String json = preferences(context).getString(KEY_USER, null);
			mUserInfo = json == null ? null : JsonUtils.shareJsonUtils().parseJson2Obj(json, UserInfoResult.UserInfo.class);
		}
		return mUserInfo;
	}

	/** 0 when nobody has logged in. */
	public long getUserId() {
		UserInfoResult.UserInfo userInfo = getUserInfo();
		return userInfo == null ? 0 : userInfo.getuId();
	}

	public boolean isLogin() {
		UserInfoResult.UserInfo userInfo = getUserInfo();
		return userInfo != null && userInfo.isLogin;
	}

	public synchronized void saveUserInfo(Context context, UserInfoResult.UserInfo userInfo) {
		mContext = context.getApplicationContext();
		mUserInfo = userInfo;
		preferences(context).edit().putString(KEY_USER, JsonUtils.shareJsonUtils().parseObj2Json(userInfo)).commit();
	}

	public synchronized boolean removeUserInfo(Context context) {
		mContext = context.getApplicationContext();
		mUserInfo = null;
		return preferences(context).edit().remove(KEY_USER).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("lg_user", Context.MODE_PRIVATE);
	}
}
