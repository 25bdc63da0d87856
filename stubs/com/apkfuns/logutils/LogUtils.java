/*
 * Stand-in for the LogUtils logging library (com.apkfuns.logutils), which no registry serves:
 * the static calls that the app makes, written to android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /** Logs an object's text (a throwable with its stack trace) at error level. */
    public static void e(Object message) {
        if (message instanceof Throwable) {
            Log.e(TAG, String.valueOf(message), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }

    /** Logs a message at error level, each "{}" replaced by the next argument. */
    public static void e(String format, Object... args) {
        Log.e(TAG, fill(format, args));
    }

    /** Logs an object's text at debug level. */
    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    private static String fill(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int next = 0;
        int at;
        while (args != null && next < args.length && (at = format.indexOf("{}", from)) >= 0) {
            out.append(format, from, at).append(args[next++]);
            from = at + 2;
        }
        out.append(format.substring(from));
        while (args != null && next < args.length) {
            out.append(' ').append(args[next++]);
        }
        return out.toString();
    }
}
