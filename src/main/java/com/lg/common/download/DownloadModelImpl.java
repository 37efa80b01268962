/*
 * Client-side model that drives a separate download service over a Binder interface and relays the
 * service's events to registered listeners. Commands such as start, stop and delete each run on a
 * new thread, which binds to the service on demand and blocks until the connection delivers the
 * service proxy. Every command also resets a main-looper timer. Twenty minutes after the last
 * command, that timer stops the service, but only if no entry is counted as running. Status
 * queries read the shared DownloadDataManager map directly rather than asking the service, and
 * service callbacks are fanned out to listeners under the SYNC lock.
 */
package com.lg.common.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.lg.common.download.service.DownloadService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * desc :download  管理数据
 * 
 */
public class DownloadModelImpl extends DownloadModel {

    public static final String TAG = "DownloadModelImpl";
    public Context mContext;
    private IDownloadService mService;
    /**
     * Lock guarding mDownloadListeners, so callback dispatch and listener add/remove never
     * interleave.
     */
    private Object SYNC = new Object();
    // 超时销毁service
    private static final long STOP_SERVICE_DELAY = 20 * 60 * 1000; // 20分钟
    private boolean mIsBindSuccess = false;
    /**
     * Bound to the application's main looper, so both the idle-stop runnable and the toast posts
     * run on the main thread.
     */
    private Handler mHandler;
    private Runnable mStopServiceRunnable;

    public DownloadModelImpl(Context context) {
        // Holding the application context keeps this long-lived model from retaining whatever
        // shorter-lived context the caller passed in.
        this.mContext = context.getApplicationContext();
        mHandler = new Handler(mContext.getMainLooper());
        // Created once so that newThread and stopService can cancel and re-post the same instance.
        mStopServiceRunnable = new Runnable() {

            @Override
            public void run() {
                stopService();
            }
        };

    }

    @Override
    public void bindService() {
        // Drops any earlier connection first; unbindService swallows the error raised when nothing
        // is bound yet.
        unbindService();

        Log.i(TAG, "----------- start Service -------------");
        // 启动服务
        Intent nextIntent = new Intent(mContext, DownloadService.class);
        // Starting the service as well as binding it keeps it alive after an unbind, until
        // stopService explicitly stops it.
        mContext.startService(nextIntent);
        Intent intent = new Intent(mContext, DownloadService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // Busy-waits in 200 ms steps until onServiceConnected, delivered on the main looper,
        // assigns mService; the command runnables call this from their worker threads. An
        // interrupt ends the wait early and can leave mService still null.
        while (mService == null) {
            Log.i(TAG, "waiting bindService...");
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                break;
            }
        }
        Log.i(TAG, "bindService Success...");
    }

    /**
     * Receives connection events on the main thread and is the only place mService becomes
     * non-null, which releases the wait loop in bindService.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After the service process goes away, the next command sees null here and binds
            // again.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IDownloadService.Stub.asInterface(service);
            try {
                // Registers the callback stub on every connection so service events reach the
                // listeners; a RemoteException here is ignored and the bind still counts as
                // successful.
                mService.registerCallback(mDownloadCallback);
            } catch (RemoteException e) {
            }
            Log.i("downloadService", "bind service success!");
            mIsBindSuccess = true;
        }
    };

    /**
     * Queues the start on a worker thread and returns -1 at once; the service's real result code
     * only decides which toast, if any, is shown.
     */
    @Override
    public int start(final DownloadBean downloadBean) {
        newThread(new Runnable() {

            @Override
            public void run() {
                if (mService == null) {
                    bindService();
                }
                try {
                    int errorCode = mService.startTask(downloadBean);
                    // toasts must be shown from a thread with a looper
                    switch (errorCode) {
                    // Codes 1 and 2 each post a message toast; any other code, including success,
                    // shows nothing.
                    case 1:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "SD卡已卸载或不存在", Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                    case 2:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "已在下载中", Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                    }
                } catch (Exception e) {
                }
            }
        });

        return -1;

    }

