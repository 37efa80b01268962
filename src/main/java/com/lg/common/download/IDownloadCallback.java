/*
 * Declares the download events that DownloadService posts to its single registered client: add,
 * pending, start, progress update and stop of a DownloadBean, plus the install and uninstall of a
 * package.
 */
package com.lg.common.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What DownloadService tells its client about the downloads, on the main thread.
 */
public interface IDownloadCallback extends IInterface {
    void onAdd(DownloadBean downloadBean) throws RemoteException;

    void onPending(DownloadBean downloadBean) throws RemoteException;

    void onStart(DownloadBean downloadBean) throws RemoteException;

    void onUpdate(DownloadBean downloadBean) throws RemoteException;

    void onStop(DownloadBean downloadBean) throws RemoteException;

    void onInstalled(String packageName) throws RemoteException;

    void onUninstalled(String packageName) throws RemoteException;

    /**
     * Stub supplies only asBinder, which returns the stub itself; the client's subclass implements
     * the event methods.
     */
    abstract class Stub extends Binder implements IDownloadCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
