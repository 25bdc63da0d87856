/*
 * Base screen that hands out the activity-level component and can close itself when a local finish
 * broadcast arrives; the receiver is registered in onCreate only if the subclass opts in, and
 * removed again in onDestroy.
 */
package com.zalrevik.smart.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalrevik.smart.base.di.ActivityComponent

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Resolved on first access, which needs BaseApplication.onCreate to have set the app component
     * first.
     */
    val activityComponent: ActivityComponent by lazy {
        BaseApplication.baseApplication.appComponent.activityComponent
    }

    private val finishReceiver = object : BroadcastReceiver() {
        // Finishes this screen on any intent the FINISH_BROADCAST filter lets through.
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    /**
     * True for a screen that closes when the app sends FINISH_BROADCAST.
     */
    open fun needRegisterFinishBroadcast(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needRegisterFinishBroadcast()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter(FINISH_BROADCAST))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
}
