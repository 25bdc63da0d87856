/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize). The share apps (WeChat, Weibo)
 * can't be had here: share() logs what would be sent and reports start and success to the
 * listener, or an error when nothing was given to share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media = video;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public void share() {
        activity.runOnUiThread(() -> {
            if (listener != null) {
                listener.onStart(platform);
            }
            if (text == null && media == null) {
                if (listener != null) {
                    listener.onError(platform, new IllegalStateException("nothing to share"));
                }
                return;
            }
            Log.i("ShareAction", "share to " + platform + ": " + text + " " + media);
            if (listener != null) {
                listener.onResult(platform);
            }
        });
    }
}
