package com.lg.common.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What DownloadService does for its clients. startTask answers 0 when the download starts, 1 when
 * there is no external storage and 2 when that file is already downloading.
 */
public interface IDownloadService extends IInterface {
    void registerCallback(IDownloadCallback callback) throws RemoteException;

    int startTask(DownloadBean downloadBean) throws RemoteException;

    void stopTask(DownloadBean downloadBean) throws RemoteException;

    void deleteTask(DownloadBean downloadBean, boolean isDeleteFile) throws RemoteException;

    void stop() throws RemoteException;

    void installed(String packageName) throws RemoteException;

    void uninstalled(String packageName) throws RemoteException;

    /** The service's binder. The service runs in its clients' process, so calls are not marshalled. */
    abstract class Stub extends Binder implements IDownloadService {
        private static final String DESCRIPTOR = "com.lg.common.download.IDownloadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder binder) {
            return binder == null ? null : (IDownloadService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
