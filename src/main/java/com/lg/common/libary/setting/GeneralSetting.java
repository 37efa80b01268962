/*
 * Holds app-wide toolbar and color settings read once from the application's manifest theme and
 * shared through one lazily created instance. initGeneral applies the manifest theme to the given
 * Context, looks up each attribute by name, and stores the results through the setters. Lookups
 * that find nothing leave -1 sentinels, or 0 for the background, which GeneralToolBar reads back
 * through the getters. initGeneral writes through the static instance, so getInstance must have
 * run before it.
 */
package com.lg.common.libary.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;

import com.lg.common.libary.util.ResUtils;

public class GeneralSetting {
    /**
     * A value of -1 means "not taken from the theme"; the title size and left drawable keep it
     * when their attribute is missing, and GeneralToolBar then skips the title size.
     */
    private int mToolBarSize = -1;
    private int mApplicationColorPrimary=-1;
    private int mToolBarTextColorPrimary=-1;
    private int mToolBarTitleTextSize= -1;
    private int mToolBarDefaultLeftDrawable=-1;
    /**
     * The background uses 0 rather than -1 as its unset value, and it changes only when the theme
     * attribute points at a color resource.
     */
    private int mApplicaionBackgroundColor=0;
    /**
     * The method is synchronized so two threads calling first cannot each create an instance;
     * after that the same object is returned.
     */
    public static synchronized GeneralSetting getInstance(){
        if (mInstance == null){
            mInstance = new GeneralSetting();

        }
        return mInstance;
    }
    public static GeneralSetting mInstance;
    /**
     * The guard reads this object's field while the writes go to mInstance; through getInstance()
     * they are the same object. Opaque white packs to the int -1, so a white primary color leaves
     * the guard open and the lookups run again on each call.
     */
    public void initGeneral(Context mContext){
        if(mApplicationColorPrimary ==-1){
            int mAppThemeId = 0;
            String applicationPackage;
            // If the package lookup throws, the theme id stays 0 and is still passed to setTheme.
            try {
                applicationPackage = mContext.getPackageName();
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(applicationPackage, PackageManager.GET_META_DATA);
                mAppThemeId = packageInfo.applicationInfo.theme;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mContext.setTheme(mAppThemeId);
            // One TypedValue is reused for every lookup; resolveAttribute resets data and
            // resourceId on a miss, so one attribute's value never leaks into the next.
            TypedValue mTypedValue = new TypedValue();
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"toolBarSize"),mTypedValue);
            mInstance.setToolBarSize((int) mTypedValue.getDimension( mContext.getResources().getDisplayMetrics()));
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"applicationColorPrimary"),mTypedValue);
            mInstance.setApplicationColorPrimary( mTypedValue.data);
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"toolBarTextColorPrimary"),mTypedValue);
            mInstance.setToolBarTextColorPrimary( mTypedValue.data);
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"toolBarTitleTextSize"),mTypedValue);
            // A data of -1 means the lookup failed; otherwise the pixel dimension is turned into
            // sp, the unit GeneralToolBar passes to setTextSize.
            if(mTypedValue.data != -1){
                mInstance.setToolBarTitleTextSize(GeneralSetting.px2sp(mContext, (int) mTypedValue.getDimension( mContext.getResources().getDisplayMetrics())));
            }
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"toolBarDefaultLeftDrawable"),mTypedValue);
            if(mTypedValue.data != -1){
                mInstance.setToolBarDefaultLeftDrawable( mTypedValue.resourceId);
            }
            mInstance.resolveAttribute(mContext,ResUtils.getAttrIDByName(mContext,"applicationBgColor"),mTypedValue);
            // With references resolved, resourceId is nonzero only when the attribute pointed at a
            // resource, so a literal color value leaves the background at 0.
            if(mTypedValue.resourceId != 0){
                mInstance.setApplicaionBackgroundColor(mContext.getResources().getColor(mTypedValue.resourceId));
            }
        }

    }

    public int getToolBarDefaultLeftDrawable() {
        return mToolBarDefaultLeftDrawable;
    }

    public void setToolBarDefaultLeftDrawable(int mToolBarDefaultLeftDrawable) {
        this.mToolBarDefaultLeftDrawable = mToolBarDefaultLeftDrawable;
    }

    public int getToolBarSize() {
        return mToolBarSize;
    }

    public void setToolBarSize(int mToolBarSize) {
        this.mToolBarSize = mToolBarSize;
    }

    public int getApplicationColorPrimary() {
        return mApplicationColorPrimary;
    }

    public void setApplicationColorPrimary(int mApplicationColorPrimary) {
        this.mApplicationColorPrimary = mApplicationColorPrimary;
    }

    public int getToolBarTitleTextSize() {
        return mToolBarTitleTextSize;
    }

    public void setToolBarTitleTextSize(int mToolBarTitleTextSize) {
        this.mToolBarTitleTextSize = mToolBarTitleTextSize;
    }

    public int getApplicaionBackgroundColor() {
        return mApplicaionBackgroundColor;
    }

    public void setApplicaionBackgroundColor(int mApplicaionBackgroundColor) {
        this.mApplicaionBackgroundColor = mApplicaionBackgroundColor;
    }

    public int getToolBarTextColorPrimary() {
        return mToolBarTextColorPrimary;
    }

    public void setToolBarTextColorPrimary(int mToolBarTextColorPrimary) {
        this.mToolBarTextColorPrimary = mToolBarTextColorPrimary;
    }

    public TypedValue resolveAttribute(Context mContext, int attributeResId,
                                       TypedValue outValue) {
        // resolveRefs is true, so references are followed to the final value. The same outValue is
        // returned so callers can chain. A lookup that finds nothing leaves data -1 and
        // resourceId 0 rather than the previous attribute's value.
        if (!mContext.getTheme().resolveAttribute(attributeResId, outValue, true)) {
            outValue.data = -1;
            outValue.resourceId = 0;
        }
        return outValue;
    }

    /**
     * 像素转换成sp
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest sp: 50 px at scaledDensity 3.0 gives
        // 16.67 + 0.5 = 17.17, which becomes 17.
        return (int) (pxValue / fontScale + 0.5f);
    }

}
