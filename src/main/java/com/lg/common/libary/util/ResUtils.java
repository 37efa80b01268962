/*
 * Resolves resource ids from their names at runtime: the public getters differ only in the
 * resource type they pass to id, which calls Resources.getIdentifier against the calling context's
 * package name.
 */
package com.lg.common.libary.util;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package; 0 when there is none.
 */
public class ResUtils {

    public static int getLayoutResIDByName(Context context, String name) {
        return id(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return id(context, name, "id");
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getStringResIDByName(Context context, String name) {
        return id(context, name, "string");
    }

    /**
     * Despite its name this returns the dimen resource id, not a dimension value; the caller still
     * has to load the value through Resources.
     */
    public static int getDimenByName(Context context, String name) {
        return id(context, name, "dimen");
    }

    public static int getStyleIDByName(Context context, String name) {
        return id(context, name, "style");
    }

    public static int getAttrIDByName(Context context, String name) {
        return id(context, name, "attr");
    }

    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
