package com.zalrevik.smart.ui

import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.view.NoticeDialog
import org.junit.After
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
    @After
    fun sameVersion() = Servers.app().setAppVersion("1.0.12")

    @Test
    fun thePageGetsTheTokenOfTheLogin() {
        webShell("13300000001")
        assertEquals(Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info").access_token,
            org.json.JSONObject(jsApi.getToken()).getString("access_token"))
    }

    @Test
    fun aNewerAppVersionBringsTheUpdateDialogAndAnEqualOneDoesNot() {
        webShell("13300000002")
        jsApi.checkVersion()
        waitUntil { lastToast() == "已是最新版本" }
        assertFalse(ShadowDialog.getLatestDialog() is NoticeDialog)
        Servers.app().setAppVersion("1.0.13")
        jsApi.checkVersion()
        waitUntil { ShadowDialog.getLatestDialog() is NoticeDialog }
    }

    @Test
    fun logoutReturnsToTheLoginScreen() {
        val shell = webShell("13300000003").get()
        jsApi.toLogin()
        assertEquals(LoginActivity::class.java.name, nextScreen(shell).component!!.className)
        assertTrue(!Hawk.contains("login_info"))
    }

    @Test
    fun aPostSharedToWeiboIsCreditedAndWeChatMustBeInstalled() {
        webShell("13300000004")
        val me = Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info").user_id
        jsApi.shareToWechat("""{"fileTypeCode":"text","id":"76","descText":"Look"}""")
        waitUntil { lastToast() == "请安装微信" }
        jsApi.shareToWeibo("""{"fileTypeCode":"text","id":"77","descText":"Look"}""")
        waitUntil { Servers.app().shares().any { it.get("userId").asInt == me } }
        val share = Servers.app().shares().single { it.get("userId").asInt == me }
        assertEquals(77, share.get("fileUploadId").asLong.toInt())
    }
}
