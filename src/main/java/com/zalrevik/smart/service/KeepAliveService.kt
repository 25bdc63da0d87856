/*
 * Each start command, on API 26 and above, registers a notification channel and promotes the
 * service to the foreground with a fixed notification. Older versions skip that and go straight to
 * the base Service handling. Binding returns no interface, so the service is driven only through
 * start intents, and the start result comes from the superclass.
 */
package com.zalrevik.smart.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.zalrevik.smart.R

/**
 * Runs as a foreground service so the app keeps working in the background.
 */
class KeepAliveService : Service() {

    var CHANNEL_ONE_ID = "CHANNEL_ONE_ID_SUMEC_SMART_KeepAliveService"
    var CHANNEL_ONE_NAME = "佳孚车联后台服务"

    override fun onBind(p0: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // NotificationChannel and the channel-taking Notification.Builder exist only from API 26,
        // so older devices post no notification.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)
            val notification = Notification.Builder(this, CHANNEL_ONE_ID)
                .setChannelId(CHANNEL_ONE_ID)
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.logo)
                .setContentText(getString(R.string.app_name) + "正在后台提供服务")
                .build()
            // Reusing id 1 on repeated starts replaces the same notification instead of stacking
            // new ones.
            startForeground(1, notification)
        }

        val flags1 = flags
        val startId1 = startId
        return super.onStartCommand(intent, flags1, startId1)
    }

}
