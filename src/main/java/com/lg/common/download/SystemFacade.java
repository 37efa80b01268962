package com.lg.common.download;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * What the downloader asks of the system: time, network state, broadcasts, notifications and
 * threads.
 */
interface SystemFacade {
    long currentTimeMillis();

    /** Null when there is no active network. */
    Integer getActiveNetworkType();

    boolean isNetworkRoaming();

    Long getMaxBytesOverMobile();

    Long getRecommendedMaxBytesOverMobile();

    void sendBroadcast(Intent intent);

    boolean userOwnsPackage(int uid, String pkg) throws PackageManager.NameNotFoundException;

    void postNotification(long id, Notification notification);

    void cancelNotification(long id);

    void cancelAllNotifications();

    void startThread(Thread thread);
}
