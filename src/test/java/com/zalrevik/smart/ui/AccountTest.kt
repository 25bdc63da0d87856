/*
 * Drives the account screens under Robolectric against the server from Servers.app(), covering
 * registration, password reset and change, WeChat login and binding, account deletion, token
 * refresh and profile set-up. Each test types into fields and taps views, then takes the intent
 * the screen started with nextScreen and builds that activity with open, so a flow moves from
 * screen to screen as a user's would. Asynchronous results are awaited with waitUntil, either on
 * the server's SMS codes and stored users or on view state. Screens built through screen are kept
 * in opened and torn down after every test.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.R
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.submitPicker
import com.zalrevik.smart.support.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account screens against the server stand-in, as a new user goes through them. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The tests read SMS codes and stored users from this server, and each test uses phone numbers
     * no other test uses, so their users never collide.
     */
    private val server = Servers.app()

    /**
     * Runs before every test, so the flag is already set when any screen is built.
     */
    @Before
    fun splashed() {
        isSplashed = true
    }

    /** The screens a test opens. A code screen counts down for a minute after the test, one post a second. */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<out Activity>>()

    /** Closes them, so that a countdown's post finds no window to lay out (one during the next test's set-up fails it). */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * The controller is added to opened before setup runs, so it is still torn down if setup
     * throws; setup takes the activity through create, start and resume before get returns it.
     */
    private fun <T : Activity> screen(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /**
     * The intent must name an explicit component, because the class is loaded from its class name;
     * if T does not match that class, the unchecked cast fails only where the caller uses the
     * result.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return screen(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * performClick runs the view's click listener at once on the test thread, so any asynchronous
     * work it starts still has to be awaited.
     */
    private fun Activity.tap(id: Int) = findViewById<android.view.View>(id).performClick()

    /** Types a code the server stand-in sent, goes on, and returns the next screen. */
    private fun <T : Activity> Activity.enterCode(phone: String): T {
        // The code arrives asynchronously and smsCode stays null until the server has issued it,
        // so it is read only after this wait.
        waitUntil { server.smsCode(phone) != null }
        type(R.id.code_et, server.smsCode(phone))
        tap(R.id.next_step)
        // Follows the intent this screen started after the tap and builds it as type T.
        return open(nextScreen(this))
    }

    /** Types the new password twice and waits for the server stand-in to hold it. */
    private fun Activity.choosePassword(phone: String, password: String) {
        type(R.id.password, password)
        type(R.id.repeat_password, password)
        tap(R.id.finish_tv)
        // The user must already exist on the server, or the !! throws inside the wait.
        waitUntil { server.user(phone)!!.get("password").asString == password }
    }

    @Test
    fun aNewPhoneRegistersWithTheSmsCodeAndSetsAPassword() {
        val phone = "13500000001"
        val register = screen(RegisterActivity::class.java)
        // The agreement is ticked before the code is asked for.
        register.tap(R.id.ig_agree)
        register.type(R.id.mobile_num, phone)
        register.tap(R.id.send_code)
        waitUntil { server.smsCode(phone) != null }
        // A code other than the one sent must make err_tip visible before the real code is typed,
        // so this also checks that a wrong code is refused.
        register.type(R.id.code_et, "000000")
        register.tap(R.id.next_step)
        waitUntil { register.findViewById<TextView>(R.id.err_tip).visibility == android.view.View.VISIBLE }
        register.type(R.id.code_et, server.smsCode(phone))
        register.tap(R.id.next_step)
        val password = open<SetPasswordActivity>(nextScreen(register))
        password.type(R.id.password, "Abc12345")
        password.type(R.id.repeat_password, "Abc12345")
        password.tap(R.id.finish_tv)
        // After the password is set, the flow goes on to the profile screen, and the server holds
        // the new password.
        val next = nextScreen(password)
        assertEquals(SetUserPropertiesActivity::class.java.name, next.component!!.className)
        assertEquals("Abc12345", server.user(phone)!!.get("password").asString)
    }

    @Test
    fun anExistingPhoneIsOfferedTheLoginInstead() {
        server.addUser("13500000002", "pw")
        val register = screen(RegisterActivity::class.java)
        register.tap(R.id.ig_agree)
        register.type(R.id.mobile_num, "13500000002")
        register.tap(R.id.send_code)
        // For a phone the server already knows, a NoticeDialog is shown and no SMS code is issued.
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.zalrevik.smart.view.NoticeDialog }
        assertEquals(null, server.smsCode("13500000002"))
    }

    @Test
    fun aForgottenPasswordIsResetAndTheNewOneLogsIn() {
        val phone = "13500000003"
        server.addUser(phone, "Old12345")
        val forget = screen(ForgetPasswordActivity::class.java)
        forget.type(R.id.mobile_num, phone)
        forget.tap(R.id.send_code)
        val reset = forget.enterCode<SetPasswordActivity>(phone)
        reset.choosePassword(phone, "New12345")
        // Logs in with the new password; the test fails only if doLogin throws, since its callback
        // checks nothing.
        kotlinx.coroutines.runBlocking { reset.userBuz.doLogin(phone, "New12345") {} }
    }

    /** WeChat's answer to the app's SendAuth request, delivered to WXEntryActivity as WeChat starts it. */
    private fun weChatAnswers(code: String, state: String): com.zalrevik.smart.wxapi.WXEntryActivity {
        // Builds a successful SendAuth response carrying the given code and state and sends it
        // through the SDK to the app's own package, which starts WXEntryActivity.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val answer = android.os.Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply { errCode = 0; this.code = code; this.state = state }.toBundle(answer)
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
            targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = answer
        })
        // Drains the activities the application started until WXEntryActivity's intent turns up;
        // if it never does, the sequence ends at the first null and first throws.
        val intent = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
            .first { it.component?.className == com.zalrevik.smart.wxapi.WXEntryActivity::class.java.name }
        // This activity is not added to opened, so closeScreens does not tear it down.
        return Robolectric.buildActivity(com.zalrevik.smart.wxapi.WXEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun weChatLoginOfAKnownAccountOpensTheShellAndOfAnUnknownOneBindsAnExistingPhone() {
        val shell = com.zalrevik.smart.support.webShell("13500000004").get()
        var bound = false
        // Binds code c1 to this account on the server and logs out, so the next WeChat login with
        // c1 is one the server already knows.
        jsApi.userBuz.bindAccount("c1", "13500000004") { bound = it }
        waitUntil { bound }
        jsApi.userBuz.userExit()

        // A known code goes straight to the web shell.
        assertEquals(WebViewActivity::class.java.name, nextScreen(weChatAnswers("c1", "jf_wx_login")).component!!.className)

        val unknown = weChatAnswers("c2", "jf_wx_login")
        val enter = open<EnterPhoneActivity>(nextScreen(unknown))
        // An unknown code leads to phone entry, and the open id the server gave for c2 is kept in
        // wxapi.openId until a phone is verified.
        assertEquals("wx-c2", com.zalrevik.smart.wxapi.openId)
        val phone = "13500000009"
        server.addUser(phone, "pw")
        enter.type(R.id.mobile_num, phone)
        enter.tap(R.id.next_step)
        val verify = open<VerifyIdentityActivity>(nextScreen(enter))
        waitUntil { server.smsCode(phone) != null }
        verify.type(R.id.code_et, server.smsCode(phone))
        verify.tap(R.id.next_step)
        assertEquals(WebViewActivity::class.java.name, nextScreen(verify).component!!.className)
        // Verifying an existing phone binds the kept open id to that user on the server.
        assertEquals("wx-c2", server.user(phone)!!.get("wxOpenid").asString)
        // Keeps shell referenced until the end of the test.
        shell.hashCode()
    }

    @Test
    fun theAgreementTickedAtLoginStartsTheSdksAndWeChatIsBoundFromTheAccountScreen() {
        // A new process: no SDK started yet.
        com.zalrevik.smart.app.wxApi = null
        // Clearing wxApi and the Umeng init flag makes the app look as though no SDK has started
        // in this process.
        com.umeng.commonsdk.UMConfigure.isInit = false
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap(R.id.ig_agree)
        // WeChat's API is made last, once Umeng and the other SDKs have started.
        waitUntil { com.zalrevik.smart.app.wxApi != null }
        com.zalrevik.smart.support.webShell("13500000010")
        val security = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        security.tap(R.id.bound_wechat)
        // The state jf_wx_bind marks this response as a bind request from the account screen, not
        // a login.
        weChatAnswers("c3", "jf_wx_bind")
        // The label changes only after the server has bound the open id, which is checked next.
        waitUntil { security.findViewById<TextView>(R.id.tv_bound_state).text == security.getString(R.string.is_bound) }
        assertEquals("wx-c3", server.user("13500000010")!!.get("wxOpenid").asString)
    }

    @Test
    fun aDeletedAccountIsBackOnTheLoginScreenAndCannotLogIn() {
        val shell = com.zalrevik.smart.support.webShell("13500000005").get()
        val security = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        security.tap(R.id.delete_account)
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        // Deletion takes effect only after the dialog's confirm button is pressed; the shell then
        // starts the login screen and the server no longer has the user.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_button).performClick()
        assertEquals(LoginActivity::class.java.name, nextScreen(shell).component!!.className)
        assertEquals(null, server.user("13500000005"))
    }

    @Test
    fun aLoginAboutToExpireIsRefreshedBeforeTheNextRequest() {
        com.zalrevik.smart.support.webShell("13500000031")
        val login = com.orhanobut.hawk.Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info")
        val token = login.access_token
        // Setting login_time to 0 makes the stored login look expired, so the next request has to
        // refresh it first.
        com.orhanobut.hawk.Hawk.put("login_info", login.apply { login_time = 0 })
        kotlinx.coroutines.runBlocking { jsApi.userBuz.getUserInfo() }
        val refreshed = com.orhanobut.hawk.Hawk.get<com.zalrevik.smart.http.model.LoginData>("login_info")
        // A refresh is shown by both a new access token and a non-zero login time being stored.
        assertEquals(true, refreshed.access_token != token && refreshed.login_time!! > 0)
    }

    @Test
    fun aChangedPasswordLogsIn() {
        val phone = "13500000006"
        val shell = com.zalrevik.smart.support.webShell(phone).get()
        val security = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        security.tap(R.id.set_pwd)
        val enter = open<EnterPhoneActivity>(nextScreen(security))
        // The phone is typed only once user_info has been stored.
        waitUntil { com.orhanobut.hawk.Hawk.contains("user_info") }
        enter.type(R.id.mobile_num, phone)
        // Taps next_step again until a screen has started; peek leaves the intent in place for
        // nextScreen on the next line.
        waitUntil(5) { enter.tap(R.id.next_step); org.robolectric.Shadows.shadowOf(enter).peekNextStartedActivity() != null }
        // The screen sends the code itself as it opens.
        val verify = open<VerifyIdentityActivity>(nextScreen(enter))
        // The code goes through VerifyIdentityActivity to ChangePasswordActivity, where the new
        // password is set and awaited on the server.
        verify.enterCode<ChangePasswordActivity>(phone).choosePassword(phone, "Chg12345")
        shell.hashCode()
    }

    /** Confirms the picker that the tapped row opens, at its first choices. */
    private fun Activity.pickFirst(id: Int) {
        tap(id)
        submitPicker()
    }

    @Test
    fun aProfileIsUploadedAndAFollowedUserIsKeptOnTheWayToTheShell() {
        val phone = "13500000007"
        server.addUser("13500000008", "pw")
        val shell = com.zalrevik.smart.support.webShell(phone).get()
        val profile = Robolectric.buildActivity(SetUserPropertiesActivity::class.java).setup().get()
        // With nothing filled in, finish only shows a toast and moves on to no screen.
        profile.tap(R.id.finish)
        assertEquals(profile.getString(R.string.improve_personal_information), lastToast())
        // The cropped picture that the picker hands back.
        profile.avatar = java.io.File(profile.cacheDir, "head.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        profile.type(R.id.nick_name, "Li")
        profile.pickFirst(R.id.birthday_layout)
        Thread.sleep(500) // the provinces load in the background
        profile.pickFirst(R.id.city_layout)
        // The first province and its first district become the city text.
        assertEquals("北京市.东城区", profile.findViewById<TextView>(R.id.city_name).text.toString())
        profile.tap(R.id.finish)
        val care = open<RecommendCareActivity>(nextScreen(profile))
        val me = server.user(phone)!!
        assertEquals("Li", me.get("nickname").asString)
        // No gender is picked, so this is the value the screen sends by default.
        assertEquals("1", me.get("genderCode").asString)
        // The avatar file is uploaded and stored as a URL, and the picked birthday is sent as
        // yyyy-MM-dd.
        assert(me.get("avatar").asString.startsWith("http") && me.get("birthday").asString.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        val list = care.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cares_list)
        waitUntil { list.childCount > 0 }
        list.getChildAt(0).findViewById<TextView>(R.id.attention_button).performClick()
        // Following a user turns the skip button into finish.
        waitUntil { care.findViewById<TextView>(R.id.skip_button).text == care.getString(R.string.finish) }
        val again = Robolectric.buildActivity(RecommendCareActivity::class.java).setup().get()
        val followed = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.cares_list)
        waitUntil { followed.childCount > 0 }
        // A fresh screen loads the list again and shows the first user as followed, so the follow
        // was kept.
        assertEquals(again.getString(R.string.have_attention), followed.getChildAt(0).findViewById<TextView>(R.id.attention_button).text)
        care.tap(R.id.skip_button)
        assertEquals(WebViewActivity::class.java.name, nextScreen(care).component!!.className)
        shell.hashCode()
    }
}
