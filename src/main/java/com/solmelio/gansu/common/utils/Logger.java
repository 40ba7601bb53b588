/*
 * Every error goes through error, which writes under the tag "gansu" and never lets a LinkageError
 * reach its caller; the fallback mimics logcat's "E/tag: message" line.
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

/** Android's error log, or standard error on a plain JVM, where Log has no native part. */
public final class Logger {
    private static final String TAG = "gansu";

    public static void error(String message) {
        try {
            Log.e(TAG, message);
        } catch (LinkageError e) {
            System.err.println("E/" + TAG + ": " + message);
        }
    }
}
