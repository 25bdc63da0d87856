/*
 * Base activity that sends the user to the splash screen when isSplashed is false, and otherwise
 * styles the system bars through ImmersionBar using hooks that subclasses override. It owns a
 * loading dialog that is shown and hidden on the main thread and dismissed again on pause and
 * destroy. getResources is overridden so every lookup is adapted to DESIGN_WIDTH, with font scale
 * pinned to 1. Helpers open the service and privacy pages and check or open the device location
 * settings.
 */
package com.zalrevik.smart.app

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.base.BaseActivity
import com.zalrevik.smart.ui.SplashActivity
import com.zalrevik.smart.ui.isSplashed
import com.zalrevik.smart.view.LoadingDialog
import com.zalrevik.sumeida.ui.PrivacyWebViewActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class MyBaseActivity : BaseActivity() {

    /**
     * Built on the first showDialog or dismissDialog call, so activities that never load anything
     * create no dialog.
     */
    private val dialog: LoadingDialog by lazy { LoadingDialog(this) }
    var statusBarShowFlag = true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isSplashed) {
            val intent = Intent(this@MyBaseActivity, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts SplashActivity in a fresh task, removing
            // this activity and every other one already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // finish() does not return from this method, so return here to skip the bar setup below.
            finish()
            return
        }

        immersionBar()
    }

    /**
     * If a subclass returns false from needSetStatusBarColor, both bars become transparent over
     * the content with dark icons; otherwise both bars take getStatusBarColor and the font from
     * getStatusDarkFont.
     */
    open fun immersionBar() {
        if (needSetStatusBarColor()) {
            ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarDarkFont(getStatusDarkFont())
                .keyboardEnable(true)
                .navigationBarColor(getStatusBarColor())
                .init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .statusBarDarkFont(true)
                .barEnable(true)
                .init()
        }
    }

    /**
     * The work is posted to the UI thread, so any thread may call this. Dark font is chosen only
     * when color is exactly "#ffffff", so "#FFFFFF" gives a light font; when showFlag is false, no
     * color is applied and the navigation bar becomes transparent.
     */
    open fun immersionBar(color: String, showFlag: Boolean = true) {
        LogUtils.e("color $color showFlag $showFlag")

        runOnUiThread {
            if (showFlag) {
                ImmersionBar.with(this).statusBarColor(color).fitsSystemWindows(true).statusBarDarkFont(color == "#ffffff").keyboardEnable(true).navigationBarColor(color).init()
            }else{
                ImmersionBar.with(this).barEnable(true).transparentNavigationBar().init()
            }
        }
    }

    /**
     * Leaves the status bar color unchanged and sets only the font darkness and the navigation bar
     * color.
     */
    open fun immersionBar(color: String) {
        runOnUiThread {
            ImmersionBar.with(this).statusBarDarkFont(color == "#ffffff").navigationBarColor(color).keyboardEnable(true).init()
        }
    }

    open fun needSetStatusBarColor(): Boolean {
        return true
    }

    open fun getStatusBarColor(): Int {
        return R.color.white
    }

    open fun getStatusDarkFont(): Boolean {
        return true
    }

    open fun needFitSystem(): Boolean {
        return false
    }

    /**
     * Skipped once the activity is destroyed; the show is posted to the main dispatcher so
     * background callers can use it.
     */
    fun showDialog() {
        if (!this.isDestroyed) {
            MainScope().launch(Dispatchers.Main) {
                dialog.show()
            }
        }
    }

    fun dismissDialog() {
        if (!this.isDestroyed) {
            MainScope().launch(Dispatchers.Main) {
                dialog.dismiss()
            }
        }
    }

    override fun needRegisterFinishBroadcast(): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    /**
     * Opens the address stored in Hawk under "service", or a built-in page when nothing is stored;
     * "privacy" in openPrivacy works the same way.
     */
    fun openService(v: View) {
        if (Hawk.get<String>("service") == null) {
            PrivacyWebViewActivity.open(this, "http://docs.vendor.example/image/service.html", "")
        } else {
            PrivacyWebViewActivity.open(this, Hawk.get<String>("service"), "")
        }
    }

    fun openPrivacy(v: View) {
        if (Hawk.get<String>("privacy") == null) {
            PrivacyWebViewActivity.open(this, "http://docs.vendor.example/image/privacy.html", "")
        } else {
            PrivacyWebViewActivity.open(this, Hawk.get<String>("privacy"), "")
        }
    }

    open fun back(c: View) {
        onBackPressed()
    }

    /**
     * Every resource lookup comes through here. After the width is adapted, fontScale is forced to
     * 1 and xdpi to getWantXdpi, and updateConfiguration runs only when one of them differs.
     */
    override fun getResources(): Resources {
        val resources = AdaptScreenUtils
            .adaptWidth(
                super.getResources(),
                DESIGN_WIDTH)
        val wantXdpi = getWantXdpi(resources)
        val config = resources.configuration
        val displayMetrics = resources.displayMetrics
        //字体大小不跟随系统变化
        if (config.fontScale != 1f || displayMetrics.xdpi != wantXdpi) {
            if (config.fontScale != 1f) {
                config.fontScale = 1f
            }
            if (displayMetrics.xdpi != wantXdpi) {
                displayMetrics.xdpi = wantXdpi
            }
            resources.updateConfiguration(config, displayMetrics)
        }
        return resources
    }

    /**
     * Example: with widthPixels 1080, 72 * 1080 / 375 = 207.36; a 720-pixel-wide screen gives
     * 138.24.
     */
    private fun getWantXdpi(res: Resources): Float {
        val displayMetrics = res.displayMetrics
        // 目标xdpi = 屏幕像素宽度 * 72 / 设计图宽度
        return 72f * displayMetrics!!.widthPixels / DESIGN_WIDTH
    }

    /**
     * On API 19 and later, a missing LOCATION_MODE setting gives false and any mode other than OFF
     * gives true. Older versions count as enabled when the allowed-providers string is non-empty.
     */
    open fun isLocationEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 19) {
            //判断定位服务是否开启
            var locationMode = 0
            locationMode = try {
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                true
            } else {
                false
            }
        } else {
            val locationMode = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationMode)
        }
    }

    /**
     * The result returns to onActivityResult with REQUEST_CODE_LOCATION; runCatching swallows any
     * exception from starting the settings screen.
     */
    fun jump2LocationSetting() {
        runCatching {
            val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(locationIntent,
                REQUEST_CODE_LOCATION
            )
        }
    }
}
