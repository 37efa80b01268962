package com.cyrevik.lj.user.config;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding of request and response text: DES/CBC/PKCS5Padding, the key and the IV
 * being the first 8 UTF-8 bytes of the key text, the cipher text in Base64 (NO_WRAP).
 */
public final class DesUtil {
    private static final String KEY = "BUILTIN_KEY_PLACEHOLDER";

    public static String encrypt(String text) {
        return new String(Base64.encode(run(Cipher.ENCRYPT_MODE, KEY, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String decrypt(String text) {
        return decrypt(text, KEY);
    }

    public static String decrypt(String text, String key) {
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] data) {
        try {
            byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
