package com.brivirel.android.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Message Digest
 */
public abstract class Sha1Hasher {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Receive String in hex format encoded with SHA-1.
     *
     * @param text input line
     * @return String in SHA-1 hex format
     */
    public static String sha1Hex(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] bytes = text.getBytes("UTF-8");
        md.update(bytes, 0, bytes.length);
        byte[] sha1hash = md.digest();
        // Each byte gives two hex chars, high nibble first. A 20-byte digest gives 40 chars, and
        // 0xAF gives "AF".
        char[] result = new char[sha1hash.length * 2];
        for (int i = 0; i < sha1hash.length; ++i) {
            result[(i << 1)] = HEX_DIGITS[(sha1hash[i] & 0xFF) >>> 4];
            result[(i << 1) + 1] = HEX_DIGITS[sha1hash[i] & 0xF];
        }
        // A fixed locale keeps the output independent of the device locale, so 0xAF always ends up
        // as "af".
        return new String(result).toLowerCase(Locale.US);
    }
}
