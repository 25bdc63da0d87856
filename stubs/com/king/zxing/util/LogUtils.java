/*
 * Stand-in for the scanner library's logger (com.king.zxing.util.LogUtils): the served
 * zxing-lite has another API than the app calls. Writes to android.util.Log.
 */
package com.king.zxing.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String message) {
        Log.e("ZXing", String.valueOf(message));
    }
}
