/*
 * Tests the web shell's JavaScript bridge after webShell logs a user in and opens WebViewActivity.
 * Each test calls methods on the shared jsApi object as the page would, or drives the page's
 * WebView through its shadow. It then checks toasts, dialogs, started intents, Hawk, saved files
 * or the server's records. Every test logs in with a phone number of its own on the shared server.
 * The @After step restores the server's app version, so a newer version set in one test does not
 * reach another. waitUntil polls for asynchronous results, and nextScreen returns the next intent
 * an activity started.
 */
package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.bind
import com.zalrevik.smart.support.lastPageCall
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.servedPicture
import com.zalrevik.smart.support.sharedStorage
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.view.NoticeDialog
import android.view.View
import com.zalrevik.smart.R
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.http.model.AdDialogData
import org.json.JSONObject
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Bridge calls the page of the web shell makes, after a login. */
@RunWith(RobolectricTestRunner::class)
class WebShellTest {
    /**
     * Resets the version to 1.0.12, which the update test treats as equal to the installed app.
     */
    @After
    fun sameVersion() = Servers.app().setAppVersion("1.0.12")

    @Test
    fun thePageGetsTheTokenOfTheLogin() {
        webShell("13300000001")
        // getToken answers a JSON string whose access_token must equal the one kept in Hawk by the
        // login.
        assertEquals(Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info").access_token,
            org.json.JSONObject(jsApi.getToken()).getString("access_token"))
    }

    @Test
    fun aNewerAppVersionBringsTheUpdateDialogThatInstallsItAndAnEqualOneDoesNot() {
        val shell = webShell("13300000002").get()
        // With an equal version, checkVersion only shows the expected toast and no update dialog.
        jsApi.checkVersion()
        waitUntil { lastToast() == "已是最新版本" }
        assertFalse(ShadowDialog.getLatestDialog() is NoticeDialog)
        // 1.0.13 is newer than 1.0.12, so the next check brings the update dialog.
        Servers.app().setAppVersion("1.0.13")
        jsApi.checkVersion()
        waitUntil { ShadowDialog.getLatestDialog() is NoticeDialog }
        // Confirmed: the new package is downloaded and handed to the installer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.certain_button).performClick()
        // The next started intent is the installer's, typed as an Android package archive.
        val install = nextScreen(shell)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file the intent points to is read through the content resolver; its bytes are the
        // package body served for 1.0.13.
        val apk = shell.contentResolver.openInputStream(install.data!!)!!.use { it.readBytes() }
        assertEquals("apk 1.0.13", apk.decodeToString())
    }

    @Test
    fun logoutReturnsToTheLoginScreen() {
        val shell = webShell("13300000003").get()
        jsApi.toLogin()
        assertEquals(LoginActivity::class.java.name, nextScreen(shell).component!!.className)
        // toLogin also removes the stored login, not only the screen.
        assertTrue(!Hawk.contains("login_info"))
        // Back from a page opened at start, such as a pushed article, leads to the login screen too.
        InnerWebviewActivity.open(shell, "42", 1, OPEN_INNERFORM.Splash)
        // The inner page is built from the exact intent that the shell started.
        val inner = org.robolectric.Robolectric.buildActivity(InnerWebviewActivity::class.java, nextScreen(shell)).setup().get()
        inner.onBackPressed()
        assertEquals(LoginActivity::class.java.name, nextScreen(inner).component!!.className)
    }

    @Test
    fun aPostSharedToWeiboIsCreditedAndWeChatMustBeInstalled() {
        webShell("13300000004")
        val me = Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info").user_id
        // WeChat is not installed in the test's package manager, so the share ends in the expected
        // toast and not in a share.
        jsApi.shareToWechat("""{"fileTypeCode":"text","id":"76","descText":"Look"}""")
        waitUntil { lastToast() == "请安装微信" }
        jsApi.shareToWeibo("""{"fileTypeCode":"text","id":"77","descText":"Look"}""")
        // shares() can hold other tests' records, so the test waits for one credited to this user.
        waitUntil { Servers.app().shares().any { it.get("userId").asInt == me } }
        // single also fails if the share was credited twice.
        val share = Servers.app().shares().single { it.get("userId").asInt == me }
        assertEquals(77, share.get("fileUploadId").asLong.toInt())
    }

