/*
 * Resolves the download directory and falls back to internal storage when external storage is
 * unavailable.
 */
package com.ralvonix.luoyiban.utils;

import android.os.Environment;

import com.ralvonix.luoyiban.MyApplication;

import java.io.File;

/**
 * Where the app keeps its downloads.
 */
public class FileUtils {

    /**
     * The app's external download directory (its internal files directory when no external storage
     * is mounted), ending in "/".
     */
    public static String getSDDir() {
        File dir = MyApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = MyApplication.getApplication().getFilesDir();
        }
        // The trailing slash lets callers append a file name directly, e.g. dir + "app.apk".
        return dir.getAbsolutePath() + "/";
    }
}
