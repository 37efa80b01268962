/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 hex characters.
 */
package com.lg.common.libary.util;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Util {

    public static String getMD5String(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
                // exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
