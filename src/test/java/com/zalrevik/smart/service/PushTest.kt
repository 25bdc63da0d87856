/*
 * Feeds JPush intents straight to the app's receiver and checks what follows. A received share
 * message posts a notification whose tap opens the web shell on the share page. An opened
 * notification starts the inner article page or a browser chooser, depending on its extras. Every
 * test builds its intent through one helper and varies only the action and the JSON extra.
 */
package com.zalrevik.smart.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.InnerWebviewActivity
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.mWebViw
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages, as JPush hands them to the app's receiver. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The extra travels as JSON text, and its messageType, html or linkUrl key picks the outcome
     * in each test below.
     */
    private fun push(action: String, extra: JSONObject) = MyJPushReceiver().onReceive(
        app, Intent(action).putExtra("cn.jpush.android.MESSAGE", "A device was shared with you")
            .putExtra("cn.jpush.android.TITLE", "Share").putExtra("cn.jpush.android.EXTRA", extra.toString())
    )

    @Test
    fun aShareMessageBecomesANotificationThatOpensTheSharePage() {
        val shell = webShell("13400000001")
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", JSONObject().put("messageType", "device_share"))
        waitUntil { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        // The notification's PendingIntent is read through its shadow to get the intent a tap
        // would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WebViewActivity::class.java.name, tap.component!!.className)
        assertEquals("JPush_device_share", tap.getStringExtra("startFrom"))
        // The tap goes to the already running shell, which must then load the share route in its
        // web view.
        shell.newIntent(tap)
        assertTrue(shadowOf(mWebViw!!.view as android.webkit.WebView).lastLoadedUrl.endsWith("#/share?from=user"))
    }

    @Test
    fun anOpenedNotificationWithAnArticleOpensTheInnerPage() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", JSONObject().put("html", "42"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InnerWebviewActivity::class.java.name, next.component!!.className)
        assertEquals("42", next.getStringExtra("htmlId"))
    }

    @Test
    fun anOpenedNotificationWithALinkOpensTheBrowserChooser() {
        val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://news.example/1"))
        // Registering a browser activity lets the view intent resolve to an app on the test's
        // package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(view, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" }
        })
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", JSONObject().put("linkUrl", "http://news.example/1"))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the view intent as its EXTRA_INTENT, so the link is compared through
        // that wrapped intent.
        assertEquals(view.data, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }
}
