/*
 * Static helpers for views and resources. They read the app's label and give buttons the primary
 * colour from GeneralSetting with a grey pressed state. They also build a sized image URL and look
 * up layout, id and string resource ids by name through ResUtils.
 */
package com.lg.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.lg.common.libary.setting.GeneralSetting;
import com.lg.common.libary.util.ResUtils;

public class Utils {

    public static String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Looks up the app's own package with flags 0. The NameNotFoundException is caught
            // with no action, so applicationInfo stays null when it is thrown.
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

    public static void setButtonStyle(Context context, Button btn, boolean isRoud) {
        // The corner radius comes from the dimen resource named x50, truncated to int. It is
        // applied only when isRoud is true.
        int rount = (int) context.getResources().getDimension(ResUtils.getDimenByName(context, "x50"));
        int color = GeneralSetting.getInstance().getApplicationColorPrimary();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        if (isRoud) {
            gd.setCornerRadius(rount);
        }
        GradientDrawable gdPress = new GradientDrawable();
        gdPress.setColor(Color.parseColor("#858585"));
        if (isRoud) {
            gdPress.setCornerRadius(rount);
        }
        // The pressed entry must be added before the empty state set. StateListDrawable uses the
        // first matching entry, and the empty set matches every state, so in the other order the
        // grey press colour would never show.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, gdPress);
        drawable.addState(new int[]{}, gd);
        btn.setBackgroundDrawable(drawable);
    }


    /**
     * Uses the same state layout as setButtonStyle, but with a white fill, a 1 px border in the
     * primary colour, an x10 radius and primary-coloured text. The grey pressed fill keeps the
     * border.
     */
    public static void setButtonHollowStyle(Context context, Button btn, boolean isRoud) {
        int rount = (int) context.getResources().getDimension(ResUtils.getDimenByName(context, "x10"));
        int color = GeneralSetting.getInstance().getApplicationColorPrimary();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        gd.setStroke(1, color);
        if (isRoud) {
            gd.setCornerRadius(rount);
        }
        GradientDrawable gdPress = new GradientDrawable();
        gdPress.setColor(Color.parseColor("#858585"));
        gdPress.setStroke(1, color);
        if (isRoud) {
            gdPress.setCornerRadius(rount);
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, gdPress);
        drawable.addState(new int[]{}, gd);
        btn.setBackgroundDrawable(drawable);
        btn.setTextColor(color);
    }

    /**
     * 生成指定宽高的url
     */
    public static String createPriUrl(String url, int width, int height) {
        return url + "@" + width + "w_" + height + "h.jpg";
    }

    /**
     * 获取某个布局文件 R.layout.*
     */
    public static int getLayoutByResId(Context context, String resName) {
        return ResUtils.getLayoutResIDByName(context, resName);
    }

    /**
     * 获取某个控件id R.id.*
     */
    public static int getIdByResId(Context context, String resName) {
        return ResUtils.getIdResIDByName(context, resName);
    }

    /**
     * 获取某个字符串id R.string.*
     */
    public static int getStringByResId(Context context, String resName) {
        return ResUtils.getStringResIDByName(context, resName);
    }
}
