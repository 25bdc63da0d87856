/*
 * Lets the user pick the state a device should take as a scene trigger and hands that choice back
 * to the screen that opened it. The device arrives as a DeviceData extra. onCreate shows the rows
 * that fit its kind, preselects the row matching its current deviceStatus text, and starts a
 * background load of the options for the power-level and constant-temperature pickers. Each row
 * tap first clears every row through initDefault, then marks one row and records it in
 * selectIndex. Confirm turns selectIndex plus the row's text into a new deviceStatus, returns the
 * DeviceData with result code 517 and finishes; in edit mode a delete button returns it with 773
 * instead.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.kongzue.dialog.v3.CustomDialog
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.CupMode
import com.zalrevik.smart.http.model.DeviceData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TriggerDeviceActivity : MyBaseActivity() {

    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var userBuz: UserBuz

    /**
     * Set from the intent in onCreate and changed in place on confirm; this same object is put
     * back into the result extra.
     */
    lateinit var deviceData: DeviceData

    /**
     * Heating picker rows, built at the end of onCreate as 0℃ through 100℃, so a picker index
     * equals the degree value.
     */
    private val tempArray = ArrayList<String>()

    /**
     * Power-level labels filled by getAirLevel. It stays empty until that request completes, and
     * the power row ignores taps while it is empty.
     */
    private val airLevelArray = ArrayList<String>()

    /**
     * Last loaded mode set. Confirm reads it to map the chosen mode name back to an id and a
     * fixed/custom flag.
     */
    var cupMode: CupMode? = null
    /**
     * Picker rows: all fixed-mode names first, then all custom-mode names, in the order getCupMode
     * appends them.
     */
    private val cupModeArray = ArrayList<String>()

    /**
     * Coroutines here run on the main thread, so the loaders append to the lists on the same
     * thread the click listeners read them from.
     */
    private val scope = MainScope()

    // 选中状态   0 未选   1开机   2待机   3恒温加热   4恒温模式模式   5关机
    var selectIndex = 0

    init {
        // Injection runs while the activity object is constructed, before onCreate, so both
        // lateinit services are set before the loaders use them.
        activityComponent.inject(this)
    }

    companion object {
        /**
         * Starts this screen with request code 261. The caller's onActivityResult gets 517 for a
         * chosen state or 773 for a delete, each with the DeviceData extra.
         */
        fun open(activity: Activity, deviceData: DeviceData, isEdit: Boolean) {
            val intent = Intent(activity, TriggerDeviceActivity::class.java)
            intent.putExtra("deviceData", deviceData)
            intent.putExtra("isEdit", isEdit)
            activity.startActivityForResult(intent, 261)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_select_mode)
        // Throws if the extra is absent, so the screen must be started through open or with an
        // equivalent intent.
        deviceData = intent.getParcelableExtra("deviceData")!!
        // A decVal of "257" selects the power-level layout: standby, heating and constant rows are
        // hidden and levels are fetched. Any other value hides the power-on row and fetches the
        // modes for iaAddr.
        if (deviceData.decVal == "257") {
            findViewById<ImageView>(R.id.device_ig).setImageResource(R.mipmap.icon_air_clean)
            findViewById<ConstraintLayout>(R.id.standby_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.heating_layout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.constant_temperature_layout).visibility = View.GONE
            getAirLevel()
        } else {
            findViewById<ConstraintLayout>(R.id.turn_on_layout).visibility = View.GONE
            findViewById<ImageView>(R.id.device_ig).setImageResource(R.mipmap.icon_cup)
            getCupMode(deviceData.iaAddr)
        }
        // Checks run in this order and the first contained label wins, so a status holding both
        // the power-on and standby texts marks power-on. The text left after removing the label
        // becomes the row's value, e.g. the power-on label plus "-3" shows "3". A null status
        // leaves selectIndex at 0.
        deviceData.deviceStatus?.let { deviceStatus ->
            if (deviceStatus.contains(getString(R.string.turn_on))) {
                selectIndex = 1
                findViewById<ImageView>(R.id.turn_on_iv).setImageResource(R.drawable.icon_select)
                findViewById<TextView>(R.id.turn_on).text =
                    deviceStatus.replace(getString(R.string.turn_on), "").replace("-", "").trim()
            } else if (deviceStatus.contains(getString(R.string.standby))) {
                selectIndex = 2
                findViewById<ImageView>(R.id.standby_iv).setImageResource(R.drawable.icon_select)
            } else if (deviceStatus.contains(getString(R.string.heating))) {
                selectIndex = 3
                findViewById<ImageView>(R.id.heat_iv).setImageResource(R.drawable.icon_select)
                findViewById<TextView>(R.id.heating).text =
                    deviceStatus.replace(getString(R.string.heating), "").trim()
            } else if (deviceStatus.contains(getString(R.string.constant_temperature))) {
                selectIndex = 4
                findViewById<ImageView>(R.id.constant_iv).setImageResource(R.drawable.icon_select)
                findViewById<TextView>(R.id.constant_temperature).text = deviceStatus.replace(
                    getString(R.string.constant_temperature),
                    ""
                ).replace("-", "").trim()
            } else if (deviceStatus.contains(getString(R.string.shutdown))) {
                selectIndex = 5

                findViewById<ImageView>(R.id.shut_down_iv).setImageResource(R.drawable.icon_select)
            }
        }
        findViewById<TextView>(R.id.device_name).text = deviceData.name
        // The delete button shows only in edit mode. Its confirm button returns the device, with
        // no state change, under result 773.
        if (intent.getBooleanExtra("isEdit", false)) {
            findViewById<TextView>(R.id.delete_device).visibility = View.VISIBLE
            findViewById<TextView>(R.id.delete_device).setOnClickListener {
                CustomDialog.build(this, R.layout.notice_layout) { dialog, v ->
                    v.findViewById<TextView>(R.id.notice_tip).text =
                        getString(R.string.sure_delete_device_trigger)
                    v.findViewById<TextView>(com.flyco.tablayout.R.id.cancel_button)
                        .setOnClickListener { dialog.doDismiss() }
                    v.findViewById<TextView>(R.id.certain_button).setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("deviceData", deviceData)
                        setResult(773, intent)
                        finish()
                    }
                }.setCancelable(true).setFullScreen(true).show()
            }
        } else {
            findViewById<TextView>(R.id.delete_device).visibility = View.GONE
        }

        // Before the level request finishes airLevelArray is empty, so taps do nothing. A choice
        // clears all rows, then writes the label into the power-on text, which confirm later
        // appends to the status.
        findViewById<ConstraintLayout>(R.id.turn_on_layout).setOnClickListener {
            if (airLevelArray.isNotEmpty()) {
                val pvOptions = OptionsPickerBuilder(
                    this
                )
                { options1, _, _, _ ->
                    initDefault()
                    findViewById<TextView>(R.id.turn_on).text = airLevelArray[options1]
                    findViewById<ImageView>(R.id.turn_on_iv).setImageResource(R.drawable.icon_select)
                    selectIndex = 1

                }.setTitleText(getString(R.string.level_select)).setContentTextSize(18)
                    .setDividerColor(Color.LTGRAY).setSelectOptions(0, 0, 0)
                    .setCancelColor(Color.parseColor("#317CEC"))
                    .setSubmitColor(Color.parseColor("#317CEC")).setTextColorCenter(Color.BLACK)
                    .setSubCalSize(15).isCenterLabel(false).setLineSpacingMultiplier(4f)
                    .setItemVisibleCount(7f.toInt()).setOutSideColor(ContextCompat.getColor(this, R.color.white))
                    .setTextXOffset(0, 0, 0)
                    .setOptionsSelectChangeListener { options1, options2, options3 -> }
                    .build<String>() as OptionsPickerView<String>
                // Single-column picker: the second and third lists are null, so only options1
                // matters in the callback. It opens on the first item every time, whatever the row
                // currently shows.
                pvOptions.setPicker(airLevelArray, null, null)
                // Replaces the picker's top-bar background with the rounded drawable.
                pvOptions.findViewById<View>(R.id.rv_topbar)
                    .setBackgroundResource(R.drawable.picker_bg_circle_15)
                pvOptions.show()
            }
        }
        // No emptiness check is needed because tempArray is filled synchronously in onCreate;
        // picking index 37 shows "37℃".
        findViewById<ConstraintLayout>(R.id.heating_layout).setOnClickListener {
            val pvOptions = OptionsPickerBuilder(
                this, OnOptionsSelectListener { options1, options2, options3, view ->
                    initDefault()
                    findViewById<TextView>(R.id.heating).text = tempArray[options1]
                    selectIndex = 3
                    findViewById<ImageView>(R.id.heat_iv).setImageResource(R.drawable.icon_select)
                })
                .setTitleText(getString(R.string.heat_temp_select)).setContentTextSize(18)
                .setDividerColor(Color.LTGRAY).setSelectOptions(0, 0, 0)
                .setCancelColor(Color.parseColor("#317CEC"))
                .setSubmitColor(Color.parseColor("#317CEC")).setTextColorCenter(Color.BLACK)
                .setSubCalSize(15).setItemVisibleCount(7f.toInt()).isCenterLabel(false)
                .setLineSpacingMultiplier(4f).setOutSideColor(ContextCompat.getColor(this, R.color.white)).setTextXOffset(0, 0, 0)
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .build<String>() as OptionsPickerView<String>
            pvOptions.setPicker(tempArray, null, null)
            pvOptions.findViewById<View>(R.id.rv_topbar)
                .setBackgroundResource(R.drawable.picker_bg_circle_15)
            pvOptions.show()
        }
        // Standby carries no value, so it is selected directly without a picker.
        findViewById<ConstraintLayout>(R.id.standby_layout).setOnClickListener {
            initDefault()
            findViewById<ImageView>(R.id.standby_iv).setImageResource(R.drawable.icon_select)
            selectIndex = 2
        }
        // Like the power row, does nothing until getCupMode has filled cupModeArray. The chosen
        // name is matched back to a mode id on confirm.
        findViewById<ConstraintLayout>(R.id.constant_temperature_layout).setOnClickListener {
            if (cupModeArray.isNotEmpty()) {
                val pvOptions = OptionsPickerBuilder(
                    this
                ) { options1, options2, options3, view ->
                    initDefault()
                    findViewById<TextView>(R.id.constant_temperature).text =
                        cupModeArray[options1]
                    findViewById<ImageView>(R.id.constant_iv).setImageResource(
                        R.drawable.icon_select
                    )
                    selectIndex = 4
                }.setTitleText(getString(R.string.constant_mode_select)).setContentTextSize(
                    18
                ).setDividerColor(Color.LTGRAY).setSelectOptions(0, 0, 0).setCancelColor(
                    Color.parseColor("#317CEC")
                ).setSubmitColor(Color.parseColor("#317CEC"))
                    .setTextColorCenter(Color.BLACK).setSubCalSize(15)
                    .setItemVisibleCount(7f.toInt()).isCenterLabel(false)
                    .setLineSpacingMultiplier(4f).setOutSideColor(ContextCompat.getColor(this, R.color.white))
                    .setTextXOffset(0, 0, 0)
                    .setOptionsSelectChangeListener { options1, options2, options3 -> }
                    .build<String>() as OptionsPickerView<String>
                pvOptions.setPicker(cupModeArray, null, null)
                pvOptions.findViewById<View>(R.id.rv_topbar).setBackgroundResource(
                    R.drawable.picker_bg_circle_15
                )
                pvOptions.show()
            }
        }
        // Shutdown, like standby, selects directly with no value.
        findViewById<ConstraintLayout>(R.id.shut_down_layout).setOnClickListener {
            initDefault()
            findViewById<ImageView>(R.id.shut_down_iv).setImageResource(R.drawable.icon_select)
            selectIndex = 5
        }

        // Builds the new status from selectIndex and the row text, puts the same DeviceData back
        // with code 517 and closes. With selectIndex 0 nothing happens and the screen stays open.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            when (selectIndex) {

                0 -> {
                }
                1 -> {
                    val intent = Intent()
                    // The status is the literal prefix, a dash, then the shown level, e.g. level
                    // "3" gives "开机-3".
                    deviceData.deviceStatus = "开机-" + findViewById<TextView>(R.id.turn_on).text
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
                2 -> {
                    val intent = Intent()
                    deviceData.deviceStatus = getString(R.string.standby)
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
                3 -> {
                    val intent = Intent()
                    // Two spaces, not a dash, separate prefix and temperature, e.g. "加热  37℃"; the
                    // heating branch in onCreate trims instead of removing dashes.
                    deviceData.deviceStatus =
                        "加热  " + findViewById<TextView>(R.id.heating).text
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
                4 -> {
                    val intent = Intent()
                    deviceData.deviceStatus =
                        "恒温-" + findViewById<TextView>(R.id.constant_temperature).text
                    // Looks up the chosen name in both mode lists and copies the id. Custom modes
                    // are checked after fixed ones, so a name in both makes the custom one win:
                    // fixed "A" id 1 and custom "A" id 5 give isFixFlag false, modeId 5. With no
                    // match, or cupMode still null, isFixFlag and modeId keep their incoming
                    // values.
                    cupMode?.let {
                        it.fixedModeDTOList?.let {
                            it.forEach {
                                if (it.name == findViewById<TextView>(R.id.constant_temperature).text) {
                                    deviceData.isFixFlag = true
                                    deviceData.modeId = it.id
                                }
                            }
                        }
                        it.customModeSettingDTOList?.let {
                            it.forEach {
                                if (it.name == findViewById<TextView>(R.id.constant_temperature).text) {
                                    deviceData.isFixFlag = false
                                    deviceData.modeId = it.id
                                }
                            }
                        }
                    }
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
                5 -> {
                    val intent = Intent()
                    deviceData.deviceStatus = getString(R.string.shutdown)
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
                else -> {
                    // Any value outside 0 to 5 clears the status before returning.
                    val intent = Intent()
                    deviceData.deviceStatus = ""
                    intent.putExtra("deviceData", deviceData)
                    setResult(517, intent)
                    finish()
                }
            }
        }
        // Fills the heating choices with 101 entries. Tap handlers run only after onCreate
        // returns, so the list is complete by then.
        for (i in 0..100) {
            tempArray.add("$i℃")
        }
    }


    /**
     * Resets every row's indicator to the unselected drawable and clears the three value texts, so
     * only the row the caller marks next shows as selected. It leaves selectIndex alone; each
     * caller sets that itself.
     */
    private fun initDefault() {
        findViewById<TextView>(R.id.turn_on).text = ""
        findViewById<ImageView>(R.id.turn_on_iv).setImageResource(R.drawable.white_bg_gray_stroke_18)
        findViewById<ImageView>(R.id.standby_iv).setImageResource(R.drawable.white_bg_gray_stroke_18)
        findViewById<ImageView>(R.id.heat_iv).setImageResource(R.drawable.white_bg_gray_stroke_18)
        findViewById<ImageView>(R.id.constant_iv).setImageResource(
            R.drawable.white_bg_gray_stroke_18
        )
        findViewById<ImageView>(R.id.shut_down_iv).setImageResource(
            R.drawable.white_bg_gray_stroke_18
        )
        findViewById<TextView>(R.id.heating).text = ""
        findViewById<TextView>(R.id.constant_temperature).text = ""
    }

    override fun onDestroy() {
        // Cancels pending loads before teardown so their results are not written into a destroyed
        // activity's lists.
        scope.cancel()
        super.onDestroy()
    }

    private fun getAirLevel() {
        // Failures go to handleException. The list then stays empty and the power row keeps
        // ignoring taps.
        scope.launch(CoroutineExceptionHandler { _, t ->
            handleException(t, application)
        }) {
            val airLevel = userBuz.getDeviceLevel()
            // A null power_level leaves the list empty.
            airLevel.power_level?.forEach {
                airLevelArray.add(it.label)
            }

        }
    }

    private fun getCupMode(iaAddr: String) {
        scope.launch(CoroutineExceptionHandler { _, t ->
            handleException(t, application)
        }) {
            // Stores the result first so confirm can resolve mode ids. The names are appended
            // without clearing the list; onCreate calls this once per screen.
            cupMode = deviceBuz.getCupMode(iaAddr)
            cupMode?.fixedModeDTOList?.forEach {
                cupModeArray.add(it.name)
            }
            cupMode?.customModeSettingDTOList?.forEach {
                cupModeArray.add(it.name)
            }

        }
    }

}
