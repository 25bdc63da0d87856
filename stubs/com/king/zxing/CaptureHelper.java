/*
 * Stand-in for zxing-lite's CaptureHelper (com.king.zxing, 1.x API; the served releases differ).
 * The camera can't be had here: the helper of the screen on show (active) hands the text that a
 * run gives to onScanned to the capture callback, as a decoded code would be.
 */
package com.king.zxing;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

public class CaptureHelper {
    public interface OnCaptureCallback {
        boolean onResultCallback(String result);
    }

    private static CaptureHelper active;

    private final Activity activity;
    private OnCaptureCallback callback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
    }

    /** The helper whose screen is resumed, or null. */
    public static CaptureHelper active() {
        return active;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper tooDarkLux(float lux) {
        return this;
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
    }

    public void onCreate() {
    }

    public void onResume() {
        active = this;
    }

    public void onPause() {
        if (active == this) {
            active = null;
        }
    }

    public void onDestroy() {
        onPause();
    }

    /** A decoded code: handed to the callback on the UI thread; true when the callback took it. */
    public boolean onScanned(String text) {
        boolean[] taken = new boolean[1];
        activity.runOnUiThread(() -> taken[0] = callback != null && callback.onResultCallback(text));
        return taken[0];
    }
}
