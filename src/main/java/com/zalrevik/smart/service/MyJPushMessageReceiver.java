/*
 * Receives push custom messages, logging each one before passing it on to the base receiver's own
 * handling.
 */
package com.zalrevik.smart.service;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.apkfuns.logutils.LogUtils;

/**
 * 接收并处理极光推送消息
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // String concatenation calls the message's toString; a null message logs as null.
        LogUtils.e("onMessage"+customMessage);
        super.onMessage(context, customMessage);
    }


}
