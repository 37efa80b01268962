/*
 * Stores strings, JSON objects and Serializable objects as files under cache/ACache, each file an
 * 8-byte expiry time followed by the raw bytes. Each put overwrites the key's file. Each read
 * checks the expiry, deletes an expired file and returns null. Reads return null for a missing,
 * expired, unreadable or unparseable entry rather than throwing.
 */
package com.lg.common.libary.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * File cache in the app's cache directory, one file per key. An entry put with a save time in
 * seconds reads as null once that time has passed.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File mDir;

    /**
     * Runs mkdirs on every construction; get builds a new instance on each call, and all instances
     * share the one directory.
     */
    private ACache(File dir) {
        mDir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // A save time of -1 means the entry never expires.
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(UTF8), saveTime);
    }

    public void put(String key, JSONObject value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /**
     * If serialization fails, nothing is written and any earlier entry for the key stays in place.
     */
    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    public JSONObject getAsJSONObject(String key) {
        String json = getAsString(key);
        try {
            // Text that is not a JSON object reads as null.
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal; key "a" maps to file 97.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, byte[] data, int saveTime) {
        // saveTime is in seconds, so 60 at time T gives a deadline of T + 60000 ms. Zero or a
        // negative value gives Long.MAX_VALUE, which never passes.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : Long.MAX_VALUE;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            // Expired entries are deleted only when read.
            if (in.readLong() < System.currentTimeMillis()) {
                f.delete();
                return null;
            }
            // The payload is the file length minus the 8-byte deadline; a 20-byte file holds 12
            // bytes of data.
            byte[] data = new byte[(int) f.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
