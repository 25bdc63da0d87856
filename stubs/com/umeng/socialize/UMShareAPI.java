/*
 * Stand-in for Umeng share's API (com.umeng.socialize): the share apps' answers come back through
 * onActivityResult, which this stand-in, reaching no share app, has nothing to do with.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /**
     * Umeng's common SDK looks this field up by name: without it, it takes the share SDK for one
     * older than 7.1 and shows a toast saying it supports only newer ones.
     */
    static boolean isZyb;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
