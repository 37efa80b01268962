/*
 * Value holder filled once by the constructor; only versionName has a getter, and the other two
 * are read through the public fields.
 */
package com.cyrevik.lj.user.pojo;

/**
 * The installed app's version, as PackgeTool reads it.
 */
public class AppPackageInfo {
    public int versionCode;
    public String versionName;
    public String packageName;

    public AppPackageInfo(int versionCode, String versionName, String packageName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }
}
