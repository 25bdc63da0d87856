/*
 * Drives registration by phone number: the user ticks the privacy agreement, enters a mobile
 * number, requests an SMS code and submits it. The send button first asks the server whether the
 * number already exists. If it does, a dialog offers the login screen; if not, a code is requested
 * and a 60-second countdown locks the button. Submitting verifies the code, sets up the analytics
 * and location SDKs if they are not yet initialised, then hands the number, returned token and
 * code to the password screen. agreeFlag and the two text fields decide both the next button's
 * look and whether submission proceeds, while network calls run in GlobalScope coroutines that
 * switch to Dispatchers.Main for UI changes.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.ColorUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.UserParam
import com.zalrevik.smart.service.mLocationService
import com.zalrevik.smart.view.NoticeDialog
import com.umeng.airec.RecAgent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterActivity : MyBaseActivity() {

  /**
   * Filled by the init block at construction, so it is ready before any click handler calls it.
   */
  @Inject
  lateinit var userBuz: UserBuz

  // 是否同意隐私协议
  var agreeFlag = false

  companion object {

    enum class REGISTER_TYPE {
      TYPE_REGISTER,//注册
    }

    /**
     * The enum goes in as a Serializable extra under "type"; nothing in this class reads it back.
     */
    fun open(context: Activity, type: REGISTER_TYPE = REGISTER_TYPE.TYPE_REGISTER) {
      val intent = Intent(context, RegisterActivity::class.java)
      intent.putExtra("type", type)
      context.startActivity(intent)
    }

  }

  init {
    activityComponent.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_register)

    err_tip.visibility = View.GONE
    send_tip.visibility = View.GONE
    // Ticking stores "isSelect" as true and calls initSDK, but unticking writes nothing here;
    // checkCode later stores the flag's actual value.
    ig_agree.setOnClickListener {
      agreeFlag = !agreeFlag
      if (agreeFlag) {
        ig_agree.setImageResource(R.drawable.icon_select)
        Hawk.put("isSelect", true)
        initSDK()
      } else {
        ig_agree.setImageResource(R.drawable.white_bg_gray_stroke_18)
      }
      // This is the same condition the two text watchers use, so the button style stays consistent
      // whichever input changed last.
      if (mobile_num.text.toString().isNotEmpty() &&
        code_et.text.toString().isNotEmpty() &&
        agreeFlag
      )
      {
        next_step.background =
          resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
        next_step.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
      }
      else
      {
        next_step.setTextColor(ColorUtils.getColor(R.color.orange_light))
        next_step.background = resources.getDrawable(R.drawable.orange_light_bg_circle_25)
      }
    }
    // Example: agreement ticked, number filled, code empty shows err_verification_message. If the
    // agreement is unticked, the agreement prompt shows whatever the fields hold.
    next_step.setOnClickListener {
      if (agreeFlag && mobile_num.text.toString().isNotEmpty() && code_et.text.toString()
          .isNotEmpty()
      ) {
        checkCode()
      } else {
        if (!agreeFlag) {
          toast(getString(R.string.click_safe) + getString(R.string.jf_user_agreement))
        } else {
          toast(getString(R.string.err_verification_message))
        }
      }
    }
    send_code.setOnClickListener {
      // Only the length is checked: exactly 11 characters pass, any other count stops here before
      // the loading dialog appears.
      if (mobile_num.length() != 11) {
        toast(resources.getString(R.string.mobile_not_comply))
        return@setOnClickListener
      }
      // The loading dialog opened here is closed on every outcome: the existing-user dialog, both
      // getCode results, or the exception handlers in haveUser and getCode.
      showDialog()
      haveUser {
        if (it) {
          // haveUser calls back from a background coroutine, so the dialog work is moved to the
          // main thread.
          GlobalScope.launch(Dispatchers.Main) {
            dismissDialog()
            val dialog = NoticeDialog(this@RegisterActivity)
            dialog.setNormalListener(object : NoticeDialog.NormalListener {
              override fun clicked(isConfirm: Boolean) {
                dialog.dismiss()
                if (isConfirm) {
                  LoginActivity.open(this@RegisterActivity)
                  finish()
                }
              }
            })
            dialog.show()
            dialog.setContentText(getString(R.string.username_is_exist))
          }
        } else {
          // true means the server reported the code as sent; false only closes the loading dialog.
          getCode {
            if (it) {
              GlobalScope.launch(Dispatchers.Main) {
                send_tip.visibility = View.VISIBLE
                send_tip.text =
                  getString(R.string.code_have_send_to_your_phone) + mobile_num.text
                toast(getString(R.string.code_send_success))
                dismissDialog()
              }
            } else {
              GlobalScope.launch(Dispatchers.Main) {
                dismissDialog()
              }
            }
          }
        }
      }
    }
    mobile_num.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
      ) {
        // Uses the new text s for the number and reads the code field directly, because
        // mobile_num.text may not reflect s yet inside onTextChanged.
        if (s.toString().isNotEmpty() && code_et.text.toString().isNotEmpty() && agreeFlag) {
          next_step.background =
            resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
          next_step.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
        } else {
          next_step.setTextColor(ColorUtils.getColor(R.color.orange_light))
          next_step.background = resources.getDrawable(R.drawable.orange_light_bg_circle_25)
        }
      }
    })
    code_et.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
      ) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
      ) {
        if (s.toString().isNotEmpty() && mobile_num.text.toString().isNotEmpty() && agreeFlag) {
          next_step.background =
            resources.getDrawable(R.drawable.orange_fc500_bg_circle_25)
          next_step.setTextColor(ColorUtils.getColor(R.color.orange_fc500))
        } else {
          next_step.setTextColor(ColorUtils.getColor(R.color.orange_light))
          next_step.background = resources.getDrawable(R.drawable.orange_light_bg_circle_25)
        }
      }
    })

  }

  // 校验验证码，通过后进入设置密码页
  private fun checkCode() {
    showDialog()
    // Any exception from the SDK setup or code verification lands here: the loading dialog closes
    // and err_tip is shown, posted to Main because the handler runs off the UI thread.
    val handler = CoroutineExceptionHandler { _, _ ->
      dismissDialog()
      GlobalScope.launch(Dispatchers.Main) {
        err_tip.visibility = View.VISIBLE
      }
    }

    GlobalScope.launch(handler) {
      Hawk.put("isSelect", agreeFlag)
      // SDK setup runs only while UMConfigure reports it is uninitialised. Location privacy
      // consent is recorded before mLocationService requests a location.
      if(!UMConfigure.isInit) {
        AMapLocationClient.updatePrivacyShow(
          this@RegisterActivity,
          true,
          true
        )
        AMapLocationClient.updatePrivacyAgree(this@RegisterActivity, true)
        mLocationService?.getLocation()
        UMConfigure.init(
          this@RegisterActivity,
          "YOUR_UMENG_APPKEY",
          "Umeng",
          UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        UMConfigure.setLogEnabled(false)
        MobclickAgent.setDebugMode(false)
        RecAgent.setDebugMode(false)
        RecAgent.init()
      }

      val code = code_et.text.toString()
      val mobile = mobile_num.text.toString()
      // If verification throws, the password screen is never opened and the handler above shows
      // the error tip.
      val token = userBuz.verificationCode(code, mobile)
      SetPasswordActivity.open(
        this@RegisterActivity,
        mobile_num.text.toString(),
        token,
        code_et.text.toString(),
        true
      )
      // Finishing removes this screen, so going back from the password screen skips it.
      finish()
    }
  }


  // 查询手机号码是否存在
  private fun haveUser(resultFunc: (result: Boolean) -> Unit) {
    // 设置异常捕获
    val handler = CoroutineExceptionHandler { _, exception ->
      handleException(exception, application)
      dismissDialog()
    }
    // 在单独的协程中执行网络请求
    GlobalScope.launch(handler) {
      val uParam = UserParam(type = "0", mobile_num.text.toString())
      val result = userBuz.haveUser(uParam)
      // The callback runs on this background coroutine, not the main thread.
      resultFunc(result)
    }
  }

  // 获取手机验证码
  internal fun getCode(resultFunc: (result: Boolean) -> Unit) {
    val handler = CoroutineExceptionHandler { _, exception ->
      handleException(exception, application)
      dismissDialog()
    }

    GlobalScope.launch(handler) {
      val phone = mobile_num.text.toString()
      val result = userBuz.getMobileCode(phone)
      // The countdown starts once getMobileCode returns without throwing, whether its result is
      // true or false.
      delayForEnableGetCode()
      resultFunc(result)
    }
  }

  // 60秒倒计时，结束后恢复获取验证码按钮
  private fun delayForEnableGetCode() {
    // Worked run: time starts at 60 and is decremented before each label, so the button shows 59
    // down to 0 one second apart. It stays disabled on every tick and is re-enabled with the
    // get_code text after about 60 seconds.
    GlobalScope.launch() {
      var time = 60
      while (time > 0) {
        time--
        launch(Dispatchers.Main) {
          send_code.text = getString(R.string.code_time, time.toString())
          send_code.isEnabled = false
        }
        delay((1000).toLong())
      }
      launch(Dispatchers.Main) {
        send_code.text = getString(R.string.get_code)
        send_code.isEnabled = true
      }
    }
  }

}
