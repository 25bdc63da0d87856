/*
 * Runs a forgot-password screen where the user enters a phone number, requests a code, then enters
 * the code to continue to password setup. Tapping send first asks UserBuz whether the user exists,
 * then requests a code and starts a 60-second countdown that disables the send button. Tapping
 * next verifies the code and hands the result to SetPasswordActivity. Network calls run in
 * GlobalScope coroutines, each with an exception handler that dismisses the progress dialog shown
 * before the call.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.UserParam
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_forget_password.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPasswordActivity: MyBaseActivity() {

    @Inject
    lateinit var userBuz: UserBuz

    /**
     * Holds the running countdown so onDestroy can cancel it; each new countdown overwrites it.
     */
    private var countdownJob: Job? = null

    init {
        // Injection happens in the initializer, so userBuz is filled in before onCreate and before
        // any click listener reads it.
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        err_tip.visibility = View.GONE
        send_tip.visibility = View.GONE
        back_icon.setOnClickListener {
            finish()
        }
        send_code.setOnClickListener {
            showDialog()
            // Chained callbacks: a true result from haveUser leads to getCode, and false hides the
            // dialog and reports that the user does not exist.
            haveUser {it->
                if(it){
                    getCode{it->
                        if(it){
                            dismissDialog()
                            // The callback is invoked from a GlobalScope coroutine with no
                            // dispatcher set, so the view updates are posted to the main thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                send_tip.visibility = View.VISIBLE
                                send_tip.text = getString(R.string.code_have_send_to_your_phone) + mobile_num.text
                                toast(getString(R.string.code_send_success))
                            }
                        }else{
                            dismissDialog()
                        }
                    }
                }else{
                    dismissDialog()
                    toast(getString(R.string.user_is_not_exist))
                }
            }
        }
        next_step.setOnClickListener {
            checkCode()
        }
        mobile_num.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Both watchers apply the same rule, combining their own new text with the other
            // field. For example, phone "138" with an empty code keeps next disabled, and typing
            // one code digit enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var ps = s.toString()
                var code = code_et.text.toString()
                if(ps.length > 0 && code.length > 0){
                    next_step.background = resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
                    next_step.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
                    next_step.isEnabled = true
                }else{
                    next_step.setTextColor(ColorUtils.getColor(R.color.orange_light))
                    next_step.background = resources.getDrawable(R.drawable.orange_light_bg_circle_25)
                    next_step.isEnabled = false
                }
            }
        })
        code_et.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var code = s.toString()
                var ps = mobile_num.text.toString()
                if(ps.length > 0 && code.length > 0){
                    next_step.background = resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
                    next_step.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
                    next_step.isEnabled = true
                }else{
                    next_step.setTextColor(ColorUtils.getColor(R.color.orange_light))
                    next_step.background = resources.getDrawable(R.drawable.orange_light_bg_circle_25)
                    next_step.isEnabled = false
                }
            }
        })
        // No text change has fired yet at this point, so the button starts disabled.
        next_step.isEnabled = false
    }

    private fun checkCode(){
        showDialog()
        // Any exception from the verification coroutine lands here. It hides the dialog, then on
        // the main thread shows the error tip, and on API 21 and above swaps in the error
        // background, because Context.getDrawable(int) needs Lollipop.
        var cel = CoroutineExceptionHandler { _, _ ->
            dismissDialog()
            GlobalScope.launch(Dispatchers.Main) {
                err_tip.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    code_et.background = getDrawable(R.drawable.shape_et_login_bg_err)
                }
            }
        }
        GlobalScope.launch(cel) {
                    val userBuz = this@ForgetPasswordActivity.userBuz
                    var code = code_et.text.toString()
                    var mobile = mobile_num.text.toString()
                    val res = userBuz.verificationCode(code,mobile)

                    // After verification returns, the phone, the verification result and the code
                    // are forwarded with the flag false, and this screen closes so back does not
                    // return to it.
                    SetPasswordActivity.open(this@ForgetPasswordActivity,mobile_num.text.toString(),res,code_et.text.toString(),false)
                    finish()
        }
    }

    private fun haveUser(resultFunc:(b: Boolean) ->Unit){
        GlobalScope.launch(CoroutineExceptionHandler { _, e ->
            handleException(e,application)
            dismissDialog()
        }) {
            val userBuz = this@ForgetPasswordActivity.userBuz
            // The request pairs the fixed value "1" with the number currently typed.
            var user = UserParam("1",mobile_num.text.toString())
            val u = userBuz.haveUser(user)
            resultFunc(u)
        }
    }

    internal fun getCode(resultFunc:(b: Boolean) ->Unit){
        GlobalScope.launch(CoroutineExceptionHandler { _, e ->
            handleException(e,application)
            dismissDialog()
        }) {
            val userBuz = this@ForgetPasswordActivity.userBuz
            var mobile = mobile_num.text.toString()
            val res = userBuz.getMobileCode(mobile)
            // The countdown is launched as its own job and not awaited, so resultFunc runs right
            // after the code request returns.
            delayForEnableGetCode()

            resultFunc(res)
        }
    }

    // 60-second countdown before another code can be requested
    private fun delayForEnableGetCode(){
        countdownJob = GlobalScope.launch {
            // i is decremented before each display, so the button shows 59 down to 0, one step per
            // second. After that it is re-enabled with its normal label.
            var i = 60
            while (i >0){
                --i
                launch(Dispatchers.Main) {
                    send_code.text = getString(R.string.code_time,i.toString())
                    send_code.isEnabled = false
                }

                delay(1000)
            }
            launch(Dispatchers.Main) {
                send_code.text = getString(R.string.get_code)
                send_code.isEnabled = true
            }
        }
    }
    override fun onDestroy() {
        // Cancelling stops the countdown from writing to views after the activity is gone.
        countdownJob?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts the screen from the given activity with no extras.
         */
        fun open(context: Activity){
            context.startActivity(Intent(context,ForgetPasswordActivity::class.java))
        }
    }

}
