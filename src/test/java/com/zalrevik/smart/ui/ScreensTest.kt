/*
 * Walks the app from the launcher by touch, on a 360 by 740 dp screen with native graphics. The
 * shared server gets a user first, location is granted and LocationService is bound. After that,
 * the privacy dialog, the login screen, its three links and the web shell are each checked and
 * crossed in turn. controlsOnScreen walks a view tree and asserts that every shown view with a
 * click listener has a size and fits the display. tap runs that check on one view, then sends a
 * down and an up at its middle through the root view, and asserts that only that view was clicked.
 */
package com.zalrevik.smart.ui

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowView

/**
 * On a phone of 360 by 740 dp, the way in from the launcher by touch: each control that a screen
 * listens to has a size and lies on the screen, and a touch at its middle reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreensTest {
    @Test
    fun theWayInFromTheLauncherIsOnScreenAndTakesTouches() {
        // The number and password added here are the ones typed into the login fields near the end
        // of the test.
        Servers.app().addUser("13900000000", "demo123")
        val app = RuntimeEnvironment.getApplication()
        // Location is granted and the service is bound by component name before the splash starts,
        // so a bind from the app to LocationService gets this service's binder.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Robolectric.setupService(LocationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationService::class.java), location.onBind(Intent()))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The privacy dialog appears later than setup returns, so the test polls until it is the
        // latest dialog.
        waitUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
        val privacy = ShadowDialog.getLatestDialog()
        controlsOnScreen(privacy.window!!.decorView)
        tap(privacy.findViewById(R.id.certain_button))
        // open builds whatever activity the splash started, so the login screen is the one the
        // splash chose.
        val login = open(nextScreen(splash))
        controlsOnScreen(login.window.decorView)
        tap(login.findViewById(R.id.ig_agree))
        tap(login.findViewById(R.id.show))
        // Each link starts another screen from the same login activity, which stays in place for
        // the next tap; only the controls of each new screen are checked.
        for (link in intArrayOf(R.id.forget_password, R.id.to_register_account, R.id.to_msg_login)) {
            tap(login.findViewById(link))
            controlsOnScreen(open(nextScreen(login)).window.decorView)
        }
        // The fields are filled directly; typing is not what this test checks.
        login.findViewById<EditText>(R.id.mobile_num).setText("13900000000")
        login.findViewById<EditText>(R.id.password).setText("demo123")
        tap(login.findViewById(R.id.login))
        val shell = open(nextScreen(login))
        // The page is taken as the first child of web_view_rl, and the looper is idled so its
        // layout has run before sizes are read.
        val page = shell.findViewById<ViewGroup>(R.id.web_view_rl).getChildAt(0)
        ShadowLooper.idleMainLooper()
        // The expected numbers are pixels, so they match the dp qualifiers only while one dp is
        // one pixel.
        assertEquals("the page fills the screen", listOf(360, 740), listOf(page.width, page.height))
    }

    /**
     * Loads the class named in the intent's component and builds it with that same intent, so the
     * extras set by the previous screen reach onCreate.
     */
    private fun open(intent: Intent): Activity = Robolectric.buildActivity(
        Activity::class.java.classLoader!!.loadClass(intent.component!!.className).asSubclass(Activity::class.java), intent
    ).setup().get()

    /**
     * getResourceEntryName throws for a view without an id, so every view named in a message needs
     * one.
     */
    private fun name(view: View) = view.resources.getResourceEntryName(view.id)

    /** Each shown view that the code listens to has a size and lies wholly on the screen. */
    private fun controlsOnScreen(root: View) {
        // Idles first so that pending layout and posted work are done before sizes and positions
        // are read.
        ShadowLooper.idleMainLooper()
        val screen = root.resources.displayMetrics
        fun check(view: View) {
            // isShown is false under any hidden ancestor, so a hidden view is skipped together
            // with its whole subtree.
            if (!view.isShown) return
            if (view.hasOnClickListeners()) {
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                assertTrue("${name(view)} has a size: ${view.width}x${view.height}", view.width > 0 && view.height > 0)
                // The bounds are inclusive. A 100x40 view at (250, 700) ends at x 350 and y 740,
                // so it passes on a 360x740 screen.
                assertTrue("${name(view)} lies on the screen: ${at.toList()} ${view.width}x${view.height}",
                    at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels)
            }
            // Children are checked depth first, including those inside views that have no listener
            // themselves.
            if (view is ViewGroup) (0 until view.childCount).forEach { check(view.getChildAt(it)) }
        }
        check(root)
    }

    /** Touches the middle of the view through its window, as a finger does, and checks that the view took it. */
    private fun tap(view: View) {
        // The view under test is also the root of this walk, so a hidden view passes here and
        // fails only at the final assertion.
        controlsOnScreen(view)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        // Touch coordinates are relative to the root view, so the window's own offset is removed.
        // For example, an 80x48 view at (40, 300) in a window at (0, 24) is touched at (80, 300).
        val window = IntArray(2).also { view.rootView.getLocationOnScreen(it) }
        val x = at[0] - window[0] + view.width / 2f
        val y = at[1] - window[1] + view.height / 2f
        val clicked = ArrayList<String>()
        val listener = View.OnClickListener { clicked += name(it) }
        // The global listener records every performClick while it is registered, so a click on a
        // parent or a second view makes the list differ from the single expected name.
        ShadowView.addGlobalPerformClickListener(listener)
        // Both events share one down time, so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        // The click for ACTION_UP is posted rather than run at once, so the looper is idled before
        // the listener is removed.
        ShadowLooper.idleMainLooper()
        ShadowView.removeGlobalPerformClickListener(listener)
        assertEquals("a touch at the middle of ${name(view)}", listOf(name(view)), clicked)
    }
}