    @Test
    fun aPostOpenedByItsIdOpensItsDetailPageWithNoOtherPostsData() {
        val shell = webShell("13300000030")
        // The id extra carries the post id followed by && and more; only the part before && is
        // expected in the page's query.
        shell.newIntent(android.content.Intent(shell.get(), WebViewActivity::class.java).putExtra("id", "76&&image"))
        val query = android.net.Uri.parse("page://shell/?" + shadowOf(page()).lastLoadedUrl.substringAfter('?'))
        assertEquals("76", query.getQueryParameter("id"))
        for (name in listOf("pictureUpload", "pictureWidth", "pictureHeight", "realPublishId", "realPublishAt")) {
            // Comparing with "" fails both when a parameter carries data and when it is missing,
            // since a missing parameter gives null.
            assertEquals(name, "", query.getQueryParameter(name))
        }
    }

    /** The page's WebView, as the system runs it under the X5 shell. */
    private fun page() = mWebViw!!.view as android.webkit.WebView

    @Test
    fun thePagesDeviceListIsServedFromTheAppWithADeviceBoundSince() {
        webShell("13300000005").get()
        // The device is bound after the shell has opened, so its list must come from what the app
        // holds now, not from a list read at start.
        bind("C0:FF:EE:00:33:05", CUP_TYPE, "20003305", "CUP-3")
        // The request for the device-list URL is answered by the app's own WebViewClient, not by
        // the network.
        val answer = shadowOf(page()).webViewClient.shouldInterceptRequest(page(), com.zalrevik.smart.http.API_URL.GET_DEVICE_LIST_URL)
        val list = JSONObject(answer!!.data.readBytes().decodeToString()).getJSONObject("data").getJSONArray("waterCupDeviceBountDTOList")
        assertEquals("20003305", list.getJSONObject(0).getString("iaAddr"))
        // The bound device's ia address is also registered with the MQ layer, mapped to its type.
        assertEquals(CUP_TYPE, jsApi.mqBuz.getMqConnect()["20003305"])
    }

