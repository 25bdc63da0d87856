/*
 * Collects a new password twice and checks it against a rule (at least one digit, one uppercase
 * letter, 6 to 20 characters), then submits it one of three ways chosen from the launching
 * intent's extras. The companion open() packs username, code, randomStr, isRegister and type into
 * the intent, and the finish button's handler reads them back. A type of Register goes to a
 * WeChat-linked login; otherwise isRegister picks doRegister or resetPwd. Each path shows a
 * progress dialog first and must dismiss it on success, failure or exception. The pattern string
 * is used both compiled, for live feedback while typing, and raw, for the final check at submit
 * time.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.wxapi.openId

import kotlinx.android.synthetic.main.activity_set_password.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import java.util.regex.Pattern

import javax.inject.Inject

class SetPasswordActivity : MyBaseActivity() {
    /**
     * Injection runs while the instance is constructed, before onCreate, so userBuz is assigned by
     * the time any click handler can use it.
     */
    init {
        activityComponent.inject(this)
    }

    /**
     * All network calls (register, login, reset, profile update) go through this object.
     */
    @Inject
    lateinit var userBuz: UserBuz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)

        // Runs once before any typing, so the button state reflects the initial passwordFlag of
        // false.
        changeFinishButton()
        password!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // r must match the whole string: "abc123" fails for lack of an uppercase letter,
                // while "Abc123" passes, turning the rule hint green and setting passwordFlag to
                // true.
                passwordFlag = if (r!!.matcher(s.toString()).matches()) {
                    val myImageDrawable = resources.getDrawable(R.mipmap.icon_green_hook)
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to the intrinsic size first.
                    myImageDrawable.setBounds(0, 0, myImageDrawable.intrinsicWidth, myImageDrawable.intrinsicHeight)
                    password_rule.setCompoundDrawables(myImageDrawable, null, null, null)
                    password_rule.setTextColor(resources.getColor(R.color.green_3dc1))
                    true
                } else {
                    val myImageDrawable = resources.getDrawable(R.mipmap.icon_gray_hook)
                    myImageDrawable.setBounds(0, 0, myImageDrawable.intrinsicWidth, myImageDrawable.intrinsicHeight)
                    password_rule.setCompoundDrawables(myImageDrawable, null, null, null)
                    password_rule.setTextColor(resources.getColor(R.color.text_color_99))

                    false
                }
                changeFinishButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The repeat field only refreshes the button here; the two fields are compared only when
        // finish is clicked.
        repeat_password!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeFinishButton()
            }
        })
        // Toggles between showing the characters and masking them, swapping the eye icon to match.
        show.setOnClickListener {
            passwordShow = !passwordShow
            if (passwordShow) {
                show.setImageResource(R.mipmap.icon_pwd_able)
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                show.setImageResource(R.mipmap.icon_pwd_unable)
                password.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }

        repeatshow.setOnClickListener {
            repeatPasswordShow = !repeatPasswordShow
            if (repeatPasswordShow) {
                repeatshow.setImageResource(R.mipmap.icon_pwd_able)
                repeat_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                repeatshow.setImageResource(R.mipmap.icon_pwd_unable)
                repeat_password.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
        }

        // On Huawei devices at API 27 or higher, both fields are forced to the plain text input
        // class while keeping a masking transformation.
        if (RomUtils.isHuawei() && Build.VERSION.SDK_INT >= 27) {
            password.inputType = InputType.TYPE_CLASS_TEXT
            password.transformationMethod = PasswordTransformationMethod.getInstance()
            repeat_password.inputType = InputType.TYPE_CLASS_TEXT
            repeat_password.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        finish_tv.setOnClickListener {
            // The match is checked first, so two empty fields pass this test and are caught by the
            // emptiness check below.
            if (password.text.toString() != repeat_password.text.toString()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(getString(R.string.password_not_same))
                return@setOnClickListener
            }

            val pwdStr = password.text.toString()

            if (pwdStr.isEmpty()) {
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("密码不能为空!")
                return@setOnClickListener
            }

            // Repeats the live regex at submit time; on failure it builds one message naming each
            // unmet part, e.g. "abcdefg" gets the missing-uppercase and missing-digit fragments
            // but not the length one.
            if (!RegexUtils.isMatch(pattern, pwdStr)) {
                var errorStr = "密码"

                if (!RegexUtils.isMatch(".*[A-Z]+.*$", pwdStr)) {
                    errorStr += "缺少大写英文、"
                }
                if (!RegexUtils.isMatch(".*[0-9]+.*$", pwdStr)) {
                    errorStr += "缺少数字、"
                }
                if (pwdStr.length > 20 || pwdStr.length < 6) {
                    errorStr += "不符合长度、"
                }

                // Each fragment ends with a separator character, and the substring drops the
                // trailing one.
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(errorStr.substring(0, errorStr.length - 1))
                return@setOnClickListener
            }

            // The dialog is shown before branching, so every path below has to dismiss it.
            showDialog()
            // open() defaults type to Bind, so only callers that pass Register explicitly reach
            // this branch.
            if (intent.getSerializableExtra("type") == EnterPhoneActivity.Companion.ENTER_TYPE.Register) {
                // GlobalScope does not run on the main thread, so the handler dismisses the dialog
                // through MainScope.
                GlobalScope.launch(CoroutineExceptionHandler { _, e ->
                    handleException(e, application)
                    MainScope().launch { dismissDialog() }
                }) {
                    // A missing extra becomes the literal text "null" through toString.
                    var username = intent.getStringExtra("username").toString()
                    // Copies the top-level openId imported from the wxapi package into a local of
                    // the same name.
                    var openId = openId
                    var code = intent.getStringExtra("code").toString()
                    var password = password.text.toString()
                    // On success, RecommendCareActivity is opened on the main dispatcher; either
                    // way, the activity finishes after the callback.
                    userBuz.loginWithWX(username, openId, code, password, { success ->
                        if (success) {
                            MainScope().launch(Dispatchers.Main) {
                                RecommendCareActivity.open(this@SetPasswordActivity)
                            }
                        } else {
                            toast(msg = getString(R.string.other_wrong))
                        }
                        finish()
                    })
                }

                return@setOnClickListener
            }

            // A false isRegister means this screen is resetting a forgotten password.
            if (intent.getBooleanExtra("isRegister", false)) {
                doRegister()
            } else {
                resetPwd()
            }

        }

    }

    /**
     * Sets the finish button's enabled state, background and text colour; called once at creation
     * and on every edit to either field.
     */
    private fun changeFinishButton() {
        if (passwordFlag && repeat_password!!.text.toString().length >= 0) {
            finish_tv.isEnabled = true
            finish_tv.background = resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
            finish_tv.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
        } else {
            finish_tv.isEnabled = true
            finish_tv.background = resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
            finish_tv.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
        }
    }

    private fun doRegister() {
        // Runs on the main scope; any exception goes to handleException and the dialog is
        // dismissed.
        MainScope().launch(CoroutineExceptionHandler { _, e ->
            handleException(e, application)
            dismissDialog()
        }) {
            var username = intent.getStringExtra("username").toString()
            var password = password.text.toString()
            var code = intent.getStringExtra("code").toString()
            var randomStr = intent.getStringExtra("randomStr").toString()
            var response = userBuz.doRegister(username, password, code, randomStr)
            // Success requires a non-null response whose data casts to true.
            if (response != null && (response as BaseResponse<Boolean>).data as Boolean) {
                toast(msg = getString(R.string.register_success))
                var isFirst: Boolean = Hawk.get("APP_FIRST_REGISTER", true)
                // Logs in right away with the credentials just registered; the empty callback
                // ignores the result.
                userBuz.doLogin(
                    intent.getStringExtra("username").toString(),
                    this@SetPasswordActivity.password.text.toString(),
                    {}
                )
                // currentLocation is split on commas, and its third part is sent along with the
                // push registration ID when present, e.g. "a,b,c" sends "c"; otherwise only the
                // registration ID is sent.
                if (currentLocation.split(",").size >= 3) userBuz.updateUserInfo(
                    currentLocation.split(",")[2], JPushInterface.getRegistrationID(this@SetPasswordActivity)
                )
                else userBuz.updateUserInfo(jPushToken = JPushInterface.getRegistrationID(this@SetPasswordActivity))
                pushToUM(this@SetPasswordActivity, "register", HashMap<String, String>())
                // Stores the account and password in Hawk under fixed keys.
                Hawk.put("account", intent.getStringExtra("username").toString())
                Hawk.put("password", this@SetPasswordActivity.password.text.toString())
                // The dialog is dismissed before moving on to SetUserPropertiesActivity and
                // finishing.
                dismissDialog()
                SetUserPropertiesActivity.open(this@SetPasswordActivity)
                finish()
            } else {
                dismissDialog()
                // The server's message is preferred; the local register_error string is used when
                // there is none.
                toast(msg = response?.msg ?: getString(R.string.register_error))
            }
        }
    }

    /**
     * Follows the same flow as doRegister, but casts the response straight to Boolean. On false,
     * the activity stays open so the user can retry.
     */
    private fun resetPwd() {
        MainScope().launch(CoroutineExceptionHandler { _, e ->
            handleException(e, application)
            dismissDialog()
        }) {
            var username = intent.getStringExtra("username").toString()
            var password = password.text.toString()
            var code = intent.getStringExtra("code").toString()
            var randomStr = intent.getStringExtra("randomStr").toString()
            var response = userBuz.doForgetPwd(username, password, code, randomStr)
            if (response as Boolean) {
                dismissDialog()
                toast(msg = getString(R.string.reset_pwd_success))
                finish()
            } else {
                dismissDialog()
                toast(msg = getString(R.string.other_wrong))
            }
        }
    }

    /**
     * Written only by the password watcher; true while the password field matches r.
     */
    private var passwordFlag = false
    /**
     * Both visibility flags start false, matching the fields' initially masked state.
     */
    var passwordShow = false
    var repeatPasswordShow = false

    /**
     * The two lookaheads require at least one digit and one uppercase letter anywhere, then
     * .{6,20} bounds the length: "Abcde1" passes, while "Abcdefg" and "A1b" fail.
     */
    val pattern = "^(?=.*\\d)(?=.*[A-Z]).{6,20}$"
    val r = Pattern.compile(pattern)

    companion object {
        // type defaults to Bind; passing null stores a null extra, which never equals Register, so
        // the isRegister branch decides.
        fun open(
            context: Context, username: String, randomStr: String, code: String, isRegister: Boolean,
            type: EnterPhoneActivity.Companion.ENTER_TYPE? = EnterPhoneActivity.Companion.ENTER_TYPE.Bind
        ) {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra("username", username)
            intent.putExtra("code", code)
            intent.putExtra("randomStr", randomStr)
            intent.putExtra("isRegister", isRegister)
            // The enum is stored as a Serializable extra and read back with getSerializableExtra
            // for the equality check.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
