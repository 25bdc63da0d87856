/*
 * Drives a phone-verification screen. When it opens, it checks that the user exists (skipped for
 * registration), requests an SMS code and runs a 60-second countdown on the send button. Typing
 * any code enables the next button, which verifies the code through userBuz and then branches on
 * the "type" extra set by open. Bind logs in with the WeChat openId, ChangePwd opens
 * ChangePasswordActivity, and Register and every other type open SetPasswordActivity. Work runs in
 * GlobalScope coroutines that report back through callbacks, and views are touched only inside
 * Dispatchers.Main launches.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.http.model.UserParam
import com.zalrevik.smart.wxapi.openId

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyIdentityActivity : MyBaseActivity() {


    private var userInfoData:UserInfoData? = null
    var phone:String = ""
    @Inject
    lateinit var userBuz: UserBuz
    /**
     * Injects userBuz during construction, so it is set before onCreate registers the click
     * handlers that use it.
     */
    init {
        activityComponent.inject(this)
    }
    companion object {
        /**
         * type defaults to VerifyIdentity, which matches none of the explicit branches in
         * checkCode and so takes the final else path.
         */
        fun open(context: Context,phone:String,userInfoData: UserInfoData? = null, type:EnterPhoneActivity.Companion.ENTER_TYPE = EnterPhoneActivity.Companion.ENTER_TYPE.VerifyIdentity){
            val intent = Intent(context,VerifyIdentityActivity::class.java)
            intent.putExtra("phone",phone)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.verify_identity)
        findViewById<TextView>(R.id.err_tip).visibility = View.GONE
        // The phone is read once here and is used by every request below.
        phone = intent.getStringExtra("phone").toString()
        findViewById<TextView>(R.id.send_code).setOnClickListener {
            showDialog()
            // Runs the user lookup first and requests a code only if it reports true. Each path
            // that reaches a callback dismisses the progress dialog.
            haveUser { have ->
                if(have) {
                    getCode { success ->
                        dismissDialog()
                        if (success) {
                            // The callback arrives from a GlobalScope coroutine, so the view
                            // changes are posted to the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                findViewById<TextView>(R.id.send_tip).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.send_tip).text =
                                    getString(R.string.code_have_send_to_your_phone) + phone
                                toast(getString(R.string.code_send_success))

                            }

                        }
                    }
                }else{
                    dismissDialog()
                    toast(getString(R.string.user_is_not_exist))

                }
            }
        }

        findViewById<EditText>(R.id.code_et).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // The next button is enabled only while the field is non-empty, and its background
                // is swapped to match.
                val code = findViewById<EditText>(R.id.code_et).text.toString()
                if (code.isNotEmpty()){
                    findViewById<TextView>(R.id.next_step).background = resources.getDrawable(R.drawable.orange_fc500_bg_solid_circle_25)
                    findViewById<TextView>(R.id.next_step).isEnabled = true
                }else{
                    findViewById<TextView>(R.id.next_step).background = resources.getDrawable(R.drawable.orange_light_bg_soild_circle_25)
                    findViewById<TextView>(R.id.next_step).isEnabled = false
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Fires the send handler as soon as the screen opens, so a code is requested without a
        // tap. It must come after the listener is set above.
        findViewById<TextView>(R.id.send_code).callOnClick()
        findViewById<TextView>(R.id.next_step).setOnClickListener {
            val code = findViewById<EditText>(R.id.code_et).text
            // Rejects an empty code even though the button is normally disabled in that state.
            if (code.isNullOrEmpty()){
                toast(getString(R.string.please_input_code))
                return@setOnClickListener
            }
            checkCode()
        }
    }

    private fun checkCode(){
        showDialog()
        // Any exception from the verification call or from the branches below hides the dialog and
        // shows err_tip. The view change is posted to Main because the handler runs off the main
        // thread.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            dismissDialog()
            GlobalScope.launch(Dispatchers.Main) {
                findViewById<TextView>(R.id.err_tip).visibility =
                    View.VISIBLE
            }
        }

        GlobalScope.launch(coroutineExceptionHandler) {
            val phoneCOde = findViewById<EditText>(R.id.code_et).text.toString()
            // The value returned here is passed to the next screen, along with the raw typed code.
            val code = userBuz.verificationCode(phoneCOde, phone)
            val type = intent.getSerializableExtra("type")
            if(type == EnterPhoneActivity.Companion.ENTER_TYPE.Bind){
                userBuz.loginWithWX(phone,openId,code){status,_ ->
                    if (status == 0) {
                        val loc = currentLocation
                        // currentLocation is read as comma-separated fields, and the third one is
                        // sent when at least three exist. For example, "a,b,c" sends "c", while
                        // "a,b" sends null.
                        if(loc.split(",").size >=3){
                            userBuz.updateUserInfo(loc.split(",")[2],
                                JPushInterface.getRegistrationID(this@VerifyIdentityActivity)
                            )
                        }else{
                            userBuz.updateUserInfo(null,
                                JPushInterface.getRegistrationID(this@VerifyIdentityActivity)
                            )
                        }
                        toast(getString(R.string.login_success))
                        pushToUM(this@VerifyIdentityActivity, "login", HashMap())
                        WebViewActivity.open(this@VerifyIdentityActivity)
                    }
                }
            }else if(type == EnterPhoneActivity.Companion.ENTER_TYPE.Register){
                SetPasswordActivity.open(this@VerifyIdentityActivity,phone,code,
                    findViewById<EditText>(R.id.code_et).text.toString(),
                    true,EnterPhoneActivity.Companion.ENTER_TYPE.Register)
            }else if(type == EnterPhoneActivity.Companion.ENTER_TYPE.ChangePwd){
                ChangePasswordActivity.open(this@VerifyIdentityActivity,phone,code,
                    findViewById<EditText>(R.id.code_et).text.toString(),
                    false,EnterPhoneActivity.Companion.ENTER_TYPE.ChangePwd)
            }else {
                SetPasswordActivity.open(
                    this@VerifyIdentityActivity, phone, code,
                    findViewById<EditText>(R.id.code_et).text.toString(),
                    false
                )
            }
            // Called once the chosen branch returns, so the screen closes after the next screen is
            // started or the login call is made.
            finish()
        }

    }

    private fun haveUser(resultFunc: (Boolean) -> Unit){
        // A number being registered is not expected to exist yet, so the lookup is skipped and the
        // result is reported as true.
        if(intent.getSerializableExtra("type") == EnterPhoneActivity.Companion.ENTER_TYPE.Register){
            resultFunc(true)
            return
        }
        // On failure the dialog is dismissed, but resultFunc is never called, so no code is
        // requested.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->

            handleException(throwable,application)
            dismissDialog()
        }

        GlobalScope.launch(coroutineExceptionHandler) {
            val have = userBuz.haveUser(UserParam("1", phone))
            resultFunc(have)

        }

    }
    private fun getCode(resultFunc:(Boolean)->Unit){
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->

            handleException(throwable,application)
            // A failure is reported as false, so the caller dismisses the dialog without showing a
            // message.
            resultFunc(false)
        }

        GlobalScope.launch(coroutineExceptionHandler) {
            val suc = userBuz.getMobileCode(phone)
            // This call only launches the countdown and returns immediately, so resultFunc is not
            // held up for the 60 seconds.
            delayForEnableGetCode()
            resultFunc(suc)
        }
    }
    private fun delayForEnableGetCode(){
        GlobalScope.launch {
            // Counts down from 60 to 1, updating the label once per second while the button stays
            // disabled.
            var time = 60
            while (time>0){
                launch(Dispatchers.Main) {
                    findViewById<TextView>(R.id.send_code).text = getString(R.string.code_time,time.toString())
                    findViewById<TextView>(R.id.send_code).isEnabled = false

                }
                delay(1000)
                time--
            }
            // After roughly 60 seconds the label resets and the button can request a new code.
            launch(Dispatchers.Main) {
                findViewById<TextView>(R.id.send_code).text = getString(R.string.get_code)
                findViewById<TextView>(R.id.send_code).isEnabled = true
            }


        }
    }
}
