/*
 * Runs each GET or POST on a cached pool of daemon threads and delivers the results through a
 * Handler on the main looper. send posts onStart and submits the request; the worker then posts
 * one runnable that calls onSuccess or onFailure and then onFinish, unless the RequestHandle has
 * been cancelled by then. A GET puts the form-encoded parameters in the query string, and a POST
 * writes them as the body through RequestParams.writeTo.
 */
package com.lg.common.libary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lg.common.libary.http.AsyncHttpResponseHandler;
import com.lg.common.libary.http.RequestHandle;
import com.lg.common.libary.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP client over HttpURLConnection: requests run on a worker pool, callbacks on the main looper
 * (onStart, then onSuccess or onFailure, then onFinish; nothing more once the request is cancelled).
 */
public class LGHttp {
    private static LGHttp mInstance;
    /**
     * Threads are created as needed and reused when idle; they are daemon threads, so they never
     * block the JVM from exiting.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LGHttp");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Synchronized so that two first calls cannot create two instances.
     */
    public static synchronized LGHttp getInstance() {
        if (mInstance == null) {
            mInstance = new LGHttp();
        }
        return mInstance;
    }

    public RequestHandle doPost(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        return send(url, params, handler, true);
    }

    public RequestHandle doGet(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        return send(url, params, handler, false);
    }

    private RequestHandle send(final String url, RequestParams requestParams, final AsyncHttpResponseHandler handler, final boolean post) {
        // Null params become an empty set, so a GET then uses the url unchanged and a POST sends
        // an empty form body.
        final RequestParams params = requestParams == null ? new RequestParams() : requestParams;
        final Handler main = new Handler(Looper.getMainLooper());
        // A one-element array lets the worker's runnable read the handle, which is assigned only
        // after submit returns. The cancel check allows for null in case the result arrives first.
        final RequestHandle[] handle = new RequestHandle[1];
        // onStart is posted before submit, so on the main looper it runs before the result
        // runnable.
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        handle[0] = new RequestHandle(mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                byte[] body = null;
                Throwable error = null;
                List<Header> headers = new ArrayList<>();
                try {
                    String query = params.toString();
                    // For example, url a/b?x=1 with params k=v becomes a/b?x=1&k=v for a GET; a
                    // POST, or empty params, keeps the url as it is.
                    HttpURLConnection conn = (HttpURLConnection) new URL(post || query.isEmpty() ? url
                            : url + (url.contains("?") ? "&" : "?") + query).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (post) {
                        conn.setDoOutput(true);
                        params.writeTo(conn);
                    }
                    // getResponseCode sends the request and blocks until the status line arrives,
                    // within the 10-second timeouts.
                    status = conn.getResponseCode();
                    for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                        // The status line comes back under a null key and is skipped. A header
                        // with several values becomes several Header entries.
                        if (e.getKey() != null) {
                            for (String v : e.getValue()) {
                                headers.add(new BasicHeader(e.getKey(), v));
                            }
                        }
                    }
                    // Statuses of 400 and above read the error stream, which may be null and then
                    // gives a null body.
                    body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                    // A 3xx status is delivered as a failure too. A 404 yields an IOException
                    // reading HTTP 404 followed by the response message, alongside the error body.
                    if (status >= 300) {
                        error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
                    }
                } catch (Throwable t) {
                    // Any throwable, such as a malformed URL or a timeout, becomes the error;
                    // status stays 0 if no response was read.
                    error = t;
                }
                final int s = status;
                final byte[] b = body;
                final Throwable t = error;
                final Header[] h = headers.toArray(new Header[0]);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread at delivery time, so a cancel made after the
                        // worker has finished still suppresses onSuccess, onFailure and onFinish.
                        if (handle[0] != null && handle[0].isCancelled()) {
                            return;
                        }
                        if (t == null) {
                            handler.onSuccess(s, h, b);
                        } else {
                            handler.onFailure(s, h, b, t);
                        }
                        handler.onFinish();
                    }
                });
            }
        }));
        return handle[0];
    }

    private static byte[] read(InputStream in) throws IOException {
        // A null stream, such as a missing error stream, gives a null body; otherwise the stream
        // is read to its end and closed.
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
