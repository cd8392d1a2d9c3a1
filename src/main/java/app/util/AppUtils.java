/*
 * randomString delegates to SessionUtils, so both use the same Random. sign hashes the UTF-8 bytes
 * of the text.
 */
package app.util;

import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.session.SessionUtils;

/** Helpers for the signed values CloudApi sends. */
public final class AppUtils {
    public static String randomString(int length) {
        return SessionUtils.randomString(length);
    }

    /** The MD5 of the text, as 32 lowercase hex digits. */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the digest as non-negative, and %032x restores the
            // leading zeros that BigInteger drops: a digest starting with a 0x00 byte would
            // otherwise print only 30 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String getDeviceModel() {
        // The manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
