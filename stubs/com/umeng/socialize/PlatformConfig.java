/* Stand-in for Umeng share's platform keys (com.umeng.socialize): keeps the keys it is given. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    /**
     * Only the ids and authorities are kept here. Umeng's PlatformConfig also keeps the app
     * secrets and the Weibo redirect URL.
     */
    static final Map<String, String> KEYS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", appId);
    }

    public static void setWXFileProvider(String authority) {
        KEYS.put("weixin.fileprovider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", appKey);
    }

    public static void setSinaFileProvider(String authority) {
        KEYS.put("sina.fileprovider", authority);
    }
}
