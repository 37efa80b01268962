/*
 * Implements SystemFacade on top of the Android framework, answering time, network,
 * package-ownership and notification queries from live system services and fixed constants. The
 * notification manager is fetched once in the constructor, while the connectivity and telephony
 * managers are looked up again on every call.
 */
package com.lg.common.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Bridges calls in the downloader to the current system state, such as connectivity and time of day.
 */
class RealSystemFacade implements SystemFacade {
    
    /**
     * 如果是计费网络，则只有在此限制以内等额度才允许更新
     */
    private static final long DOWNLOAD_MAX_BYTES_OVER_MOBILE = Integer.MIN_VALUE;

    /**
     * 如果是计费网络，则超过下列限制会提示用户
     */
    private static final long DOWNLOAD_RECOMMENDED_MAX_BYTES_OVER_MOBILE = 1024 * 1024 * 1024;
    

    private Context mContext;

    /** Notification manager for displaying notifications. */
    private NotificationManager mNotificationManager;

    public RealSystemFacade(Context context) {
        mContext = context;
        // Cached here, so all notification calls reuse one manager.
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns null rather than a type constant when there is no connectivity manager or no active
     * network.
     */
    @Override
    public Integer getActiveNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return null;
        }

        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        if (activeInfo == null) {
            return null;
        }

        return activeInfo.getType();
    }

    @Override
    public boolean isNetworkRoaming() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A missing active network counts as not mobile, and the && then skips the telephony
        // roaming check entirely.
        boolean isMobile = (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE);

        TelephonyManager mgr = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        return isMobile && mgr.isNetworkRoaming();
    }

    /**
     * 如果是计费网络，则只有在此限制以内等额度才允许更新
     */
    @Override
    public Long getMaxBytesOverMobile() {
        return DOWNLOAD_MAX_BYTES_OVER_MOBILE;

    }

    /**
     * 如果是计费网络，则超过下列限制会提示用户
     */
    @Override
    public Long getRecommendedMaxBytesOverMobile() {
        // 1024 x 1024 x 1024 = 1,073,741,824 bytes.
        return DOWNLOAD_RECOMMENDED_MAX_BYTES_OVER_MOBILE;

    }

    @Override
    public void sendBroadcast(Intent intent) {
        mContext.sendBroadcast(intent);
    }

    @Override
    public boolean userOwnsPackage(int uid, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed; otherwise compares the
        // package's application uid with the given one.
        return mContext.getPackageManager().getApplicationInfo(packageName, 0).uid == uid;
    }

    @Override
    public void postNotification(long id, Notification notification) {
        // The long id is cast to int, keeping only the low 32 bits; for example, 4294967297 posts
        // as id 1. cancelNotification uses the same cast, so the two calls map an id to the same
        // notification.
        mNotificationManager.notify((int) id, notification);
    }

    @Override
    public void cancelNotification(long id) {
        mNotificationManager.cancel((int) id);
    }

    @Override
    public void cancelAllNotifications() {
        mNotificationManager.cancelAll();
    }

    /**
     * Routes thread starts through the facade interface instead of calling Thread.start directly
     * at each call site.
     */
    @Override
    public void startThread(Thread thread) {
        thread.start();
    }

}
