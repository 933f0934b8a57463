/*
 * Supplies the installed version name and a per-timestamp signature for links to the medical
 * platform; both are static and keep no state besides the fixed secret.
 */
package com.ralvonix.luoyiban.token;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's version and the signature of the medical platform's links.
 */
public class PhoneManager {

    /**
     * Prefix of the hashed text; the same timestamp always yields the same token.
     */
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    /**
     * The versionName of the manifest, e.g. "1.0.0"; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lower-case hex MD5 of the access key secret followed by the timestamp, so the platform can
     * check the link against the timestamp it carries.
     */
    public static String getToken(String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((ACCESS_KEY_SECRET + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            // Masking turns each signed byte into 0–255 and %02x pads it to two digits, e.g. 10
            // becomes "0a"; the 16 MD5 bytes give 32 characters.
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
