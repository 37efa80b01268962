/*
 * A process-wide cache of the downloads, keyed by url and mirrored in the download table. The
 * first getInstance loads every stored row into the map. add and remove change the table first and
 * the map second. update writes only the table, because the map already holds the same bean
 * object.
 */
package com.lg.common.download;

import android.content.Context;

import com.lg.common.download.db.DataBase;
import com.lg.common.download.db.TableDownload;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads by url, loaded from the download table, which add, update and remove keep in step.
 */
public class DownloadDataManager {
    private static DownloadDataManager mInstance;
    /**
     * ConcurrentHashMap rejects null keys, so a bean without a url cannot be added.
     */
    private final Map<String, DownloadBean> mDownloadMaps = new ConcurrentHashMap<String, DownloadBean>();
    private final TableDownload mTable;

    private DownloadDataManager(Context context) {
        mTable = DataBase.getInstance(context).getTableDownload();
        // The second map, keyed by id, is filled and then discarded.
        mTable.getDownloadBeans(mDownloadMaps, new HashMap<Long, DownloadBean>());
    }

    /**
     * Synchronized so that only one instance is created; the first caller's context supplies the
     * database.
     */
    public static synchronized DownloadDataManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadDataManager(context);
        }
        return mInstance;
    }

    public Map<String, DownloadBean> getDownloadMaps() {
        return mDownloadMaps;
    }

    public void add(DownloadBean downloadBean) {
        mTable.insert(downloadBean);
        mDownloadMaps.put(downloadBean.getDownloadurl(), downloadBean);
    }

    public void update(DownloadBean downloadBean) {
        // The map holds this same object, so only the table needs writing.
        mTable.update(downloadBean);
    }

    public void remove(DownloadBean downloadBean) {
        mTable.delete(downloadBean);
        mDownloadMaps.remove(downloadBean.getDownloadurl());
    }
}
