package com.solmelio.gansu.common.utils;

import android.util.Log;

/**
 * Error log: Android's log, or standard error where Android's native log is absent (plain JVM).
 */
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