    /**
     * Starts the runnable on a fresh thread, then cancels everything pending on the handler and
     * schedules the idle stop 1,200,000 ms (20 x 60 x 1000) later, so each command pushes the
     * shutdown back.
     */
    public void newThread(Runnable runnable) {
        Log.d(TAG, "----------- new thread -------------");
        Thread thread = new Thread(runnable);
        thread.start();
        // Passing null removes every callback and message on this handler, including toast
        // runnables not yet run, not just the earlier stop runnable.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(mStopServiceRunnable, STOP_SERVICE_DELAY);
        Log.d(TAG, "-------------- post stopService runnable -------------");
    }

    /**
     * Counts entries in the shared map whose status is exactly 192; for example, three beans with
     * statuses 192, 192 and 200 give 2.
     */
    @Override
    public int getRunSize() {
        int runSize = 0;
        Collection<DownloadBean> beans = DownloadDataManager.getInstance(mContext).getDownloadMaps().values();
        Iterator<DownloadBean> it = beans.iterator();
        while (it.hasNext()) {
            DownloadBean bean = it.next();
            if (bean.getStatus() == 192) {
                runSize++;
            }
        }
        return runSize;
    }

    /**
     * Counts entries whose status is none of 200, 192 or 190 and is below 948; a bean at 193 is
     * counted, one at 948 or above is not.
     */
    @Override
    public int getPauseSize() {
        int downloadNum = 0;
        Collection<DownloadBean> beans = DownloadDataManager.getInstance(mContext).getDownloadMaps().values();
        Iterator<DownloadBean> it = beans.iterator();
        while (it.hasNext()) {
            DownloadBean bean = it.next();
            int status = bean.getStatus();
            if (status != 200 && status != 192
                    && status != 190 && status < 948) {
                downloadNum++;
            }
        }
        return downloadNum;
    }

    @Override
    public void stop(final DownloadBean downloadBean) {
        newThread(new Runnable() {

            @Override
            public void run() {
                if (mService == null) {
                    bindService();
                }
                try {
                    mService.stopTask(downloadBean);
                } catch (RemoteException e) {
                }
            }
        });

    }

    /**
     * Returns -1 when the map has no entry for the URL, so callers can tell an unknown download
     * from a stored status.
     */
    @Override
    public int getState(String url) {
        int state = -1;
        DownloadBean bean = DownloadDataManager.getInstance(mContext).getDownloadMaps().get(url);
        if (bean != null) {
            state = bean.getStatus();
        }
        return state;
    }

    @Override
    public DownloadBean getDownloadBean(String url) {
        return DownloadDataManager.getInstance(mContext).getDownloadMaps().get(url);
    }

    @Override
    public List<DownloadBean> getDownloadBeans() {
        // Copies the map's values into a new list, so the caller can modify the list without
        // touching the map.
        return new ArrayList<DownloadBean>(DownloadDataManager.getInstance(mContext).getDownloadMaps().values());
    }

    @Override
    public void delete(final DownloadBean downloadBean, final boolean isDeleteFile) {
        newThread(new Runnable() {

            @Override
            public void run() {
                if (mService == null) {
                    bindService();
                }
                try {
                    mService.deleteTask(downloadBean, isDeleteFile);
                } catch (RemoteException e) {
                }
            }
        });
    }

