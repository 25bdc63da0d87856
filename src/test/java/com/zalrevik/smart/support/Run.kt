package com.zalrevik.smart.support

import android.app.Activity
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper, its clock moving at half the pace of real time so that work on other
 * threads (network, brokers) keeps at least the pace it has on a device, even on a slow machine,
 * until done.
 */
fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
    val start = System.currentTimeMillis()
    var last = start
    while (!done()) {
        check(System.currentTimeMillis() - start < seconds * 1000) { "timed out" }
        Thread.sleep(20)
        val now = System.currentTimeMillis()
        if (now - last >= 2) {
            ShadowLooper.idleMainLooper((now - last) / 2, TimeUnit.MILLISECONDS)
            last = now
        }
    }
}

/**
 * Waits for the activity to start another screen and returns the intent it started; the system's
 * permission dialog is not one of the app's screens.
 */
fun nextScreen(activity: Activity, seconds: Long = 20): Intent {
    var next: Intent? = null
    waitUntil(seconds) {
        next = shadowOf(activity).nextStartedActivity
        next != null && next!!.action != android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS
    }
    return next!!
}

/** Confirms the picker dialog shown last, its first wheel turned to [row] first when one is given. */
fun submitPicker(row: Int? = null) {
    val bar = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(com.zalrevik.smart.R.id.rv_topbar)
    row?.let {
        val wheel = ((bar.parent as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0) as com.contrarywind.view.WheelView
        wheel.currentItem = it
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        }
    }
    bar.getChildAt(bar.childCount - 1).performClick()
}

/** The text of the toast shown last, whether the app made it as text or as a view. */
fun lastToast(): String? {
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { return it }
    val view = toast.view ?: return null
    val texts = ArrayList<android.view.View>()
    view.findViewsWithText(texts, "", android.view.View.FIND_VIEWS_WITH_TEXT)
    fun find(v: android.view.View): String? = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(view)
}

/** Logs a user in as the login screen does and opens the web shell, as after a start. */
fun webShell(phone: String = "13700000000"): org.robolectric.android.controller.ActivityController<com.zalrevik.smart.ui.WebViewActivity> {
    Servers.app().addUser(phone, "pw")
    // A new process: no page kept from an earlier test, UtilCode bound to this run's application.
    com.zalrevik.smart.ui.mWebViw = null
    com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    com.zalrevik.smart.ui.isSplashed = true
    val login = org.robolectric.Robolectric.buildActivity(com.zalrevik.smart.ui.LoginActivity::class.java).create().get()
    kotlinx.coroutines.runBlocking { login.userBuz.doLogin(phone, "pw") {} }
    com.zalrevik.smart.ui.loginFlag = true
    return org.robolectric.Robolectric.buildActivity(com.zalrevik.smart.ui.WebViewActivity::class.java).setup()
}

/** A picture that the server stand-in serves under this name (a small PNG, as a phone makes one); answers its address. */
fun servedPicture(name: String): String {
    val png = java.io.ByteArrayOutputStream().also {
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(255, 128, 0)) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    return Servers.app().putFile(name, png)
}

/** Binds a device to the logged-in user on the server, as adding it does. */
fun bind(mac: String, type: String, ia: String, name: String) = kotlinx.coroutines.runBlocking {
    val api = com.zalrevik.smart.ui.jsApi
    api.deviceBuz.bindDevice({}, com.zalrevik.smart.http.model.DeviceBindBody(mac, type, ia, api.userBuz.getUserInfo().userId, name))
}

/** The JavaScript the app last evaluated in the page of the web shell. */
fun lastPageCall(): String? {
    val view = com.zalrevik.smart.ui.mWebViw?.view as? android.webkit.WebView ?: return null
    return shadowOf(view).lastEvaluatedJavascript
}

/** Puts a simulated device in range of the BLE stand-in, the phone's Bluetooth permissions granted. */
fun inRange(name: String, mac: String, answer: (ByteArray) -> Unit) {
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE,
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // A new process: no device known to encrypt yet.
    com.zalrevik.smart.base.teaDevice.clear()
    com.inuker.bluetooth.library.DevicesInRange.put(name, mac) { _, _, _, value -> answer(value) }
    // The name the device advertises, as a scan finds it.
    shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setName(name)
}

/** The phone's shared storage, mounted and writable by the app, with DCIM inside it as on a phone. */
fun sharedStorage() {
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).parentFile!!.toPath())
}
