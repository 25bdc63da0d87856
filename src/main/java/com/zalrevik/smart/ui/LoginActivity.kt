/*
 * Signs in with phone and password. The account field is prefilled from storage, and the login
 * button requires the agreement tick and non-empty fields. A successful login stores the
 * credentials, updates user info with a location field and the push id, then opens the web shell
 * and closes this screen. Other controls open password reset, registration, SMS login or a WeChat
 * authorization request.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.app.wxApi
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.UserBuz
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Storage keys for the last account and password; both are written after a successful login.
 */
const val PASSWORD = "password"
const val ACCOUNT: String = "account"

/**
 * Phone and password login, with the agreement tick and the links to register, reset the
 * password, log in by SMS code or by WeChat. A login opens the web shell.
 */
class LoginActivity : MyBaseActivity() {
    @Inject
    lateinit var userBuz: UserBuz

    /**
     * Starts false on every creation. The stored "isSelect" value is written when the box is
     * ticked but is not read here.
     */
    private var agreeFlag = false
    private var showPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        setContentView(R.layout.activity_to_login)
        val mobile = findViewById<EditText>(R.id.mobile_num)
        val password = findViewById<EditText>(R.id.password)
        mobile.setText(Hawk.get(ACCOUNT, ""))
        findViewById<ImageView>(R.id.back_icon).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ig_agree).setOnClickListener {
            agreeFlag = !agreeFlag
            (it as ImageView).setImageResource(if (agreeFlag) R.mipmap.icon_select else R.mipmap.icon_unselect)
            // Each tick, but not an untick, stores isSelect and calls initSDK again.
            if (agreeFlag) {
                Hawk.put("isSelect", true)
                initSDK()
            }
        }
        findViewById<ImageView>(R.id.show).setOnClickListener {
            showPassword = !showPassword
            password.transformationMethod =
                if (showPassword) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            (it as ImageView).setImageResource(if (showPassword) R.mipmap.icon_pwd_able else R.mipmap.icon_pwd_unable)
        }
        findViewById<TextView>(R.id.login).setOnClickListener {
            if (!agreeFlag) {
                toast(getString(R.string.click_safe) + getString(R.string.jf_user_agreement))
                return@setOnClickListener
            }
            val username = mobile.text.toString().trim()
            val pwd = password.text.toString()
            if (username.isEmpty() || pwd.isEmpty()) {
                toast(getString(R.string.mobile_not_comply))
                return@setOnClickListener
            }
            // The steps run in order on the main scope. Any exception goes to handleException and
            // skips the rest, so the success toast and navigation happen only after both calls
            // return.
            MainScope().launch(CoroutineExceptionHandler { _, throwable -> handleException(throwable) }) {
                userBuz.doLogin(username, pwd) {
                    Hawk.put(ACCOUNT, username)
                    Hawk.put(PASSWORD, pwd)
                }
                // Sends the third comma-separated field of currentLocation, or null when there are
                // fewer than three fields.
                userBuz.updateUserInfo(currentLocation.split(",").getOrNull(2), JPushInterface.getRegistrationID(this@LoginActivity))
                toast(getString(R.string.login_success))
                pushToUM(this@LoginActivity, "login", HashMap())
                // Set before the web shell opens.
                loginFlag = true
                WebViewActivity.open(this@LoginActivity)
                finish()
            }
        }
        findViewById<TextView>(R.id.forget_password).setOnClickListener { ForgetPasswordActivity.open(this) }
        findViewById<TextView>(R.id.to_register_account).setOnClickListener { RegisterActivity.open(this) }
        findViewById<TextView>(R.id.to_msg_login).setOnClickListener { MessageLoginActivity.open(this) }
        findViewById<ImageView>(R.id.to_wxLogin).setOnClickListener {
            if (wxApi?.isWXAppInstalled != true) {
                toast("您还未安装微信客户端!")
                return@setOnClickListener
            }
            // Sends an authorization request with the user-info scope and a fixed state string.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "jf_wx_login"
            wxApi?.sendReq(req)
        }
    }

    companion object {
        fun open(context: Activity) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
