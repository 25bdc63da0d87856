/*
 * Stand-in for JPush's message receiver base (cn.jpush.android.service): a broadcast of a custom
 * message (action cn.jpush.android.intent.RECEIVE_MESSAGE, extras cn.jpush.android.MESSAGE,
 * TITLE, EXTRA, MSG_ID) reaches onMessage.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.title = intent.getStringExtra("cn.jpush.android.TITLE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            message.messageId = intent.getStringExtra("cn.jpush.android.MSG_ID");
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
