/*
 * Holds parameters as ordered {key, value, content type} entries. put replaces every earlier entry
 * with the same key, while add appends and so can repeat a key. toString form-encodes the text
 * entries; writeTo sends them form-encoded, or, if any entry is a File, as a multipart body with
 * one part per entry in insertion order.
 */
package com.lg.common.libary.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Request parameters, sent form-encoded, or as multipart/form-data once a File is put. Null values
 * are dropped.
 */
public class RequestParams {
    /** Entries of {key, value, content type}; value is a String or a File. */
    private final List<Object[]> mParams = new ArrayList<>();

    public void put(String key, Object value) {
        // Any non-null object is stored as its toString; a null key or value is ignored.
        if (key != null && value != null) {
            set(key, value.toString(), null);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        put(key, file, null);
    }

    public void put(String key, File file, String contentType) throws FileNotFoundException {
        // A missing file fails here at put time, not when the request is written.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        set(key, file, contentType);
    }

    public void add(String key, String value) {
        // Appends without removing, so add("id","1") followed by add("id","2") sends id=1&id=2.
        if (key != null && value != null) {
            mParams.add(new Object[]{key, value, null});
        }
    }

    private void set(String key, Object value, String contentType) {
        // Removes every entry with this key, including entries from add, before appending the new
        // one at the end.
        for (Iterator<Object[]> it = mParams.iterator(); it.hasNext(); ) {
            if (it.next()[0].equals(key)) {
                it.remove();
            }
        }
        mParams.add(new Object[]{key, value, contentType});
    }

    /** The form-encoded text parameters. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Object[] p : mParams) {
                // File entries are skipped, so a GET that has a file sends only the text
                // parameters.
                if (!(p[1] instanceof File)) {
                    // UTF-8 URL-encoding turns spaces into plus signs; key q with value "a b"
                    // gives q=a+b.
                    sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode((String) p[0], "UTF-8"))
                            .append('=').append(URLEncoder.encode((String) p[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** Sets the content type and writes the body of a POST. */
    public void writeTo(HttpURLConnection conn) throws IOException {
        boolean multipart = false;
        for (Object[] p : mParams) {
            multipart |= p[1] instanceof File;
        }
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(toString().getBytes("UTF-8"));
            }
            return;
        }
        // The boundary is LGHttp followed by the current nanoTime, so it differs for each request.
        String boundary = "LGHttp" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            for (Object[] p : mParams) {
                StringBuilder head = new StringBuilder("--").append(boundary)
                        .append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"');
                if (p[1] instanceof File) {
                    // File parts carry the file name and the given content type, or
                    // application/octet-stream when none was given; text parts carry no content
                    // type.
                    head.append("; filename=\"").append(((File) p[1]).getName()).append("\"\r\nContent-Type: ")
                            .append(p[2] == null ? "application/octet-stream" : p[2]);
                }
                out.write(head.append("\r\n\r\n").toString().getBytes("UTF-8"));
                if (p[1] instanceof File) {
                    // The file's bytes are copied straight into the connection's output stream.
                    Files.copy(((File) p[1]).toPath(), out);
                } else {
                    out.write(((String) p[1]).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing delimiter is the boundary with two dashes on each side.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }
}
