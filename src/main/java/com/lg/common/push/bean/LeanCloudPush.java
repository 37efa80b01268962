/*
 * Forwards each Push callback, by method name and parameter types, to the LeanCloud class through
 * call, which turns any reflection failure into an unchecked RuntimeException.
 */
package com.lg.common.push.bean;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lg.common.push.Config;

/**
 * The LeanCloud channel: each call goes to com.lg.common.push.leancloud.LeanCloud through
 * reflectMethod, so one LeanCloud instance serves them all.
 */
public class LeanCloudPush extends Push {
	private static final String LEANCLOUD = "com.lg.common.push.leancloud.LeanCloud";

	private Object call(String method, Class[] types, Object... args) {
		try {
			return reflectMethod(LEANCLOUD, method, types, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Returns the installation id. */
	@Override
	public Object init(Application application, Config config, Class mainCLss) {
		// config must hold a LeanCloud setup, since getLeanCloudPush returns null when the app id
		// or key meta-data is absent.
		return call("initLeanCloudPush", new Class[] { Application.class, Class.class, String.class, String.class },
				application, mainCLss, config.getLeanCloudPush().appId, config.getLeanCloudPush().appKey);
	}

	@Override
	public void startPush(Context context) {
		// The context argument is not forwarded; the call passes no arguments.
		call("startLeanCloudPush", new Class[0]);
	}

	@Override
	public void subscribe(Context context, String channel, Class mainClazz) {
		call("subscribe", new Class[] { Context.class, String.class, Class.class }, context, channel, mainClazz);
	}

	@Override
	public void unsubscribe(Context context, String channel) {
		call("unsubscribe", new Class[] { Context.class, String.class }, context, channel);
	}

	@Override
	public String obtianPushData(Context context, Intent intent) {
		// Only the intent is forwarded, and the result is cast to String.
		return (String) call("obtianPushData", new Class[] { Intent.class }, intent);
	}
}
