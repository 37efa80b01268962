/*
 * Reads typed values from the manifest meta-data; each getter fetches the bundle afresh through
 * metaData, so a missing key yields false for LG_DEBUG and null for the string settings.
 */
package com.lg.common.libary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Library settings from the manifest's application meta-data: LG_DEBUG (boolean), LG_SERVER_URL
 * and UMENG_APPKEY.
 */
public class ConfigUtils {

    public static boolean getDebugModel(Context ctx) {
        return metaData(ctx).getBoolean("LG_DEBUG");
    }

    public static String getServerUrl(Context ctx) {
        return metaData(ctx).getString("LG_SERVER_URL");
    }

    public static String getUMengAPPKey(Context ctx) {
        return metaData(ctx).getString("UMENG_APPKEY");
    }

    private static Bundle metaData(Context ctx) {
        try {
            Bundle data = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Bundle.EMPTY stands in when no meta-data is declared, so the getters never
            // dereference null.
            return data == null ? Bundle.EMPTY : data;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
