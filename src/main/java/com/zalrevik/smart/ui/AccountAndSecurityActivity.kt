/*
 * An Android account-settings screen that opens the password-change flow, asks for confirmation
 * before deleting the account, and starts a WeChat authorization to bind the account. The
 * bound-state label is filled once from the fetched user info, and it switches to bound whenever
 * the shared isWXBind flag turns true. A confirmed deletion runs on a global coroutine. If it
 * succeeds, the screen logs the user out, detaches the jsApi BLE and MQ listeners, and restarts at
 * LoginActivity in a cleared task.
 */
package com.zalrevik.smart.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialog.v3.CustomDialog
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.wxApi
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.view.NoticeDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Top-level, so it outlives this activity and any holder can set it. It starts false, and
 * observers receive its current value when they start.
 */
var isWXBind = MutableLiveData<Boolean>(false)
class AccountAndSecurityActivity : MyBaseActivity() {

    @Inject
    lateinit var userBuz: UserBuz
    lateinit var dialog:NoticeDialog

    init {
        // Injection runs in init, before onCreate reads userBuz.
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)
        findViewById<ConstraintLayout>(R.id.set_pwd).setOnClickListener {
            EnterPhoneActivity.open(this,EnterPhoneActivity.Companion.ENTER_TYPE.ChangePwd)
        }
        findViewById<ConstraintLayout>(R.id.delete_account).setOnClickListener {
            runOnUiThread {
                // The dialog content is set up in this callback. The cancel button only dismisses
                // the dialog.
                CustomDialog.build(this, R.layout.notice_layout, { dialog, v ->
                    val tv = v.findViewById<TextView>(R.id.tv_msg)
                    tv.text="是否永久注销用户"
                    v.findViewById<TextView>(com.flyco.tablayout.R.id.cancel_button).setOnClickListener {
                        dialog.doDismiss()
                    }
                    v.findViewById<TextView>(R.id.confirm_button).setOnClickListener {
                        delete()
                    }
                }).setCancelable(true)
                    .setFullScreen(true)
                    .show()
            }
        }
        findViewById<ConstraintLayout>(R.id.bound_wechat).setOnClickListener {
            val isWXAppInstalled = wxApi?.isWXAppInstalled
            isWXAppInstalled!!.let {
             // When WeChat is missing, a toast is shown and no auth request is sent.
             if(!it){
                 ToastUtils.showShort("您还未安装微信客户端!")
                 return@setOnClickListener
             }
            }
            val req: SendAuth.Req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state value travels through the authorization round trip unchanged.
            req.state = "jf_wx_bind"
            wxApi?.sendReq(req)
        }
        isWXBind.observe(this){
            // Only true changes the label; a later false leaves it as bound.
            if(it){
                MainScope().launch {
                    findViewById<TextView>(R.id.tv_bound_state).text=getString(R.string.is_bound)
                }
            }
        }
         userBuz.getUserInfo {
             // With null user info the label keeps its layout default.
             if(null == it)return@getUserInfo
             runOnUiThread {
                 // Both a null and an empty openid count as not bound.
                 if (it.wxOpenid.isNullOrEmpty()){
                     findViewById<TextView>(R.id.tv_bound_state).text=getString(R.string.not_bound)
                 }else{
                     findViewById<TextView>(R.id.tv_bound_state).text=getString(R.string.is_bound)
                 }
             }
         }
    }

    fun delete(){
        val handle = CoroutineExceptionHandler { _, t ->
            handleException(t,application)
        }
        // GlobalScope keeps the deletion running after this activity finishes, and any throw goes
        // to handleException.
        GlobalScope.launch(handle) {
            val deleted = userBuz.delete()
            if (deleted){
                userBuz.userExit()
                // If jsApi is null, the user is still logged out, but no navigation happens.
                jsApi?.apply {
                    this.bleConnectBuz.removeNotifyDataListener(bleListener)
                    // LiveData observers must be removed on the main thread.
                    GlobalScope.launch(Dispatchers.Main){
                        this@apply.bleConnectBuz.connectStatusData.removeObserver(connectStatusReceiver)
                    }
                    this.mqBuz.removeMqDataListener(mqListener)
                    this.mqBuz.unRegister()
                    val intent = Intent(this.activity, LoginActivity::class.java).apply {
                        // Clearing the task means Back cannot return to the logged-in screens.
                        this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    this.activity.startActivity(intent)
                    this.activity.finish()
                }
            }
        }
    }
}
