/*
 * Lets the user change three delays of an energy storage device through wheel pickers: device
 * standby, screen-off and AC standby. Each picker preselects the value stored in
 * energyStorageDeviceAppDTO and, on confirm, calls jsApi.setStandbyDelay with the chosen value
 * plus the other two current values, so only one delay changes per call. Replies arrive through an
 * MqBuz listener that is registered in onResume and removed in onPause. Errors are shown as a
 * toast, and an energy_report reply closes the dialog.
 */
package com.zalrevik.smart.ui.battery

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.apkfuns.logutils.LogUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.ui.androidId
import com.zalrevik.smart.ui.jsApi
import org.json.JSONObject
import javax.inject.Inject

class BatterySettingStandbyActivity : MyBaseActivity() {

    @Inject
    lateinit var mqBuz: MqBuz

    init {
        // Injection runs during construction, so mqBuz is normally set before onResume registers
        // the listener.
        activityComponent.inject(this)
    }

    val mqListener = object : MqBuz.DataListener {
        override fun dataArrived(jsonObject: JSONObject, deviceType: String?, iaAddr: String?) {

            val data = jsonObject.optJSONObject("data")

            val seq = jsonObject.optString("seq", "")
            // Messages with a non-empty seq that differs from androidId belong to another client
            // and are dropped; messages with an empty seq pass through.
            if (seq != androidId) {
                if (seq.isNotEmpty()) {
                    return
                }
            }

            // Toasts and dialog changes must happen on the UI thread, while dataArrived may be
            // called from another thread.
            runOnUiThread {
                val errData = jsonObject.optString("errorMsg")
                // The error path returns early, so an error reply never reaches the type check
                // below.
                if (errData.isNotEmpty()) {
                    //接收上报不需要提示toast
                    if (jsonObject.optString("cmd") != "energy_report") {
                        toast(msg = jsonObject.optString("errorMsg"))
                    }
                    dismissDialog()
                    return@runOnUiThread
                }

                val type = jsonObject.optString("type")

                // Only a reply whose type is energy_report closes the dialog; other successful
                // replies are ignored.
                if (type == "energy_report") {
                    dismissDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Guards against registering before injection has completed.
        if (::mqBuz.isInitialized) {
            mqBuz.addMqDataListener(mqListener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here keeps a paused screen from reacting to broker messages.
        mqBuz.removeMqDataListener(mqListener)
    }

    companion object {
        fun open(context: Activity) {
            context.startActivity(
                Intent(
                    context,
                    BatterySettingStandbyActivity::class.java
                )
            )
        }
    }

    // 以下时间值单位均为秒, 0 表示不关闭
    val offTime: ArrayList<String> = arrayListOf("10s", "30s", "1min", "5min", "30min", "不关闭")

    /**
     * Parallel to offTime, because the picker index selects from both lists, so their order and
     * length must match; for example index 2 ("1min") sends 60.
     */
    val offTimeInt: ArrayList<Int> = arrayListOf(10, 30, 60, 300, 1800, 0)

    val acStandbyTime: ArrayList<String> = arrayListOf("2h", "4h", "6h", "12h", "24h")

    /**
     * Seconds for each entry of acStandbyTime, so 2h is 7200; this list has no "never" entry.
     */
    val acStandbyTimeInt: ArrayList<Int> = arrayListOf(7200, 14400, 21600, 43200, 86400)

    val standbyTime: ArrayList<String> = arrayListOf("30min", "1h", "2h", "6h", "12h", "不关闭")

    /**
     * Parallel to standbyTime; the last entry, 0, matches the "never off" label.
     */
    val standbyTimeInt: ArrayList<Int> = arrayListOf(1800, 3600, 7200, 21600, 43200, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_battery_setting_standby)

        // Each row opens a picker that changes exactly one of the three delays.
        findViewById<LinearLayout>(R.id.ll_set_standby).setOnClickListener {
            // 设置待机时间(秒)
            showStandbySelector()
        }

        findViewById<LinearLayout>(R.id.ll_set_break_screen).setOnClickListener {

            //设置息屏时间(秒)
            showBreakSelector()
        }

        findViewById<LinearLayout>(R.id.ll_set_ac_standby).setOnClickListener {
            //设置交流电待机时间间隔
            showACStandbySelector()
        }


        //打印当前值
        with(energyStorageDeviceAppDTO.value!!) {
            // Only logs the current values; the !! above throws if the device data has not been
            // loaded.
            val deviceStandbyDelay = energyStorageStatusDTO.deviceStandbyDelay
            val lcdStandbyDelay = energyStorageStatusDTO.lcdStandbyDelay
            val acStandbyDelay = energyStorageStatusDTO.acStandbyDelay
            LogUtils.e("$deviceStandbyDelay $lcdStandbyDelay $acStandbyDelay ")
        }

    }

    /**
     * Sends the selected AC delay while keeping the stored device and screen delays as they are.
     */
    private fun showACStandbySelector(){
        // The setSelectOptions(0,0,0) set on the builder is replaced below by the index of the
        // stored value.
        val pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                    jsApi.setStandbyDelay(
                        energyStorageDeviceAppDTO.value!!.bleMac!!,
                        energyStorageDeviceAppDTO.value!!.iaAddr!!,
                        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.deviceStandbyDelay,
                        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.lcdStandbyDelay,
                        acStandbyTimeInt[options1],
                        this@BatterySettingStandbyActivity
                    )
                })
            .setTitleText("交流电待机时间")
            .setContentTextSize(18)
            .setDividerColor(-0x333334)
            .setSelectOptions(0, 0, 0)
            .setCancelColor(Color.parseColor("#FFE94A23"))
            .setSubmitColor(Color.parseColor("#FFE94A23"))
            .setTextColorCenter(Color.parseColor("#FF353535"))
            .setSubCalSize(14)
            .isCenterLabel(false)
            .setLineSpacingMultiplier(3.10f)
            .setItemVisibleCount(5)
            .setTextXOffset(0, 0, 0)
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build<Any>()
        // The current AC delay chooses the initially highlighted row.
        val siTime = energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.acStandbyDelay
        var curIndex = acStandbyTimeInt.indexOf(siTime)
        // A stored value that is not in the list, such as 3600, gives index -1 and falls back to
        // the first row, "2h".
        if (curIndex == -1) {
            curIndex = 0
        }
        // Must come before show() so the wheel opens on the stored value.
        pvOptions.setSelectOptions(curIndex)
        // Only the first wheel is used; the null lists leave the second and third columns empty.
        pvOptions.setPicker(acStandbyTime, null, null)
        // Restyles the picker's top bar with a rounded background.
        pvOptions.findViewById<View>(R.id.rv_topbar)
            .setBackgroundResource(R.drawable.picker_bg_circle_15)
        pvOptions.show()
    }

    /**
     * Same flow as the AC picker, but changes the device standby delay.
     */
    private fun showStandbySelector(){
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                LogUtils.e(standbyTime[options1])
                // The arguments go in the order MAC, iaAddr, device delay, screen delay, AC delay,
                // so the new value must be in the third position.
                jsApi.setStandbyDelay(
                    energyStorageDeviceAppDTO.value!!.bleMac!!,
                    energyStorageDeviceAppDTO.value!!.iaAddr!!,
                    standbyTimeInt[options1],
                    energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.lcdStandbyDelay,
                    energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.acStandbyDelay,
                    this@BatterySettingStandbyActivity
                )
            })
            .setTitleText("待机时间")
            .setContentTextSize(18)
            .setDividerColor(-0x333334)
            .setSelectOptions(0, 0, 0)
            .setCancelColor(Color.parseColor("#FFE94A23"))
            .setSubmitColor(Color.parseColor("#FFE94A23"))
            .setTextColorCenter(Color.parseColor("#FF353535"))
            .setSubCalSize(14)
            .isCenterLabel(false)
            .setLineSpacingMultiplier(3.10f)
            .setItemVisibleCount(5)
            .setTextXOffset(0, 0, 0)
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build<Any>()

        // For example, a stored deviceStandbyDelay of 0 gives index 5 and opens on the last row.
        val siTime = energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.deviceStandbyDelay
        var curIndex = standbyTimeInt.indexOf(siTime)
        // A value not found in the list falls back to the first row, "30min".
        if (curIndex == -1) {
            curIndex = 0
        }
        pvOptions.setSelectOptions(curIndex)
        pvOptions.setPicker(standbyTime, null, null)
        pvOptions.findViewById<View>(R.id.rv_topbar)
            .setBackgroundResource(R.drawable.picker_bg_circle_15)
        pvOptions.show()
    }


