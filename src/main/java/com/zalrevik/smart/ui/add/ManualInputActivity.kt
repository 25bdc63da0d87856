/*
 * Lets the user type a 15-digit IMEI to bind a mirror whose serial number came in through open. On
 * commit, the text is checked against the pattern, then deviceBuz.bindMirror runs in a GlobalScope
 * coroutine, and any thrown exception goes to handleException. A true result shows a success toast
 * and starts WebViewActivity as the root of a new task. Invalid input only shows a toast.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.MirrorBindBody
import com.zalrevik.smart.ui.WebViewActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class ManualInputActivity : MyBaseActivity() {

    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var userBuz: UserBuz
    /**
     * Accepts exactly fifteen digits and nothing else, e.g. "123456789012345" passes, while 14
     * digits or any letter fails.
     */
    var regex = "^\\d{15}$"

    /**
     * Injection runs in the constructor, so deviceBuz and userBuz are set before onCreate uses
     * them.
     */
    init {
        activityComponent.inject(this)
    }

    companion object {

        /**
         * The serial is stored under the "id" key as a Long and read back with a default of 0.
         */
        fun open(context: Activity, sn: Long) {
            context.startActivity(
                Intent(context, ManualInputActivity::class.java)
                    .putExtra("id", sn)
                    .putExtra("typeId", com.zalrevik.smart.base.MIRROR_TYPE)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maunal_input)

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            finish()
        }
        // The scan button also just closes this screen.
        findViewById<ImageView>(R.id.scan_code).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.commit).setOnClickListener {
            val imei = findViewById<EditText>(R.id.et_imei).text.toString()
            LogUtils.d(imei)
            if (imei matches Regex(regex) && imei.length == 15) {
                LogUtils.e("符合正则校验")
                GlobalScope.launch(CoroutineExceptionHandler { _, e ->
                    handleException(e, application)
                }) {
                    // Only a true result leads anywhere; on false the user stays here with no
                    // message.
                    deviceBuz.bindMirror({
                        if (it) {
                            val intent = Intent(this@ManualInputActivity, WebViewActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the current back stack, so back from
                            // WebViewActivity does not return to the add flow.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            toast(resources.getString(R.string.bound_success))
                            startActivity(intent)
                        }
                    }, MirrorBindBody(
                        intent.getStringExtra("typeId").toString(),
                        intent.getLongExtra("id", 0), imei
                    ))
                }
            } else {
                toast(getString(R.string.no_regex_imei))
            }
        }
    }
}
