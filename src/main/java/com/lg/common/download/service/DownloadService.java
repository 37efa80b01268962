/*
 * Keeps one running DownloadTask per download URL in mTasks, guarded by synchronizing on that map,
 * and records each download through DownloadDataManager. Clients call through mBinder: startTask
 * adds or reuses the stored bean and starts its task, stopTask and stop cancel tasks, and
 * deleteTask also drops the record and, if asked, the file. Tasks report back through mProgress,
 * whose onStop removes the finished task from mTasks. Every client event goes through post, which
 * runs it on the main looper only if a callback is registered when it runs.
 */
package com.lg.common.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.lg.common.download.DownloadBean;
import com.lg.common.download.DownloadDataManager;
import com.lg.common.download.DownloadTask;
import com.lg.common.download.IDownloadCallback;
import com.lg.common.download.IDownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the downloads, one DownloadTask each, keeps their records in the download table and tells
 * the registered callback about them on the main thread.
 */
public class DownloadService extends Service {
    /**
     * Handler on the main looper, so callbacks arrive on the main thread whichever thread a task
     * reports from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by download URL. An entry exists from startTask until the task's onStop, and that
     * entry is why a second startTask for the same URL answers 2.
     */
    private final Map<String, DownloadTask> mTasks = new HashMap<String, DownloadTask>();
    private DownloadDataManager mData;
    /**
     * Holds a single client; registerCallback replaces it, and events that run while it is null
     * are dropped.
     */
    private IDownloadCallback mCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        mData = DownloadDataManager.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private interface Event {
        void send(IDownloadCallback callback) throws RemoteException;
    }

    /**
     * mCallback is read when the runnable runs, not when it is posted, so an event queued before a
     * client registers still reaches that client. A RemoteException is printed, and later queued
     * events still run.
     */
    private void post(final Event event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mCallback != null) {
                        event.send(mCallback);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports from the tasks. onStart and onStop write the bean to the table, while onUpdate only
     * notifies the client and writes nothing.
     */
    private final DownloadTask.Progress mProgress = new DownloadTask.Progress() {
        @Override
        public void onStart(final DownloadBean downloadBean) {
            mData.update(downloadBean);
            post(new Event() {
                public void send(IDownloadCallback callback) throws RemoteException {
                    callback.onStart(downloadBean);
                }
            });
        }

        @Override
        public void onUpdate(final DownloadBean downloadBean) {
            post(new Event() {
                public void send(IDownloadCallback callback) throws RemoteException {
                    callback.onUpdate(downloadBean);
                }
            });
        }

        @Override
        public void onStop(final DownloadBean downloadBean) {
            // The task leaves the map before the record is updated, so a later startTask for this
            // URL creates a new task instead of answering 2.
            synchronized (mTasks) {
                mTasks.remove(downloadBean.getDownloadurl());
            }
            mData.update(downloadBean);
            post(new Event() {
                public void send(IDownloadCallback callback) throws RemoteException {
                    callback.onStop(downloadBean);
                }
            });
        }
    };

    private final IDownloadService.Stub mBinder = new IDownloadService.Stub() {
        @Override
        public void registerCallback(IDownloadCallback callback) {
            mCallback = callback;
        }

        @Override
        public int startTask(DownloadBean downloadBean) {
            // Answers 1 without touching mTasks or the table when external storage is not mounted.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return 1;
            }
            synchronized (mTasks) {
                if (mTasks.containsKey(downloadBean.getDownloadurl())) {
                    return 2;
                }
                // A URL already in the table reuses its stored bean and ignores the caller's bean.
                // Only a new URL gets a last-modify time, is stored, and sends onAdd before
                // onPending.
                DownloadBean known = mData.getDownloadMaps().get(downloadBean.getDownloadurl());
                final DownloadBean bean = known == null ? downloadBean : known;
                // Status 190 is set before either event is posted, so onAdd and onPending both
                // carry it.
                bean.setStatus(190);
                if (known == null) {
                    bean.setLastModify(System.currentTimeMillis());
                    mData.add(bean);
                    post(new Event() {
                        public void send(IDownloadCallback callback) throws RemoteException {
                            callback.onAdd(bean);
                        }
                    });
                }
                post(new Event() {
                    public void send(IDownloadCallback callback) throws RemoteException {
                        callback.onPending(bean);
                    }
                });
                DownloadTask task = new DownloadTask(DownloadService.this, bean, mProgress);
                // The task goes into the map before it starts, still under the lock, so a
                // concurrent startTask or stopTask for this URL sees it.
                mTasks.put(bean.getDownloadurl(), task);
                task.start();
            }
            return 0;
        }

        @Override
        public void stopTask(DownloadBean downloadBean) {
            synchronized (mTasks) {
                DownloadTask task = mTasks.get(downloadBean.getDownloadurl());
                if (task != null) {
                    task.cancel();
                }
            }
        }

        @Override
        public void deleteTask(DownloadBean downloadBean, boolean isDeleteFile) {
            // Cancels any running task, then removes the stored record. A URL with no record
            // leaves the table and the files untouched.
            stopTask(downloadBean);
            DownloadBean known = mData.getDownloadMaps().get(downloadBean.getDownloadurl());
            if (known != null) {
                mData.remove(known);
                // The file is deleted only when asked and when the record has a file name; the
                // result of delete is not checked.
                if (isDeleteFile && known.getFileName() != null) {
                    new File(known.getFileName()).delete();
                }
            }
        }

        @Override
        public void stop() {
            synchronized (mTasks) {
                // Only cancels the tasks; each task leaves mTasks through its own onStop, so the
                // map is not cleared here.
                for (DownloadTask task : mTasks.values()) {
                    task.cancel();
                }
            }
        }

        @Override
        public void installed(final String packageName) {
            // Moves this package's beans from status 200 to 222, and uninstalled moves them back.
            // Beans in any other status are left alone.
            setStatus(packageName, 200, 222);
            post(new Event() {
                public void send(IDownloadCallback callback) throws RemoteException {
                    callback.onInstalled(packageName);
                }
            });
        }

        @Override
        public void uninstalled(final String packageName) {
            setStatus(packageName, 222, 200);
            post(new Event() {
                public void send(IDownloadCallback callback) throws RemoteException {
                    callback.onUninstalled(packageName);
                }
            });
        }

        // Scans every stored bean; a bean with a null package name never matches, because equals
        // is called on the argument.
        private void setStatus(String packageName, int from, int to) {
            for (DownloadBean bean : mData.getDownloadMaps().values()) {
                if (packageName.equals(bean.getPackageName()) && bean.getStatus() == from) {
                    bean.setStatus(to);
                    mData.update(bean);
                }
            }
        }
    };
}
