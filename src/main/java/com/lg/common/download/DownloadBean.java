/*
 * The state of one download, with its url, file path, sizes, MIME type and status code. getPercent
 * turns the two length fields into a progress label. excute acts on the finished states: it opens
 * the package installer for a downloaded file, or launches the app once it is installed.
 */
package com.lg.common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * One download, keyed by its url. status: -1 none, 190 pending, 192 running, 193 paused,
 * 200 downloaded, 222 installed.
 */
public class DownloadBean {
    private String downloadurl;
    private String name;
    /**
     * The download's id, a key separate from the url.
     */
    private long downloadId;
    private String packageName;
    private String fileName;
    /**
     * The bytes written so far, set and advanced by DownloadTask.
     */
    private long currentLength;
    /**
     * Set to -1 by DownloadTask when the server gives no length.
     */
    private long length;
    private long lastModify;
    /**
     * Starts at -1 (none) until a task or the table sets it.
     */
    private int status = -1;
    private String mimeType;

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Share of the file downloaded, e.g. "45%". */
    public String getPercent() {
        // Integer division: 450 of 1000 bytes gives 45000 / 1000 = 45, so "45%". A length of 0 or
        // -1 gives "0%".
        return (length > 0 ? currentLength * 100 / length : 0) + "%";
    }

    /** Installs the downloaded file, or opens the installed app. */
    public void excute(Context context) {
        // For any status other than 200 or 222 the intent stays null, and the call does nothing.
        Intent intent = null;
        if (status == 200) {
            // Needs fileName set; the file is handed to the viewer with the APK MIME type.
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(fileName)),
                    "application/vnd.android.package-archive");
        } else if (status == 222) {
            // The package manager returns null when the package has no launch activity, and then
            // nothing starts.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent != null) {
            // NEW_TASK lets the call work from a non-Activity context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
