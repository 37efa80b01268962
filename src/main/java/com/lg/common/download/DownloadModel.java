/*
 * The abstract face of the download feature, handed out as one shared DownloadModelImpl. It covers
 * starting, pausing and deleting downloads; counts of running and paused downloads; lookup by url;
 * service binding; and the installed and uninstalled notices that listeners receive.
 */
package com.lg.common.download;

import android.content.Context;

import java.util.List;

/**
 * The app's side of the downloads: it starts, stops and deletes them through DownloadService and
 * tells its listeners what the service reports.
 */
public abstract class DownloadModel {
    private static DownloadModel mInstance;

    /**
     * Always returns a DownloadModelImpl; later context arguments are ignored once the instance
     * exists.
     */
    public static synchronized DownloadModel getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadModelImpl(context);
        }
        return mInstance;
    }

    public abstract void bindService();

    public abstract int start(DownloadBean downloadBean);

    public abstract int getRunSize();

    public abstract int getPauseSize();

    public abstract void stop(DownloadBean downloadBean);

    public abstract int getState(String url);

    public abstract DownloadBean getDownloadBean(String url);

    public abstract List<DownloadBean> getDownloadBeans();

    /**
     * isDeleteFile decides whether the downloaded file is removed along with the record.
     */
    public abstract void delete(DownloadBean downloadBean, boolean isDeleteFile);

    public abstract void stop();

    public abstract void addDownloadListener(Listener listener);

    public abstract void removeDownloadListener(Listener listener);

    public abstract void unbindService();

    /**
     * These take a package name rather than a bean, matching Listener.onInstalled and
     * onUninstalled.
     */
    public abstract void installed(String packageName);

    public abstract void uninstalled(String packageName);

    /** getDownloadUrl: the url whose events the listener wants, null for all. */
    public interface Listener {
        void onStart(DownloadBean downloadBean);

        void onUpdate(DownloadBean downloadBean);

        void onStop(DownloadBean downloadBean);

        void onAdd(DownloadBean downloadBean);

        void onPending(DownloadBean downloadBean);

        /**
         * Other methods of Listener carry a bean; the install callbacks carry only the package
         * name.
         */
        String getDownloadUrl();

        void onInstalled(String packageName);

        void onUninstalled(String packageName);
    }
}
