/*
 * Stand-in for the Umeng recommendation agent (com.umeng.airec), a vendor service that can't be
 * had here: it keeps the user and login state it is given and logs each behaviour event.
 */
package com.umeng.airec;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class RecAgent {
    public enum BHV_EVT_TYPE { click, like, collect }

    private static boolean debug;
    private static boolean started;
    private static String userId;
    private static boolean login;

    private RecAgent() {
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init() {
        started = true;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setLogin(boolean loggedIn) {
        login = loggedIn;
    }

    public static void onRecEvent(Context context, String traceId, String traceInfo, String itemId,
                                  String itemType, Map<String, String> args, BHV_EVT_TYPE bhvType,
                                  String bhvValue, String moduleId, String bizId) {
        Log.i("RecAgent", "event " + bhvType + " item " + itemId + " user " + userId
                + " login " + login + " started " + started + (debug ? " " + args : ""));
    }
}
