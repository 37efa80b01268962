/*
 * Runs one HTTP download on a thread started through the system facade. run marks the bean as
 * running, calls transfer until it succeeds, fails or runs out of retries, sets the final status
 * and reports onStop exactly once. transfer resumes with a Range request when bytes exist on disk,
 * appends or rewrites the file, and advances currentLength per chunk. cancel only raises a flag
 * that the read loop checks.
 */
package com.lg.common.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on its own thread into the app's external download folder, going on from
 * the bytes an earlier run left. It reports onStart, onUpdate while bytes come in, and onStop when
 * it ends: status 200 once the whole file is there, else 193 (paused).
 */
public class DownloadTask implements Runnable {
    /**
     * Allows up to 4 transfer attempts in all: tries 0 to 3, and the fourth short read pauses.
     */
    private static final int RETRIES = 3;

    public interface Progress {
        void onStart(DownloadBean downloadBean);

        void onUpdate(DownloadBean downloadBean);

        void onStop(DownloadBean downloadBean);
    }

    private final DownloadBean mBean;
    private final Progress mProgress;
    private final SystemFacade mSystemFacade;
    private final File mDir;
    /**
     * Volatile, so a cancel from another thread is seen by the read loop.
     */
    private volatile boolean mCancelled;

    public DownloadTask(Context context, DownloadBean downloadBean, Progress progress) {
        mBean = downloadBean;
        mProgress = progress;
        mSystemFacade = new RealSystemFacade(context);
        // Every file lands in the app-specific external Downloads folder.
        mDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public void start() {
        mSystemFacade.startThread(new Thread(this));
    }

    /** Pauses the download. */
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public void run() {
        // The status is set before onStart, so the listener sees 192.
        mBean.setStatus(192);
        mProgress.onStart(mBean);
        for (int tries = 0; ; tries++) {
            try {
                transfer();
                // Ending by cancel counts as paused, even if the loop had read all the bytes.
                mBean.setStatus(mCancelled ? 193 : 200);
                break;
            } catch (RetryDownload retry) {
                if (tries == RETRIES) {
                    mBean.setStatus(193);
                    break;
                }
            } catch (IOException e) {
                // Network or HTTP errors end the run at once, without a retry.
                e.printStackTrace();
                mBean.setStatus(193);
                break;
            }
        }
        // Reached on every caught outcome, after the final status is set.
        mProgress.onStop(mBean);
    }

    /** Throws RetryDownload when the connection ends before the whole file came. */
    private void transfer() throws IOException, RetryDownload {
        if (mSystemFacade.getActiveNetworkType() == null) {
            throw new IOException("no network");
        }
        // The name comes from the last path segment; for example, a url ending in "/files/app.apk"
        // gives mDir/app.apk.
        if (mBean.getFileName() == null) {
            String url = mBean.getDownloadurl();
            mBean.setFileName(new File(mDir, url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath());
        }
        File file = new File(mBean.getFileName());
        // Resumes from the smaller of the bytes on disk and the bytes recorded, for example
        // min(5000, 4096) = 4096.
        long done = file.exists() ? Math.min(file.length(), mBean.getCurrentLength()) : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(mBean.getDownloadurl()).openConnection();
        if (done > 0) {
            // Asks only for the remaining bytes; the server answers 206 if it honours the Range
            // request.
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            throw new IOException("HTTP " + code);
        }
        // A 200 means the whole file is being sent, so the download restarts from zero and the
        // file is overwritten.
        if (code == HttpURLConnection.HTTP_OK) {
            done = 0;
        }
        mBean.setMimeType(connection.getContentType());
        long length = connection.getContentLength();
        // For a 206 the header gives only the rest; for example, done 4096 plus 5904 gives 10000.
        // An unknown length gives -1.
        mBean.setLength(length < 0 ? -1 : done + length);
        mBean.setCurrentLength(done);
        file.getParentFile().mkdirs();
        InputStream in = connection.getInputStream();
        // Appends only when resuming; otherwise the old file is truncated.
        FileOutputStream out = new FileOutputStream(file, done > 0);
        try {
            byte[] buffer = new byte[8192];
            // The cancel flag is checked before each read of up to 8192 bytes.
            for (int n; !mCancelled && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                mBean.setCurrentLength(mBean.getCurrentLength() + n);
                // onUpdate is called once per chunk, on this download thread.
                mProgress.onUpdate(mBean);
            }
        } finally {
            out.close();
            in.close();
        }
        // A short body is retried only when the length is known; for example, 7000 of 10000 bytes
        // throws RetryDownload, and the next attempt resumes at 7000.
        if (!mCancelled && mBean.getLength() > 0 && mBean.getCurrentLength() < mBean.getLength()) {
            throw new RetryDownload();
        }
    }
}
