/*
 * Wraps MobclickAgent. init sets debug mode and starts analytics with the app key and channel from
 * LGCommonUtils, and activities forward onResume and onPause to it.
 */
package com.lg.common.libary;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Usage statistics through umeng analytics.
 */
public class LGCommonAgent {

    public static void init(Context context, boolean isDebug) {
        MobclickAgent.setDebugMode(isDebug);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                LGCommonUtils.getUMengAPPKey(context), LGCommonUtils.getChannelID(context)));
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
