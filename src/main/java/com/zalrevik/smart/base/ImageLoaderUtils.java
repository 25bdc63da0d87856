/*
 * Decides whether a Context still backs a live screen: an Activity, or a ContextWrapper whose
 * direct base is one, counts as invalid once it is finishing or destroyed.
 */
package com.zalrevik.smart.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        // Any other context, such as the application context or one wrapped more than once, stays
        // valid by default.
        boolean flag = true;
        if (context instanceof Activity) {
            flag = !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                flag = !isDestroy(activity);
            }
        }
        return flag;

    }


    @SuppressLint("NewApi")
    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        } else {
            return mActivity.isFinishing();
        }
    }
}
