/*
 * Tests the launch path: the splash's privacy dialog and ad countdown, login against the shared
 * app server, the login screen's links, and MainActivity's permission request. Before each test,
 * location is granted and LocationService's binder is registered, so any activity that binds it
 * gets an answer. Tests set app-wide values such as isSplashed and currentLocation before building
 * activities. They read the outcome through Hawk, the latest toast and the intents that nextScreen
 * returns. Later steps depend on earlier ones: the last login test reuses the login kept by its
 * second login.
 */
package com.zalrevik.smart.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.zalrevik.sumeida.ui.PrivacyWebViewActivity

/** The launcher: privacy dialog, ad countdown, then the login screen or, logged in, the web shell. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Taken once for each test instance; each test puts in only the user or ad it needs, under a
     * phone number of its own.
     */
    private val server = Servers.app()

    @Before
    fun grantLocationAndServeIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Robolectric.setupService(LocationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), location.onBind(Intent())
        )
    }

    @Test
    fun firstStartAsksForPrivacyThenShowsTheAdAndCountsDownToLogin() {
        // A served picture and a page link are set as the start ad, so the splash has an image to
        // load.
        server.setStartAd(com.zalrevik.smart.support.servedPicture("ad/start.png"), "https://api.example/api/pages/ad.html")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
        // The dialog's confirm button is clicked directly, without a touch.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.certain_button).performClick()
        // nextScreen returns once the splash has started its next activity, and by then the
        // countdown has run; the check only needs second to be below 3.
        val next = nextScreen(splash)
        assertTrue("the ad counted down", splash.second < 3)
        // The ad image loads after the splash moves on, so the test polls for the drawable.
        waitUntil { splash.findViewById<ImageView>(R.id.iv_splash).drawable != null }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The confirmation is kept under isConfirm; the second login test sets the same key so
        // that its splash skips the dialog.
        assertTrue(Hawk.get("isConfirm", false))
    }

    /**
     * Sets isSplashed so the login screen is built as if the splash had already run. Fills both
     * fields, clicks the agreement box and then login, and returns the activity so the caller can
     * read what it started.
     */
    private fun login(phone: String, password: String): LoginActivity {
        isSplashed = true
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mobile_num).setText(phone)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<ImageView>(R.id.ig_agree).performClick()
        login.findViewById<TextView>(R.id.login).performClick()
        return login
    }

    @Test
    fun loginShowsTheServersRefusalThenOpensTheWebShellAndTheNextStartSkipsLogin() {
        // Only the password "right" is known to the server for this number.
        server.addUser("13800000002", "right")
        // A new process: the tick starts Umeng's analytics, with no toast of its own.
        com.umeng.commonsdk.UMConfigure.isInit = false
        login("13800000002", "wrong")
        // Waits for the server's refusal to come back as the latest toast, with the exact text the
        // test expects.
        waitUntil { lastToast() == "用户名或密码错误" }
        // Waiting for the analytics start as well means the count below also covers any toast that
        // start could add, so one toast means the refusal was the only one.
        waitUntil { com.umeng.commonsdk.UMConfigure.isInit }
        assertEquals(1, ShadowToast.shownToastCount())

        // The third comma field, 320100, is the area code the server is later expected to hold for
        // the user.
        currentLocation = "118.8,32.0,320100,,,"
        val login = login("13800000002", "right")
        assertEquals(WebViewActivity::class.java.name, nextScreen(login).component!!.className)
        // The account that logged in is kept in Hawk under ACCOUNT.
        assertEquals("13800000002", Hawk.get(ACCOUNT, ""))
        assertEquals(login.getString(R.string.login_success), lastToast())
        // The code reaches the server some time after the login, so the test polls the user's
        // record.
        waitUntil { server.user("13800000002")!!.get("code")?.asString == "320100" }
        // Reset so later tests start with empty location fields.
        currentLocation = ",,,,,"

        // With the confirmation set and the login from above still kept, a new splash goes
        // straight to the web shell.
        Hawk.put("isConfirm", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(WebViewActivity::class.java.name, nextScreen(splash).component!!.className)
    }

    @Test
    fun theLoginScreenLeadsToSmsLoginRegisterAndThePrivacyPage() {
        isSplashed = true
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.to_msg_login).performClick()
        assertEquals(MessageLoginActivity::class.java.name, nextScreen(login).component!!.className)
        login.findViewById<TextView>(R.id.to_register_account).performClick()
        assertEquals(RegisterActivity::class.java.name, nextScreen(login).component!!.className)
        // openPrivacy is called directly, with the decor view as its view argument.
        login.openPrivacy(login.window.decorView)
        assertEquals(PrivacyWebViewActivity::class.java.name, nextScreen(login).component!!.className)
    }

    @Test
    fun theMainScreenAsksForItsPermissionsAndNamesTheOnesRefused() {
        // CAMERA is granted before MainActivity starts, so it is not among the permissions asked
        // for and refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The user turns the rest down on the system's dialog, then declines to open the settings.
        val ask = shadowOf(main).nextStartedActivity
        // The names of the permissions MainActivity asked for, read from the request intent it
        // started.
        val names = ask.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Every permission asked for is answered as denied, using the platform's extra keys for
        // names and results.
        shadowOf(main).receiveResult(ask, android.app.Activity.RESULT_OK, Intent()
            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { android.content.pm.PackageManager.PERMISSION_DENIED }))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        // The refusal toast begins with permission_refuse and then names the refused permissions.
        waitUntil { lastToast()?.startsWith(main.getString(R.string.permission_refuse)) == true }
        assertTrue(lastToast()!!.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // A granted permission must not appear among the refused ones.
        assertFalse(lastToast()!!.contains(android.Manifest.permission.CAMERA))
    }
}
