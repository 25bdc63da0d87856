/* Stand-in for the parking keyboard's key layout settings (com.parkingwang.keyboard). */
package com.parkingwang.keyboard;

public class KeyboardEngine {
    boolean hideOkKey;

    public void setHideOKKey(boolean hide) {
        hideOkKey = hide;
    }
}
