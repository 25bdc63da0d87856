/*
 * Screen where the user types a mobile number, with its behaviour set by the ENTER_TYPE passed in
 * the "type" extra. open starts it with that extra, and onCreate reads it back, wires the input
 * and builds the next-step handler. For Bind, the handler asks userBuz whether the number already
 * has another openId and continues as Bind or Register. For other types it compares the number
 * with the user info cached by getUserInfo and continues as ChangePwd. Either path opens
 * VerifyIdentityActivity and finishes this screen.
 */
package com.zalrevik.smart.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.wxapi.openId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnterPhoneActivity : MyBaseActivity() {

    init {
        // Injection runs in the constructor, so userBuz is set before onCreate or any click
        // handler uses it.
        activityComponent.inject(this)
    }

    var currentType: ENTER_TYPE? = null

    companion object {
        /**
         * The enum is stored as a Serializable extra under "type", which onCreate reads back.
         * Omitting the argument gives VerifyIdentity, while an explicit null is read back as null.
         */
        fun open(context: Context, type: ENTER_TYPE? = ENTER_TYPE.VerifyIdentity) {
            val intent = Intent(context, EnterPhoneActivity::class.java)
            intent.putExtra(
                "type",
                type
            )
            context.startActivity(intent)
        }

        enum class ENTER_TYPE {
            Bind, VerifyIdentity, Register, ChangePwd
        }
    }

    @Inject
    lateinit var userBuz: UserBuz


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_phone)

        /**
         * 默认没有错误提示
         */
        findViewById<TextView>(R.id.err_tip).visibility = View.GONE

        // A missing or null extra becomes null here and takes the non-Bind branch below.
        currentType = intent.getSerializableExtra("type") as ENTER_TYPE?
        if (currentType == ENTER_TYPE.Bind) {
            findViewById<TextView>(R.id.login_title).text =
                getString(R.string.bind_account)
        } else {
            // The return value is ignored; the call only fills userInfoData for the phone check in
            // the next-step handler.
            getUserInfo()
        }

        /**
         * 重置控件状态
         */
        findViewById<ImageView>(R.id.clear_text).setOnClickListener {
            findViewById<EditText>(R.id.mobile_num).setText("")
            findViewById<TextView>(R.id.err_tip).visibility = View.GONE
        }

        /**
         * 下一步
         */
        findViewById<EditText>(R.id.mobile_num).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The button is enabled only at exactly 11 characters. For example, 10 or 12
            // characters fall through to the disabled style below, as does an empty field.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().length > 0) {
                    if (s?.toString()?.length == 11) {
                        findViewById<TextView>(R.id.next_step).background = resources
                            .getDrawable(
                                R.drawable.orange_fc500_bg_solid_circle_25
                            )
                        findViewById<TextView>(R.id.next_step).isEnabled = true
                        return
                    }
                }
                findViewById<TextView>(R.id.next_step).background = resources
                    .getDrawable(
                        R.drawable.orange_light_bg_soild_circle_25
                    )
                findViewById<TextView>(R.id.next_step).isEnabled = false

            }

        })


        findViewById<TextView>(R.id.next_step).setOnClickListener {

            if (currentType == ENTER_TYPE.Bind) {

                // Inside launch, this refers to the coroutine scope, so the activity is captured
                // here for VerifyIdentityActivity.open.
                var that = this;
                GlobalScope.launch {
                    val mobile_num =
                        findViewById<EditText>(R.id.mobile_num).text.toString()
                    val openId = openId
                    /**
                     * 验证此手机号是否已经绑定微信
                     */
                    userBuz.verifyUserHasOtherOpenId(
                        mobile_num,
                        openId
                    ) { result, msg ->
                        if (result) {
                            // A true result from the check continues the flow as Bind. Otherwise,
                            // the same number is sent on as Register.
                            VerifyIdentityActivity.open(
                                that,
                                findViewById<EditText>(R.id.mobile_num).text.toString(),
                                null,
                                ENTER_TYPE.Bind
                            )
                        } else {
                            VerifyIdentityActivity.open(
                                that,
                                findViewById<EditText>(R.id.mobile_num).text.toString(),
                                null,
                                ENTER_TYPE.Register
                            )
                        }
                        // Finishing after opening the next screen keeps this one off the back
                        // stack.
                        finish()
                    }

                }
                return@setOnClickListener;
            }

            /**
             * 验证输入的是否是绑定的手机号
             */
            val user = userInfoData
            // If userInfoData is still null, the left side is null and never equals the text, so
            // the error tip is shown. For example, a stored phone of 13800000000 with the same
            // number entered opens verification as ChangePwd.
            if (user?.phone != findViewById<EditText>(R.id.mobile_num).text.toString()) {
                findViewById<TextView>(R.id.err_tip).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.err_tip).visibility = View.GONE
                /**
                 * 跳转到验证身份的页面
                 */
                VerifyIdentityActivity.open(
                    this,
                    findViewById<EditText>(R.id.mobile_num).text.toString(),
                    null,
                    ENTER_TYPE.ChangePwd
                )
                finish()
            }
        }
    }

    /**
     * Cache shared by getUserInfo and the next-step check.
     */
    private var userInfoData: UserInfoData? = null
    /**
     * Returns the cached value if present; otherwise it tries Hawk's "user_info" entry. If both
     * are empty, it starts a background load and returns null at once, so the field is only filled
     * once userBuz.getUserInfo completes. Any exception from that load goes to handleException
     * with the application context.
     */
    fun getUserInfo(): UserInfoData? {
        if (userInfoData == null) {
            userInfoData = Hawk.get("user_info", null)
            if (userInfoData == null) {
                GlobalScope
                    .launch(CoroutineExceptionHandler { _, exception ->
                        handleException(
                            exception,
                            MyApplication.myApplication as Application
                        )
                    }) {
                        userInfoData = userBuz.getUserInfo()
                    }
            }
        }
        return userInfoData
    }
}