    @Test
    fun theActivityPageShowsTheNoticesOfTheUsersProvince() {
        Servers.app().addNotice("330000", "Spring ride", servedPicture("notice/spring.png"))
        // The second notice uses another code, so that the filter has something to exclude.
        Servers.app().addNotice("110000", "Elsewhere", servedPicture("notice/elsewhere.png"))
        val shell = webShell("13300000006").get()
        // The area code 330106 and the first notice's code 330000 share the prefix 33; 110000 does
        // not, so one notice is expected.
        currentLocation = "120.15,30.28,330106,Zhejiang,Hangzhou"
        // Finishing a page whose route ends in #/jiafu is what brings up the notice dialog here.
        shadowOf(page()).webViewClient.onPageFinished(page(), "file:///android_asset/dist/index.html#/jiafu")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ad_banner) != null }
        @Suppress("UNCHECKED_CAST")
        val banner = ShadowDialog.getLatestDialog().findViewById<com.youth.banner.Banner<AdDialogData, WebViewActivity.MBannerAdapter>>(R.id.ad_banner)
        val notices = banner.adapter
        // realCount counts the data items, not the extra pages a looping banner may add.
        assertEquals(1, notices.realCount)
        assertEquals("Spring ride", (notices.getData(0) as AdDialogData).title)
    }

    @Test
    fun anImageFromThePageIsSavedToTheAppsAlbum() {
        webShell("13300000007")
        sharedStorage()
        // A 4x4 PNG is sent as a base64 data URL; NO_WRAP keeps the encoding on one line with no
        // line breaks inside.
        val png = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        jsApi.saveImage("data:image/png;base64," + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP))
        // The album is a folder named after app_name under the external DCIM path.
        val album = java.io.File(com.blankj.utilcode.util.PathUtils.getExternalDcimPath(), org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.app_name))
        // The saved file is expected with a .jpeg name even though PNG bytes were sent. If the
        // folder is missing, listFiles returns null and the count fails.
        assertEquals(1, album.listFiles { f -> f.name.endsWith(".jpeg") }?.size)
    }

    @Test
    fun theSearchHistoryKeepsTheLatestTwentyDistinctKeywordsUntilCleared() {
        webShell("13300000009")
        jsApi.clearKeyWordHistory()
        (1..21).forEach { jsApi.storeToHistory("k$it") }
        jsApi.storeToHistory("k21")
        // Storing k21 again does not add a second k21, and the oldest entry k1 is dropped, which
        // leaves k2 to k21 joined by &.
        assertEquals((2..21).joinToString("&") { "k$it" }, jsApi.getKeyWordHistory())
        jsApi.clearKeyWordHistory()
        assertEquals("", jsApi.getKeyWordHistory())
    }

    @Test
    fun aLongPressedImageOfThePageIsSavedFromTheMenu() {
        webShell("13300000010")
        sharedStorage()
        // clickImage runs first, and the looper is idled so whatever it posts is in place before
        // the long press.
        jsApi.clickImage()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The hit test reports an image whose URL the server can serve, so the save has real bytes
        // to fetch.
        shadowOf(page()).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
            android.webkit.WebView.HitTestResult.IMAGE_TYPE, servedPicture("post/ride.png")))
        // The user long-presses the image.
        shadowOf(page()).onLongClickListener.onLongClick(page())
        // The first item of the long-press menu is the save action.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitUntil { lastToast() == org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.save_img_success) }
        val album = java.io.File(com.blankj.utilcode.util.PathUtils.getExternalDcimPath(), org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.app_name))
        // Files saved from the menu are named with a content_ prefix, which tells them apart from
        // bridge saves.
        assertEquals(1, album.listFiles { f -> f.name.startsWith("content_") }?.size)
    }

    @Test
    fun linksOpenInTheInnerPageWithTheTokenOrInABrowserWhenThePhoneHasOne() {
        val shell = webShell("13300000011").get()
        val token = Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info").access_token
        jsApi.openInnerWeb("http://shop.example/item?id=3")
        assertEquals("http://shop.example/item?id=3&token=$token", nextScreen(shell).getStringExtra("htmlId"))
        jsApi.openBrowser("http://shop.example/")
        // With no activity that can view the link, openBrowser shows the expected toast instead of
        // starting anything.
        waitUntil { lastToast() == "链接错误或无浏览器" }
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://shop.example/"))
        // Once a browser resolves ACTION_VIEW for that URL, openBrowser starts a chooser.
        shadowOf(shell.packageManager).addResolveInfoForIntent(view, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" }
        })
        jsApi.openBrowser("http://shop.example/")
        assertEquals(android.content.Intent.ACTION_CHOOSER, nextScreen(shell).action)
    }

    @Test
    fun thePlateKeyboardOpensWithThePagesNumberAndHandsTheConfirmedOneBack() {
        val shell = webShell("13300000012").get()
        // The page passes its current plate number, which the keyboard is expected to hand back
        // unchanged.
        jsApi.showSoftKeyboard("浙A12345")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The keyboard is a VehicleDialog fragment on the shell, found after the looper has run
        // its show.
        val keyboard = shell.supportFragmentManager.fragments.first { it is com.zalrevik.smart.view.VehicleDialog }.requireView()
        keyboard.findViewById<View>(R.id.certain_button).performClick()
        // The result goes back to the page as an onSoftKeyboardDismiss call, with 0 as its first
        // argument.
        waitUntil { lastPageCall()?.startsWith("onSoftKeyboardDismiss(0") == true }
        assertTrue(lastPageCall()!!.contains("浙A12345"))
    }

    @Test
    fun navigationOpensTheMapAppWhenThePhoneHasItAndSaysSoWhenNot() {
        val shell = webShell("13300000013").get()
        val route = "amapuri://route/plan/?dlat=30.28&dlon=120.15"
        jsApi.jumpToGaode(route)
        // Without the map app installed, jumpToGaode shows the expected toast.
        waitUntil { lastToast() == "应用未安装" }
        // A package with the map app's name is installed, and the same call then targets that
        // package.
        shadowOf(shell.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        jsApi.jumpToGaode(route)
        val map = nextScreen(shell)
        assertEquals("com.autonavi.minimap", map.`package`)
        // The route URI reaches the map app unchanged, as the intent's data.
        assertEquals(route, map.dataString)
    }

    @Test
    fun thePageColoursTheBarsAndShowsAndHidesTheLoadingDialog() {
        val shell = webShell("13300000014").get()
        jsApi.setStatusBarColor("#123456")
        // The colour set from the page is checked on the navigation bar.
        waitUntil { shell.window.navigationBarColor == android.graphics.Color.parseColor("#123456") }
        jsApi.showLoading()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val loading = ShadowDialog.getLatestDialog()
        jsApi.disMissLoading()
        // The dialog kept from showLoading must stop showing once disMissLoading runs.
        waitUntil { !loading.isShowing }
    }
}
