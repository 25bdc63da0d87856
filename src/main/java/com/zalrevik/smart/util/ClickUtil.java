/*
 * Debounces clicks per key using a static map of each key's last accepted click time; a click less
 * than the interval after it counts as fast and does not update the stored time.
 */
package com.zalrevik.smart.util;

import java.util.HashMap;

public class ClickUtil {

    //防止快速点击的间隔
    private final static long CLICK_TIME = 500;
    private static HashMap<String,Long> lastClickMap = new HashMap<>();
    private static String DEFAULT = "click_event_default";

    public static boolean isFastClick() {
        return isFastClick(CLICK_TIME);
    }

    public static boolean isFastClick(long time) {
        return isFastClick(time,DEFAULT);
    }


    public static boolean isFastClick(long time,String key) {
        long lastClickTime = 0;
        if(lastClickMap.containsKey(key)){
            lastClickTime = Long.valueOf(lastClickMap.get(key));
        }
        long curClickTime = System.currentTimeMillis();
        // At 500 ms, clicks at 1000, 1300 and 1600 ms give false, true, false; a new key compares
        // against 0, so it returns false.
        if (curClickTime - lastClickTime < time){//小于运行间隔时间
            return true;
        }else{
            lastClickMap.put(key,curClickTime);
            return false;
        }
    }

}
