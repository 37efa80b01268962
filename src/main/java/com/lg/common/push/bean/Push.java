/*
 * Abstract push provider contract, plus a helper that invokes provider methods by reflection on a
 * lazily created instance.
 */
package com.lg.common.push.bean;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lg.common.push.Config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Push {
	public abstract Object init(Application application, Config config,
			Class mainCLss);

	public abstract void startPush(Context context);

	public abstract void subscribe(Context context, String channel, Class mainClazz);

	public abstract void unsubscribe(Context context, String channel);
	public abstract String obtianPushData(Context context, Intent intent);
			
	/**
	 * Set together by reflectMethod on its first call.
	 */
	public Object mPushInstance;
	public Class mClazz;
	public static final String TAG = "push";

	public Object reflectMethod(String classPath, String methodName,
			Class[] classType, Object[] classObject)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// The class is loaded and built through its no-argument constructor only once, and later
		// calls reuse that instance and ignore a different classPath. getMethod finds only public
		// methods that match the exact parameter types.
		if (mPushInstance == null || mClazz == null) {
			Log.d(TAG, "new instance :" + classPath + "." + methodName);
			mClazz = Class.forName(classPath);
			mPushInstance = mClazz.newInstance();
		}
		Method mMethod = mClazz.getMethod(methodName, classType);
		return mMethod.invoke(mPushInstance, classObject);
	}

}
