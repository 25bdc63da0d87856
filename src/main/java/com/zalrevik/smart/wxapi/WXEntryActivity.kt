/*
 * Handles WeChat SDK callbacks routed through the Umeng callback activity. Requests of type 4 are
 * parsed from their JSON form, and the mediaObject's extInfo is passed to SplashActivity as "id".
 * Successful auth responses are routed by their state string: a login exchanges the code through
 * userBuz.loginWithWX, and a bind looks up the user's phone and calls bindAccount. A login result
 * of type 2 stores the openid in the top-level openId before opening EnterPhoneActivity in Bind
 * mode.
 */
package com.zalrevik.smart.wxapi

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.zalrevik.smart.R
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.BaseApplication
import com.zalrevik.smart.base.di.ActivityComponent
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.ui.EnterPhoneActivity
import com.zalrevik.smart.ui.SplashActivity
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.currentLocation
import com.zalrevik.smart.ui.isWXBind
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Shared across files; it stays empty until a type 2 login result writes it.
 */
var openId = ""

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {
    val activityComponent: ActivityComponent by lazy { BaseApplication.baseApplication.appComponent.activityComponent }

    init {
        // Injection runs during construction, so userBuz is set before any SDK callback reaches
        // onReq or onResp.
        activityComponent.inject(this)
    }

    @Inject
    lateinit var userBuz: UserBuz

    override fun onReq(req: BaseReq?) {
        LogUtils.e(intent.extras)
        LogUtils.e("$req   ${Gson().toJson(req)} ")
        val gson = Gson().toJson(req)

        // Only type 4 requests are forwarded; every request still reaches super.onReq below.
        if (req != null && req.type == 4) {
            // A missing message or mediaObject makes the chained calls throw, and the catch then
            // falls through to super.onReq without opening SplashActivity.
            try {
                //分享出去的参数
                val fromJson = JSONObject(gson)
                val message = fromJson.optJSONObject("message")
                //微信端返回来的
                val mediaObject = message.optJSONObject("mediaObject")
                val id = mediaObject.optString("extInfo")
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("id", id)
                LogUtils.e("LogUtils $id ")
                startActivity(intent)
                finish()
            } catch (e: Exception) {

            }
        }
        super.onReq(req)
    }

    override fun onResp(resp: BaseResp?) {//微信登录成功与否的回调
        LogUtils.e(resp)
        // Only errCode 0 responses are handled; any other code goes straight to super.onResp.
        if (resp!!.errCode == 0) {
            when (resp) {
                is SendAuth.Resp -> {
                    //登录
                    val authResp = resp as SendAuth.Resp
                    val code = authResp.code
                    LogUtils.e("code $code")
                    val state = authResp.state
                    // States other than these two strings are ignored.
                    when (state) {
                        "jf_wx_login" -> {
                            getAccessToken(code)
                        }
                        "jf_wx_bind" -> {
                            bindWx(code)
                        }
                    }
                }
                else -> {}
            }
        }
        super.onResp(resp)

    }

    fun bindWx(code: String) {
        userBuz.getUserInfo {
            // With no user info or no phone, binding is skipped.
            val phone = it?.phone ?: return@getUserInfo
            userBuz.bindAccount(code, phone) {
                // The bind result is posted on the UI thread so observers of isWXBind see it
                // there.
                runOnUiThread {
                    isWXBind.value = it
                }
            }
        }

    }

    fun getAccessToken(code: String) {
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        // The handler only prints exceptions from the launched coroutine.
        GlobalScope.launch(handler) {
            userBuz.loginWithWX(code) { type, openid ->
                when (type) {
                    0 -> {
                        // For "a,b,c" the third field "c" is sent with the JPush ID; with fewer
                        // fields, only the ID is sent.
                        if (currentLocation.split(",").size >= 3)
                            userBuz.updateUserInfo(
                                currentLocation.split(",")[2],
                                JPushInterface.getRegistrationID(this@WXEntryActivity)
                            )
                        else {
                            userBuz.updateUserInfo(jPushToken = JPushInterface.getRegistrationID(this@WXEntryActivity))
                        }
                        toast(msg = getString(R.string.login_success))
                        pushToUM(this@WXEntryActivity, "login", HashMap())
                        WebViewActivity.open(this@WXEntryActivity)
                    }
                    2 -> {
                        openId = openid
                        EnterPhoneActivity.open(this@WXEntryActivity, EnterPhoneActivity.Companion.ENTER_TYPE.Bind)

                    }
                }
            }
        }

    }
}
