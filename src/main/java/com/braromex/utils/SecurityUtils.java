/*
 * Turns a string into a single Base64 line that can be stored as text. To decrypt, a reader must
 * take the first 16 bytes as the IV.
 */
package com.braromex.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    private static final byte[] KEY = "braromex.cleaner".getBytes();

    /**
     * Encrypts the text with AES/CBC under the app's key; the Base64 text holds the random IV
     * followed by the cipher text.
     */
    public static String encryptString(String text) throws Exception {
        // 16 bytes is the AES block size that CBC needs for its IV. A fresh IV on each call makes
        // equal texts encrypt differently.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        // For example, a 5-byte text pads to 16 bytes of cipher text, giving 32 bytes in all and
        // 44 Base64 characters.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
