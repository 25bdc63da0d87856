/*
 * Runs the whole start-up path in one JUnit test: it prepares the local app server, hooks
 * lifecycle logging and location binding into the Robolectric application, and then creates each
 * screen by hand. Robolectric only records the intents an activity starts, so each next screen is
 * built from the component named in the intent nextScreen returns for the previous one, and the
 * last screen is given that intent so its extras arrive.
 */
package com.zalrevik.smart

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.ui.SplashActivity
import com.zalrevik.smart.view.PrivacyDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): the app server stand-in on loopback, then the manifest's launcher
 * under Robolectric with MyApplication, walked through as a new user would (privacy, permissions,
 * the ad countdown, login as demo user 13900000000 / demo123), printing each screen as it opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = Servers.app()
        server.addUser("13900000000", "demo123")
        server.setStartAd(com.zalrevik.smart.support.servedPicture("ad/start.png"), "https://api.example/api/pages/ad.html")
        val app = RuntimeEnvironment.getApplication()
        // Registered before the first activity is built, so the splash screen is logged too; only
        // creation prints, and the other callbacks are empty.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = println("[screen] ${activity.javaClass.simpleName}")
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Granted up front so permission checks for fine and coarse location pass without any
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Robolectric.setupService(LocationService::class.java)
        // Robolectric does not run a real service binding; this maps a bindService for
        // LocationService's component to the binder from the locally created service, so code that
        // binds to it gets that IBinder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), location.onBind(Intent()))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Polls until the privacy dialog is the latest one shown, since its agree button can be
        // clicked only once it exists.
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
        println("[dialog] privacy agreement: agreed")
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.certain_button).performClick()
        val login = Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(nextScreen(splash).component!!.className)
            .asSubclass(Activity::class.java)).setup().get()
        login.findViewById<EditText>(R.id.mobile_num).setText("13900000000")
        login.findViewById<EditText>(R.id.password).setText("demo123")
        login.findViewById<ImageView>(R.id.ig_agree).performClick()
        login.findViewById<TextView>(R.id.login).performClick()
        println("[login] 13900000000")
        val shell = nextScreen(login)
        Robolectric.buildActivity(Activity::class.java.classLoader!!.loadClass(shell.component!!.className)
            .asSubclass(Activity::class.java), shell).setup()
        println("[done] the app is on its web shell")
    }
}