    /**
     * Changes the screen-off delay (lcdStandbyDelay), which is the fourth argument of
     * setStandbyDelay.
     */
    private fun showBreakSelector(){
        val pvOptions = OptionsPickerBuilder(this,
                OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                    LogUtils.e(offTime[options1])
                    jsApi.setStandbyDelay(
                        energyStorageDeviceAppDTO.value!!.bleMac!!,
                        energyStorageDeviceAppDTO.value!!.iaAddr!!,
                        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.deviceStandbyDelay,
                        offTimeInt[options1],
                        energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.acStandbyDelay,
                        this@BatterySettingStandbyActivity
                    )
                })
            .setTitleText("息屏时间")
            .setContentTextSize(18)
            .setDividerColor(-0x333334)
            .setSelectOptions(0, 0, 0)
            .setCancelColor(Color.parseColor("#FFE94A23"))
            .setSubmitColor(Color.parseColor("#FFE94A23"))
            .setTextColorCenter(Color.parseColor("#FF353535"))
            .setSubCalSize(14)
            .isCenterLabel(false)
            .setLineSpacingMultiplier(3.10f)
            .setItemVisibleCount(5)
            .setTextXOffset(0, 0, 0)
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build<Any>()
        val waitingTime = energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.lcdStandbyDelay

        // For example, a stored value of 45 is not in offTimeInt, so the picker opens on "10s";
        // 1800 opens on "30min".
        var curIndex = offTimeInt.indexOf(waitingTime)
        if (curIndex == -1) {
            curIndex = 0
        }

        pvOptions.setSelectOptions(curIndex)
        pvOptions.setPicker(offTime, null, null)
        pvOptions.findViewById<View>(R.id.rv_topbar)
            .setBackgroundResource(R.drawable.picker_bg_circle_15)
        pvOptions.show()
    }


}