    /**
     * Created lazily by the first addDownloadListener, so every dispatch path checks for null.
     */
    private List<Listener> mDownloadListeners;
    /**
     * Each download event goes to listeners whose URL is null, which act as catch-alls, or whose
     * URL equals the bean's download URL. Dispatch holds SYNC for the whole loop, so listener
     * registration from other threads waits until it finishes.
     */
    private IDownloadCallback mDownloadCallback = new IDownloadCallback.Stub() {

        @Override
        public void onAdd(DownloadBean downloadBean) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        if (listener.getDownloadUrl() == null
                                || listener.getDownloadUrl().equals(downloadBean.getDownloadurl())) {
                            listener.onAdd(downloadBean);
                        }
                    }
                }
            }

        }

        @Override
        public void onPending(DownloadBean downloadBean) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        if (listener.getDownloadUrl() == null
                                || listener.getDownloadUrl().equals(downloadBean.getDownloadurl())) {
                            listener.onPending(downloadBean);
                        }
                    }
                }
            }
        }

        @Override
        public void onStart(DownloadBean downloadBean) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        if (listener.getDownloadUrl() == null
                                || listener.getDownloadUrl().equals(downloadBean.getDownloadurl())) {
                            listener.onStart(downloadBean);
                        }
                    }
                }
            }

        }

        @Override
        public void onUpdate(DownloadBean downloadBean) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        if (listener.getDownloadUrl() == null
                                || listener.getDownloadUrl().equals(downloadBean.getDownloadurl())) {
                            listener.onUpdate(downloadBean);
                        }
                    }
                }
            }

        }

        @Override
        public void onStop(DownloadBean downloadBean) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        if (listener.getDownloadUrl() == null
                                || listener.getDownloadUrl().equals(downloadBean.getDownloadurl())) {
                            listener.onStop(downloadBean);
                        }
                    }
                }
            }
        }

        // Package events carry no URL, so they go to every listener without filtering.
        @Override
        public void onUninstalled(String packageName) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        listener.onUninstalled(packageName);
                    }
                }
            }

        }

        @Override
        public void onInstalled(String packageName) throws RemoteException {
            synchronized (SYNC) {
                if (mDownloadListeners != null) {
                    for (DownloadModel.Listener listener : mDownloadListeners) {
                        listener.onInstalled(packageName);
                    }
                }
            }

        }
    };

    /**
     * Asks the service to stop as a whole rather than a single task; like the other commands, it
     * binds first if needed.
     */
    @Override
    public void stop() {
        newThread(new Runnable() {

            @Override
            public void run() {
                if (mService == null) {
                    bindService();
                }
                try {
                    mService.stop();
                } catch (RemoteException e) {
                }
            }
        });

    }

    /**
     * Duplicates are not checked, so adding the same listener twice delivers each event to it
     * twice.
     */
    @Override
    public void addDownloadListener(Listener listener) {
        synchronized (SYNC) {
            if (mDownloadListeners == null) {
                mDownloadListeners = new ArrayList<Listener>();
            }
            mDownloadListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeDownloadListener(Listener listener) {

        synchronized (SYNC) {
            if (mDownloadListeners != null) {
                // List.remove drops only the first matching entry.
                mDownloadListeners.remove(listener);
            }
        }
    }

    /**
     * Any exception from unbinding, such as when no binding exists, is printed and swallowed, so
     * callers may invoke this unconditionally.
     */
    @Override
    public void unbindService() {
        try {
            if (mConnection != null) {
                mContext.unbindService(mConnection);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the handler after the idle delay and shuts the service down only when getRunSize
     * reports zero; otherwise it re-arms the same 20-minute timer.
     */
    public void stopService() {
        int runSzie = getRunSize();
        Log.d(TAG, "stopService() runSzie :" + runSzie);
        if (runSzie == 0) {
            unbindService();
            Intent nextIntent = new Intent(mContext, DownloadService.class);
            mContext.stopService(nextIntent);
            // Clearing mService forces the next command through bindService again.
            mService = null;
            mIsBindSuccess = false;
            Log.d(TAG, "stop service!!");
        } else {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mStopServiceRunnable, STOP_SERVICE_DELAY);
        }

    }

    /**
     * Forwarded only while a connection exists; unlike the commands, this never binds, so the call
     * is dropped when mService is null.
     */
    @Override
    public void installed(String packageName) {
        if (mService != null) {
            try {
                mService.installed(packageName);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void uninstalled(String packageName) {
        if (mService != null) {
            try {
                mService.uninstalled(packageName);
            } catch (RemoteException e) {
            }
        }
    }

}
