/*
 * Shows a SIM card's screen. On creation it reads the "iccid" extra and asks DeviceBuz for the
 * card's status code. Codes 3 through 6 show the detail layout and load the card's details and
 * usage. An empty extra or any other code shows the activation layout, which hands off to
 * ScanActivity. A progress dialog covers each network step and is dismissed once the views are
 * filled or an exception has been handled.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.ui.add.ScanActivity
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SIMCardManageActivity : MyBaseActivity() {
    @Inject
    lateinit var deviceBuz: DeviceBuz

    /**
     * Holds the last code from getICCIDStatus and stays 0 until that callback runs; getSIMCard
     * reads it later to pick the state label.
     */
    var status = 0

    init {
        // Injection runs at construction, so deviceBuz is set before onCreate calls
        // getSIMCardStatus.
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_activation_sim)
        getSIMCardStatus()
    }

    fun getSIMCardStatus() {
        // This dialog is dismissed by initView(false), at the end of getSIMCard, or by either
        // exception handler.
        showDialog()
        MainScope().launch(CoroutineExceptionHandler { _, it ->
            handleException(it, application)
            dismissDialog()
        }) {

            val iccid = intent.getStringExtra("iccid")

            if (iccid.isNullOrEmpty()) {
                initView(false)
                return@launch
            }
            deviceBuz.getICCIDStatus(iccid) {
                // The status write and the layout choice both run through runOnUiThread, so the
                // views change on the UI thread.
                this@SIMCardManageActivity.runOnUiThread {
                    status = it
                    // States 3 to 6 mean the card has been activated at some point
                    if (it in 3..6) {
                        initView(true)
                    } else {
                        initView(false)
                    }
                }
            }
        }
    }

    fun initView(active: Boolean) {
        if (active) {
            findViewById<ConstraintLayout>(R.id.activated_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.activity_title).text = getString(R.string.sim_card_manager)
            findViewById<TextView>(R.id.reset).visibility = View.VISIBLE
            // Each reset tap shows the dialog again and reloads the details for the same extra.
            findViewById<TextView>(R.id.reset).setOnClickListener {
                showDialog()
                getSIMCard()
            }
            // This is the first load on the active path, and the dialog from getSIMCardStatus
            // stays up until it finishes.
            getSIMCard()
        } else {
            dismissDialog()
            findViewById<TextView>(R.id.activity_title).text =
                getString(R.string.sim_card_activation)
            findViewById<ConstraintLayout>(R.id.not_activated_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.to_active).setOnClickListener {
                // Closing this screen after opening the scanner keeps it off the back stack.
                ScanActivity.open(this, true, ScanActivity.Companion.SCANNING_TYPE.Activation)
                finish()
            }
        }
    }

    fun getSIMCard() {
        MainScope().launch(CoroutineExceptionHandler { _, it ->
            handleException(it, application)
            dismissDialog()
        }) {
            // A missing extra becomes an empty string here; on the active path the extra was
            // already checked to be non-empty.
            val simCard = deviceBuz.getSIMCardDetail(intent.getStringExtra("iccid") ?: "")
            findViewById<TextView>(R.id.card_number_tv).text = simCard.iccid
            findViewById<TextView>(R.id.imei_card_number_tv).text = simCard.imei
            findViewById<TextView>(R.id.active_time_tv).text = simCard.firstActive
            findViewById<TextView>(R.id.package_name_tv).text = simCard.iotPackage
            findViewById<TextView>(R.id.package_expiration_time_tv).text = simCard.expireDate
            findViewById<TextView>(R.id.days_remaining_in_package_tv).text =
                "${simCard.surplusPeriod}天"
            val numberFormat = NumberFormat.getInstance()
            // With at least two decimals, a usage of 1536 becomes 1536 / 1024 = 1.5 and is shown
            // as "1.50MB"; the grouping and separators follow the default locale.
            numberFormat.minimumFractionDigits = 2
            findViewById<TextView>(R.id.total_used_flow_tv).text =
                "${numberFormat.format((simCard.totalUsage.toDouble() / 1024))}MB"
            findViewById<TextView>(R.id.total_residual_flow_tv).text =
                "${numberFormat.format((simCard.surplusUsage.toDouble() / 1024))}MB"
            findViewById<TextView>(R.id.used_flow_this_month_tv).text =
                "${numberFormat.format((simCard.monthUsage.toDouble() / 1024))}MB"
            findViewById<TextView>(R.id.card_state_tv).text =
                when (status) {
                    4 -> "已停用"
                    5 -> "已失效"
                    6 -> "已注销"
                    else -> "已激活"
                }
            dismissDialog()
        }
    }

    companion object {
        fun open(context: Context, iccid: String) {
            val intent = Intent(context, SIMCardManageActivity::class.java)
            intent.putExtra("iccid", iccid)
            LogUtils.e(iccid, *emptyArray<Any>())
            context.startActivity(intent)
        }
    }
}
