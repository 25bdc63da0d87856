/*
 * Lets a user enter a new password twice, checks it against a format rule and submits it through
 * one of three server flows chosen from the launching intent. open packs username, randomStr,
 * code, isRegister and type as extras, and the finish button's handler reads them back. Each
 * keystroke in either field reruns changeFinishButton, so the button is enabled only while
 * passwordFlag is set and both fields match. A type of Register goes to loginWithWX; otherwise
 * isRegister picks doRegister or resetPwd, which dismiss the dialog on both outcomes and in their
 * exception handlers.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.LogUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.wxapi.openId

import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_password.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ChangePasswordActivity : MyBaseActivity() {
    /**
     * Starts false; each tap on show flips it, and the new value picks both the icon and the
     * transformation of the first field.
     */
    var passwordShow = false
    var repeatPasswordShow = false
    /**
     * Written only by the password field's watcher, so typing in repeat_password alone reuses the
     * last rule result.
     */
    private var passwordFlag = false

    companion object {
        /**
         * type defaults to ChangePwd; isRegister only decides the flow when type is not Register.
         */
        fun open(
            context: Context,
            username: String,
            randomStr: String,
            code: String,
            isRegister: Boolean,
            type : EnterPhoneActivity.Companion.ENTER_TYPE = EnterPhoneActivity.Companion.ENTER_TYPE.ChangePwd
        ) {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.putExtra("username", username)
            intent.putExtra("code", code)
            intent.putExtra("randomStr", randomStr)
            intent.putExtra("isRegister", isRegister)
            // Stored as a Serializable extra so the finish handler can compare it with the enum
            // constant Register.
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var userBuz: UserBuz

    /**
     * Injection runs in the constructor, so userBuz is assigned before onCreate wires any handler
     * that uses it.
     */
    init {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        LogUtils.e(intent.getSerializableExtra("type"))

        password.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // For example, "abc123" fails for lack of an uppercase letter, "Abc123" passes, and
            // any 21-character input fails.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 6 to 20 characters with at least one digit and one uppercase letter
                passwordFlag = Pattern.compile("^(?=.*\\d)(?=.*[A-Z]).{6,20}\$").matcher(s.toString()).matches()
                if(passwordFlag){
                    val drawable = resources.getDrawable(R.mipmap.icon_green_hook)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to the intrinsic size first or the icon would not show.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    password_rule.setCompoundDrawables(drawable , null , null ,null)
                    password_rule.setTextColor(resources.getColor(R.color.green_3dc1))
                }else{
                    val drawable = resources.getDrawable(R.mipmap.icon_gray_hook)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    password_rule.setCompoundDrawables(drawable , null , null ,null)
                    password_rule.setTextColor(resources.getColor(R.color.text_color_99))
                }
                // Runs after passwordFlag is updated so the button state uses the new rule result.
                changeFinishButton()
            }

        })

        repeat_password.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the match check changes here; the rule part of the button state comes from
                // the stored passwordFlag.
                changeFinishButton()
            }

        })

        show.setOnClickListener {
            passwordShow = !passwordShow
            if (passwordShow){
                show.setImageResource(R.mipmap.icon_pwd_able)
                // Shows the characters as typed instead of masking them.
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                show.setImageResource(R.mipmap.icon_pwd_unable)
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        repeatshow.setOnClickListener {
            repeatPasswordShow = !repeatPasswordShow
            if (repeatPasswordShow){
                repeatshow.setImageResource(R.mipmap.icon_pwd_able)
                repeat_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                repeatshow.setImageResource(R.mipmap.icon_pwd_unable)
                repeat_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }

        }

        finish_tv.setOnClickListener {
            showDialog()
            // If the extra is missing or any other type, the else branch handles it.
            if (intent.getSerializableExtra("type") == EnterPhoneActivity.Companion.ENTER_TYPE.Register){
                val errorHandle = CoroutineExceptionHandler { _, it ->
                    handleException(it,application)
                }
                GlobalScope.launch(errorHandle) {
                    // A missing extra gives the text "null" here rather than an exception, because
                    // toString is called on a nullable String.
                    val loginId = intent.getStringExtra("username").toString()
                    val companyCode = intent.getStringExtra("code").toString()
                    val password = password.text.toString()
                    userBuz.loginWithWX(loginId, openId,companyCode, password) { success ->
                        if (success) {
                            MainScope().launch(Dispatchers.Main){
                                RecommendCareActivity.open(this@ChangePasswordActivity)
                            }
                        } else {
                            toast(getString(R.string.other_wrong))
                        }
                        // Runs after either branch, so this screen closes whether the login
                        // succeeded or not.
                        finish()
                    }
                }
            }else{
                if (intent.getBooleanExtra("isRegister", false)) {
                    doRegister()
                } else {
                    resetPwd()
                }
            }
        }
    }

    private fun changeFinishButton() {
        // For example, "Abc123" against "Abc12" disables the button; once the repeat field reads
        // "Abc123" it is enabled.
        if (passwordFlag && password.text.toString() == repeat_password.text.toString()){
            finish_tv.isEnabled = true
            finish_tv.setBackground(resources.getDrawable(R.drawable.orange_fc500_bg_solid_circle_25))
        }else{
            finish_tv.isEnabled = false
            finish_tv.setBackground(resources.getDrawable(R.drawable.orange_light_bg_soild_circle_25))
        }
    }

    private fun doRegister() {
        val errorHandle = CoroutineExceptionHandler { _, it ->
            handleException(it,application)
            dismissDialog()
        }
        MainScope().launch(errorHandle) {
            val username = intent.getStringExtra("username").toString()
            // The right side still names the EditText, because the local String is not declared
            // until this line ends.
            val password = password.text.toString()
            val code = intent.getStringExtra("code").toString()
            val randomStr = intent.getStringExtra("randomStr").toString()

            val result = userBuz.doRegister(username, password, code, randomStr)
            // A null result or a false data field counts as failure; the server's msg is shown
            // when present, otherwise register_error.
            if (result == null || !result.data) {
                dismissDialog()
                toast(if (result?.msg == null) getString(R.string.register_error) else result?.msg)
                return@launch
            } else {
                toast(getString(R.string.register_success))
                // The callback is empty, so the login outcome does not change the steps that
                // follow.
                userBuz.doLogin(username, password) {
                }

                // With currentLocation "a,b,c" the third piece "c" is uploaded as the region; with
                // fewer than three pieces only the push registration ID is sent.
                if(currentLocation.split(",").size >= 3){
                    //上传地区信息以及推送id
                    userBuz.updateUserInfo(
                        currentLocation.split(",")[2],
                        JPushInterface.getRegistrationID(this@ChangePasswordActivity)
                    )
                }else{
                    //推送id
                    userBuz.updateUserInfo(
                        null,
                        JPushInterface.getRegistrationID(this@ChangePasswordActivity)
                    )
                }

                pushToUM(this@ChangePasswordActivity, "register", HashMap())
                // Stores the account and password only after a successful registration.
                Hawk.put("account", intent.getStringExtra("username").toString())
                // The qualified access is needed because the local String password shadows the
                // EditText inside this coroutine.
                Hawk.put("password", this@ChangePasswordActivity.password.text.toString())
                dismissDialog()
                // The next screen opens before this one finishes, so the user does not return here
                // with Back.
                SetUserPropertiesActivity.open(this@ChangePasswordActivity)
                finish()
            }
        }
    }

    private fun resetPwd() {
        val errorHandle = CoroutineExceptionHandler { _, it ->
            handleException(it,application)
            dismissDialog()
        }
        MainScope().launch(errorHandle) {
            val username = intent.getStringExtra("username").toString()
            val password = password.text.toString()
            val code = intent.getStringExtra("code").toString()
            val randomStr = intent.getStringExtra("randomStr").toString()

            // On failure the screen stays open with the typed values, so the user can tap finish
            // again.
            if (userBuz.doForgetPwd(username, password, code, randomStr)) {
                dismissDialog()
                toast(getString(R.string.reset_pwd_success))
                finish()
            } else {
                dismissDialog()
                toast(getString(R.string.other_wrong))
            }
        }
    }
}
