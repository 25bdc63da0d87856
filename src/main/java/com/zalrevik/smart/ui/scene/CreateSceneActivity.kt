/*
 * Builds a new scene or edits an existing one and sends it through DeviceBuz. The form gathers a
 * name, a start mode, a time text with its repeat days, and two lists of DeviceData: devices to
 * act on and devices whose readings are conditions. Picker screens report back through
 * onActivityResult, which updates those fields, redraws rows and recomputes whether the finish
 * button shows. In edit mode, getSceneDetail loads a SceneDetail and initEditView turns its codes
 * into the same display strings. On finish, createScene with getTriggerDevice and
 * getTriggerCondition parses those strings back into codes, so both conversions must use matching
 * labels and formats.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apkfuns.logutils.LogUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.DeviceData
import com.zalrevik.smart.http.model.SceneBO
import com.zalrevik.smart.http.model.SceneDetail
import com.zalrevik.smart.http.model.TriggerItemBo
import com.zalrevik.smart.http.model.TriggerProcessingBo
import com.zalrevik.smart.view.NoticeDialog
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_to_create_scene.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Form state lives in the fields below and is shared by the click listeners, onActivityResult, the
 * load coroutine and createScene; all of them run on the main thread.
 */
class CreateSceneActivity : MyBaseActivity() {

    /**
     * Filled by the injection in the init block, so it is set before onCreate and before any
     * listener or coroutine uses it for network calls.
     */
    @Inject
    lateinit var deviceBuz: DeviceBuz
    /**
     * Set only when getSceneDetail's coroutine succeeds. The reset listener checks isInitialized,
     * so a reset before the load finishes, or after a failed load, falls back to the empty form
     * instead of throwing.
     */
    lateinit var deviceDetail: SceneDetail
    var isEdit = false
    /**
     * Coroutines on this scope run on the main thread, so they can touch views directly; onDestroy
     * cancels it so pending requests stop with the screen.
     */
    private val uiScope = MainScope()

    init {
        // Runs while the activity object is constructed, which is earlier than onCreate.
        activityComponent.inject(this)
    }

    /**
     * The order runs Monday to Sunday, then the no-repeat label; changeWeekFormat maps day n to
     * days[n - 1].
     */
    val days: ArrayList<String> by lazy {
        arrayListOf(
            getString(
                R.string.monday
            ), getString(R.string.tuesday), getString(
                R.string.wednesday
            ), getString(R.string.thursday), getString(
                R.string.friday
            ), getString(R.string.saturday), getString(
                R.string.sunday
            ), getString(R.string.please_repeat_data)
        )
    }
    /**
     * The index equals the comparison code used by getTriggerCondition and initEditView: 0 is
     * more_than, 1 is less_than, 2 is no_limit. For example, code 1 with value 30 is shown as the
     * less_than text followed by "30%".
     */
    val limit: ArrayList<String> by lazy {
        arrayListOf(getString(R.string.more_than), getString(R.string.less_than), getString(R.string.no_limit))
    }
    /**
     * Rebuilt from the form on every createScene call, then read by toCreate or toEdit.
     */
    var sceneBo: SceneBO? = null
    // 0: manual execution, 1: smart trigger, 2: timing
    var workModeCode = -1
    /**
     * Comma-separated day numbers 1 to 7, or "8" for no repeat; createScene leaves week unset on
     * the SceneBO while this is "8".
     */
    var repeatDay = "8"
    /**
     * Parsing reads only the leading "HH:mm", so a server value such as "08:30:00" is parsed and
     * then shown as "08:30".
     */
    var simpleDataFormat = SimpleDateFormat("HH:mm")
    /**
     * Actions, kept at one entry per iaAddr, because onActivityResult updates a matching entry
     * instead of adding a second one. The rows in trigger_device_list are drawn from this list in
     * order.
     */
    val triggerDeviceList = ArrayList<DeviceData>()
    /**
     * Condition devices, also one entry per iaAddr; trigger_condition_list shows one row per
     * entry.
     */
    val triggerConditionList = ArrayList<DeviceData>()
    /**
     * Keeps the "scene devices changed" notice to one showing per activity, because the reset
     * button can run initEditView again.
     */
    var firstFlag = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_create_scene)
        // The same "id" extra is read again in createScene to tag the edited scene.
        isEdit = intent.getBooleanExtra("isEdit", false)
        if (isEdit) {
            this.activity_title.text = getString(R.string.edit_scene)
            // A missing id is sent to the server as an empty string.
            getSceneDetail(intent.getStringExtra("id") ?: "")
        }
        this.trigger_method_layout.setOnClickListener {
            SelectTriggerMethodActivity.open(this)
        }
        this.trigger_time_layout.setOnClickListener {
            // The boolean is true when the condition section is hidden, which after
            // initWorkModeView means any mode other than smart trigger. The current time text and
            // repeatDay are passed along with it.
            TriggerTimeActivity.open(
                this, trigger_condition_layout.visibility != View.VISIBLE,
                this.trigger_time_tv.text.toString(), repeatDay
            )
        }
        this.condition_title_layout.setOnClickListener {
            // 1 asks for condition devices and 0 for action devices; onActivityResult tells their
            // results apart by result code.
            EnableDeviceSelectActivity.open(this, 1)
        }
        this.trigger_device_layout.setOnClickListener {
            EnableDeviceSelectActivity.open(this, 0)
        }
        this.finish_button.setOnClickListener {
            // The progress dialog opens before validation, so each early return in createScene has
            // to dismiss it.
            showDialog()
            createScene()
        }
        this.reset.setOnClickListener {
            // Both branches clear the form first. initEditView only appends to the lists and
            // containers, so without the clear every device would appear twice.
            if (isEdit && this::deviceDetail.isInitialized) {
                initDefaultView()
                initEditView()
            } else {
                initDefaultView()
            }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so a request that finishes late cannot write into a destroyed
        // view hierarchy.
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * Empties the form and both device lists and hides the mode-specific sections. workModeCode
     * and repeatDay keep their current values.
     */
    private fun initDefaultView() {
        this.scene_name.setText("")
        this.trigger_method_tv.text = ""
        this.trigger_method_tv.setCompoundDrawables(null, null, null, null)
        this.trigger_time_tv.text = ""
        this.trigger_condition_layout.visibility = View.GONE
        this.condition_empty_view.visibility = View.VISIBLE
        this.trigger_condition_list.removeAllViews()
        this.trigger_device_layout.visibility = View.GONE
        this.device_empty_view.visibility = View.VISIBLE
        this.trigger_device_list.removeAllViews()
        this.finish_button.visibility = View.GONE
        triggerConditionList.clear()
        triggerDeviceList.clear()
    }

    /**
     * Dispatches on request and result code pairs and applies any returned data. It then
     * recomputes the finish button for the current mode, even when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e(requestCode)
        LogUtils.e(resultCode)
        if (data != null) {
            // The three optional sections are hidden before initWorkModeView shows the ones the
            // new mode needs. Device lists picked under an earlier mode are kept.
            if (requestCode == 0x100 && resultCode == 0x200) {
                trigger_time_layout.visibility = View.GONE
                this.trigger_condition_layout.visibility = View.GONE
                this.trigger_device_layout.visibility = View.GONE
                workModeCode = data.getIntExtra("type", -1)
                initWorkModeView()
            } else if (requestCode == 0x101 && resultCode == 0x201) {
                // createScene later splits this text on spaces and uses the first token as the
                // time, or as "start-end" in smart-trigger mode.
                trigger_time_tv.text = "${data.getStringExtra("time")}"
                repeatDay = data.getStringExtra("repeatDay") ?: "7"
            } else if (requestCode == 0x103 && resultCode == 0x205 || requestCode == 0x105) {
                val deviceData = data.getParcelableExtra<DeviceData>("deviceData")
                when (resultCode) {
                    0x205 -> {
                        if (deviceData != null) {
                            // A local that shadows the field; it stays true only when no listed
                            // device has the returned iaAddr.
                            var firstFlag = true
                            for (i in triggerDeviceList) {
                                // For an existing device only deviceStatus is copied, so the
                                // stored entry keeps its other fields, such as modeId and
                                // isFixFlag.
                                if (i.iaAddr == deviceData.iaAddr) {
                                    i.deviceStatus = deviceData.deviceStatus
                                    firstFlag = false
                                }
                            }
                            // A new device only needs its own row appended. An updated one needs
                            // every row rebuilt, because each inflated row copied its status text
                            // when it was drawn.
                            if (firstFlag) {
                                this.triggerDeviceList.add(deviceData)
                                updateTriggerDeviceView(deviceData)
                            } else {
                                trigger_device_list.removeAllViews()
                                for (i in triggerDeviceList) {
                                    updateTriggerDeviceView(i)
                                }
                            }
                        }
                    }
                    0x305 -> {
                        if (deviceData != null) {
                            // Removes one entry matching by iaAddr; the upsert above keeps at most
                            // one per address.
                            var item = triggerDeviceList.findLast {
                                it.iaAddr == deviceData.iaAddr
                            }
                            if(item != null){
                                triggerDeviceList.remove(item)
                            }
                            // Rows are rebuilt from the list, so the removed device's row
                            // disappears along with any others drawn before.
                            trigger_device_list.removeAllViews()
                            for (i in triggerDeviceList) {
                                updateTriggerDeviceView(i)
                            }
                        }
                    }
                }
            } else if (requestCode == 0x103 && resultCode == 0x204 || requestCode == 0x104) {
                val deviceData = data.getParcelableExtra<DeviceData>("deviceData")
                when (resultCode) {
                    0x204 -> {
                        if (deviceData != null) {
                            var firstFlag = true
                            for (i in triggerConditionList) {
                                if (i.iaAddr == deviceData.iaAddr) {
                                    i.waterTempStatus = deviceData.waterTempStatus
                                    i.deviceElectricity = deviceData.deviceElectricity
                                    i.airTemp = deviceData.airTemp
                                    i.humidity = deviceData.humidity
                                    i.airQuality = deviceData.airQuality
                                    firstFlag = false
                                }
                            }
                            if (firstFlag) {
                                this.triggerConditionList.add(deviceData)
                                updateTriggerConditionView(deviceData)
                            } else {
                                trigger_condition_list.removeAllViews()
                                for (i in triggerConditionList) {
                                    updateTriggerConditionView(i)
                                }
                            }
                        }
                    }
                    0x304 -> {
                        if (deviceData != null) {
                            var item = triggerConditionList.findLast {
                                it.iaAddr == deviceData.iaAddr
                            }
                            if(item != null){
                                triggerConditionList.remove(item)
                            }
                            trigger_condition_list.removeAllViews()
                            for (i in triggerConditionList) {
                                updateTriggerConditionView(i)
                            }
                        }
                    }
                }
            }
        }
        // The finish button needs at least one action device in modes 0 and 2, and both an action
        // and a condition in mode 1. With workModeCode still -1 its visibility is left as it is.
        when (workModeCode) {
            0 -> {
                if (triggerDeviceList.isNotEmpty()) {
                    finish_button.visibility = View.VISIBLE
                } else {
                    finish_button.visibility = View.GONE
                }
            }
            1 -> {
                if (triggerDeviceList.isNotEmpty() && triggerConditionList.isNotEmpty()) {
                    finish_button.visibility = View.VISIBLE
                } else {
                    finish_button.visibility = View.GONE
                    // Rows already removed from an emptied list do not bring the placeholder back
                    // by themselves, so it is shown again here.
                    if (triggerDeviceList.isEmpty()) {
                        device_empty_view.visibility = View.VISIBLE
                    }
                    if (triggerConditionList.isEmpty()) {
                        condition_empty_view.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                if (triggerDeviceList.isNotEmpty()) {
                    finish_button.visibility = View.VISIBLE
                } else {
                    device_empty_view.visibility = View.VISIBLE
                    finish_button.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Only reveals the sections and labels for workModeCode and never hides any, so callers hide
     * everything first. Modes 1 and 2 also clear the time text, since its format differs between
     * them.
     */
    fun initWorkModeView() {
        when (workModeCode) {
            0 -> {
                var drawable = resources.getDrawable(R.mipmap.icon_manual_execution)
                // setCompoundDrawables draws using the bounds set on the drawable, so without
                // these 50 by 50 pixel bounds the icon would not show.
                drawable.setBounds(0, 0, 50, 50)
                trigger_method_tv.setCompoundDrawables(drawable, null, null, null)
                trigger_method_tv.text = getString(R.string.manual_execution)
                this.trigger_device_layout.visibility = View.VISIBLE
            }
            1 -> {
                var drawable = resources.getDrawable(R.mipmap.icon_smart_trigger)
                drawable.setBounds(0, 0, 50, 50)
                trigger_method_tv.setCompoundDrawables(drawable, null, null, null)
                trigger_method_tv.text = getString(R.string.smart_trigger)
                // The time row is relabelled per mode: a start-to-end window for smart trigger and
                // a single time for timing.
                this.trigger_time.text = getString(R.string.activation_time)
                this.trigger_condition_layout.visibility = View.VISIBLE
                this.trigger_time_layout.visibility = View.VISIBLE
                this.trigger_time_tv.text = ""
                this.trigger_device_layout.visibility = View.VISIBLE
            }
            2 -> {
                var drawable = resources.getDrawable(R.mipmap.icon_timing)
                drawable.setBounds(0, 0, 50, 50)
                trigger_method_tv.setCompoundDrawables(drawable, null, null, null)
                trigger_method_tv.text = getString(R.string.timing)
                this.trigger_time.text = getString(R.string.trigger_time)
                trigger_time_tv.text = ""
                this.trigger_time_layout.visibility = View.VISIBLE
                this.trigger_device_layout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Validates in this order: name, then time for any mode other than manual, then mode. With no
     * mode chosen and an empty time, the time toast is shown first. It then builds sceneBo, fills
     * both device lists and sends a create or an edit.
     */
    fun createScene() {
        if (this.scene_name.text.toString().trim().isEmpty()) {
            dismissDialog()
            toast(msg = getString(R.string.please_set_scene_name))
            return
        }
        // Manual execution (mode 0) needs no time, so it passes this check with an empty time
        // text.
        if (this.trigger_time_tv.text.toString() == "" && workModeCode != 0) {
            dismissDialog()
            toast(msg = getString(R.string.please_set_scene_time))
            return
        }
        if (workModeCode == -1) {
            dismissDialog()
            return
        }
        sceneBo = SceneBO(this.scene_name.text.toString(), workModeCode)
        when (workModeCode) {
            2 -> {
                // For example "08:30 " followed by day names gives doAt "08:30".
                val content = this.trigger_time_tv.text.toString().split(" ")
                sceneBo!!.doAt = content[0]
                if (repeatDay != "8") {
                    sceneBo!!.week = repeatDay
                }
            }
            1 -> {
                // For example "08:00-20:30 " followed by day names gives startTime "08:00" and
                // endTime "20:30".
                val content = this.trigger_time_tv.text.toString().split(" ")
                sceneBo!!.startTime = content[0].split("-")[0]
                sceneBo!!.endTime = content[0].split("-")[1]
                if (repeatDay != "8") {
                    sceneBo!!.week = repeatDay
                }
            }
        }
        // Both helpers write into sceneBo with !!, so they must run after it is built above.
        getTriggerDevice()
        getTriggerCondition()
        if (isEdit) {
            sceneBo?.id = intent.getStringExtra("id")
            toEdit()
        } else {
            toCreate()
        }
    }

    /**
     * Converts condition display strings back into codes. A reading containing more_than gives
     * code 0, less_than gives 1 and no_limit gives 2. For codes 0 and 1 the number comes from
     * stripping the comparison text and the unit, then toInt; for example more_than followed by
     * "60%" gives code 0 and value 60. Devices with decVal "257" fill the air fields, all others
     * the water fields.
     */
    fun getTriggerCondition() {
        // This local list shadows the field of the same name, which is reached through this.
        val triggerConditionList = ArrayList<TriggerItemBo>()
        this.triggerConditionList.forEach {
            val triggerItemBo = TriggerItemBo(
                it.decVal,
                it.deviceId,
                it.iaAddr,
                it.deviceTypeId
            )
            // The same decVal test that chooses the air-cleaner icon in the row views.
            if (it.decVal == "257") {
                if (it.deviceElectricity != null) {
                    // Checks run in order and the first match wins, so a reading with none of the
                    // three texts leaves both code and value unset.
                    if (it.deviceElectricity!!.contains(getString(R.string.more_than))) {
                        triggerItemBo.airBatteryPowerCode = 0
                        triggerItemBo.airBatteryPower = it.deviceElectricity!!.replace(getString(R.string.more_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.deviceElectricity!!.contains(getString(R.string.less_than))) {
                        triggerItemBo.airBatteryPowerCode = 1
                        triggerItemBo.airBatteryPower = it.deviceElectricity!!.replace(getString(R.string.less_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.deviceElectricity!!.contains(getString(R.string.no_limit))) {
                        triggerItemBo.airBatteryPowerCode = 2
                    }
                }
                if (it.humidity != null) {
                    if (it.humidity!!.contains(getString(R.string.more_than))) {
                        triggerItemBo.airHumidityCode = 0
                        triggerItemBo.airHumidity = it.humidity!!.replace(getString(R.string.more_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.humidity!!.contains(getString(R.string.less_than))) {
                        triggerItemBo.airHumidityCode = 1
                        triggerItemBo.airHumidity = it.humidity!!.replace(getString(R.string.less_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.humidity!!.contains(getString(R.string.no_limit))) {
                        triggerItemBo.airHumidityCode = 2
                    }
                }
                if (it.airTemp != null) {
                    if (it.airTemp!!.contains(getString(R.string.more_than))) {
                        triggerItemBo.airTemperatureCode = 0
                        triggerItemBo.airTemperature = it.airTemp!!.replace(getString(R.string.more_than), "").replace(
                            "℃",
                            ""
                        ).toInt()
                    } else if (it.airTemp!!.contains(getString(R.string.less_than))) {
                        triggerItemBo.airTemperatureCode = 1
                        triggerItemBo.airTemperature = it.airTemp!!.replace(getString(R.string.less_than), "").replace(
                            "℃",
                            ""
                        ).toInt()
                    } else if (it.airTemp!!.contains(getString(R.string.no_limit))) {
                        triggerItemBo.airTemperatureCode = 2
                    }
                }
                if (it.airQuality != null) {
                    // These fixed labels must match the ones initEditView writes for codes "0" to
                    // "3"; any other text leaves airQualityCode unset.
                    if (it.airQuality!!.contains("洁净")) {
                        triggerItemBo.airQualityCode = "0"
                    } else if (it.airQuality!!.contains("轻度污染")) {
                        triggerItemBo.airQualityCode = "1"
                    } else if (it.airQuality!!.contains("中度污染")) {
                        triggerItemBo.airQualityCode = "2"
                    } else if (it.airQuality!!.contains("重度污染")) {
                        triggerItemBo.airQualityCode = "3"
                    }
                }
            } else {
                if (it.deviceElectricity != null) {
                    if (it.deviceElectricity!!.contains(getString(R.string.more_than))) {
                        triggerItemBo.waterBatteryPowerCode = 0
                        triggerItemBo.waterBatteryPower = it.deviceElectricity!!.replace(getString(R.string.more_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.deviceElectricity!!.contains(getString(R.string.less_than))) {
                        triggerItemBo.waterBatteryPowerCode = 1
                        triggerItemBo.waterBatteryPower = it.deviceElectricity!!.replace(getString(R.string.less_than), "").replace(
                            "%",
                            ""
                        ).toInt()
                    } else if (it.deviceElectricity!!.contains(getString(R.string.no_limit))) {
                        triggerItemBo.waterBatteryPowerCode = 2
                    }
                }
                if (it.waterTempStatus != null) {
                    if (it.waterTempStatus!!.contains(getString(R.string.more_than))) {
                        triggerItemBo.waterCurrentTemperatureCode = 0
                        triggerItemBo.waterCurrentTemperature = it.waterTempStatus!!.replace(getString(R.string.more_than), "").replace(
                            "℃",
                            ""
                        ).toInt()
                    } else if (it.waterTempStatus!!.contains(getString(R.string.less_than))) {
                        triggerItemBo.waterCurrentTemperatureCode = 1
                        triggerItemBo.waterCurrentTemperature = it.waterTempStatus!!.replace(getString(R.string.less_than), "").replace(
                            "℃",
                            ""
                        ).toInt()
                    } else if (it.waterTempStatus!!.contains(getString(R.string.no_limit))) {
                        triggerItemBo.waterCurrentTemperatureCode = 2
                    }
                }
            }
            triggerConditionList.add(triggerItemBo)
        }
        sceneBo!!.sceneDeviceTriggerItemBOList = triggerConditionList
    }

    /**
     * Converts action status strings back into flags. Air devices: text containing turn_on sets
     * airOnFlag, and the level label maps to codes "0" to "4"; otherwise the flag is false. Water
     * devices: text containing shutdown clears waterOnFlag; otherwise it is set and the mode label
     * maps to codes "0" to "2". A null status sends the device with no flags set.
     */
    fun getTriggerDevice() {
        val tempList = ArrayList<TriggerProcessingBo>()
        this.triggerDeviceList.forEach {
            val sceneTriggerProcessingBO =
                TriggerProcessingBo(it.decVal, it.deviceId, it.iaAddr, it.deviceModelId, it.deviceTypeId, null)
            if (it.decVal == "257") {
                if (it.deviceStatus != null) {
                    if (it.deviceStatus!!.contains(getString(R.string.turn_on))) {
                        sceneTriggerProcessingBO.airOnFlag = true
                        // The first matching label wins, so the order of these checks decides the
                        // code when a status contains more than one label.
                        if (it.deviceStatus!!.contains("自动")) {
                            sceneTriggerProcessingBO.airPowerLevelCode = "0"
                        } else if (it.deviceStatus!!.contains("静音")) {
                            sceneTriggerProcessingBO.airPowerLevelCode = "1"
                        } else if (it.deviceStatus!!.contains("弱")) {
                            sceneTriggerProcessingBO.airPowerLevelCode = "2"
                        } else if (it.deviceStatus!!.contains("中")) {
                            sceneTriggerProcessingBO.airPowerLevelCode = "3"
                        } else if (it.deviceStatus!!.contains("强")) {
                            sceneTriggerProcessingBO.airPowerLevelCode = "4"
                        }
                    } else {
                        sceneTriggerProcessingBO.airOnFlag = false
                    }
                }
            } else {
                if (it.deviceStatus != null) {
                    if (it.deviceStatus!!.contains(getString(R.string.shutdown))) {
                        sceneTriggerProcessingBO.waterOnFlag = false
                        //关机
                    } else {
                        sceneTriggerProcessingBO.waterOnFlag = true
                        if (it.deviceStatus!!.contains("待机")) {
                            sceneTriggerProcessingBO.waterWorkModeCode = "0"
                            //待机
                        } else if (it.deviceStatus!!.contains("加热")) {
                            sceneTriggerProcessingBO.waterWorkModeCode = "1"
                            //加热
                            sceneTriggerProcessingBO.waterSetTemperature = it.deviceStatus!!.replace("加热", "").replace("℃", "").trim().toInt()
                        } else if (it.deviceStatus!!.contains("恒温")) {
                            sceneTriggerProcessingBO.waterWorkModeCode = "2"
                            //恒温
                            if (it.isFixFlag == true) {
                                sceneTriggerProcessingBO.waterCupFixedModeId = it.modeId
                            } else {
                                sceneTriggerProcessingBO.waterCupModeSettingId = it.modeId
                            }
                        }
                    }
                }
            }
            tempList.add(sceneTriggerProcessingBO)
        }
        sceneBo!!.sceneTriggerProcessingList = tempList
    }

    /**
     * On failure the handler reports the error and closes the dialog, and the screen stays open
     * for another try. On success it closes the dialog, shows a toast and finishes after 200 ms.
     * No result is set, so the caller receives RESULT_CANCELED.
     */
    fun toCreate() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            handleException(
                throwable,
                application
            )
            dismissDialog()
        }) {
            if (sceneBo == null) {
                return@launch
            }
            deviceBuz.addScene(sceneBo!!)
            dismissDialog()
            toast(msg = getString(R.string.create_scene_success))
            delay(200)
            finish()
        }
    }

    /**
     * The same flow as toCreate but calls editScene; createScene has already copied the scene id
     * into sceneBo.
     */
    fun toEdit() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            handleException(
                throwable,
                application
            )
            dismissDialog()
        }) {
            if (sceneBo == null) {
                return@launch
            }
            deviceBuz.editScene(sceneBo!!)
            dismissDialog()
            toast(msg = getString(R.string.edit_scene_success))
            delay(200)
            finish()
        }
    }

    /**
     * Appends one action row and hides the empty placeholder. The click handler reopens
     * TriggerDeviceActivity with this same DeviceData object, and its result updates the list
     * through onActivityResult.
     */
    private fun updateTriggerDeviceView(data: DeviceData) {
        this.device_empty_view.visibility = View.GONE
        // Inflating with a null parent returns the row itself and does not attach it, so addView
        // at the end is what places it.
        val item = LayoutInflater.from(this).inflate(R.layout.trigger_device_item_layout, null)
        val device_icon = item.findViewById<ImageView>(R.id.device_icon)
        val device_name = item.findViewById<TextView>(R.id.device_name)
        val status = item.findViewById<TextView>(R.id.status)
        val item_layout = item.findViewById<ConstraintLayout>(R.id.item_layout)
        if (data.decVal == "257") {
            device_icon.setImageResource(R.mipmap.icon_air_clean)
        } else {
            device_icon.setImageResource(R.mipmap.icon_cup)
        }
        item_layout.setOnClickListener {
            TriggerDeviceActivity.open(this, data, true)
        }
        device_name.text = data.name
        status.text = data.deviceStatus ?: ""
        this.trigger_device_list.addView(item)
    }

    /**
     * Appends one condition row: air-cleaner devices show quality, humidity and air temperature,
     * other devices show water temperature, and both show battery. A click opens
     * DeviceConditionActivity with this data object.
     */
    fun updateTriggerConditionView(data: DeviceData) {
        this.condition_empty_view.visibility = View.GONE
        val item = LayoutInflater.from(this).inflate(R.layout.trigger_condition_item_layout, null)
        val device_icon = item.findViewById<ImageView>(R.id.device_icon)
        val device_name = item.findViewById<TextView>(R.id.device_name)
        val item_layout = item.findViewById<ConstraintLayout>(R.id.item_layout)
        val water_temp_layout = item.findViewById<ConstraintLayout>(R.id.water_temp_layout)
        val water_temp = item.findViewById<TextView>(R.id.water_temp)
        val air_quality_layout = item.findViewById<ConstraintLayout>(R.id.air_quality_layout)
        val air_quality = item.findViewById<TextView>(R.id.air_quality)
        val humidity_layout = item.findViewById<ConstraintLayout>(R.id.humidity_layout)
        val humidity = item.findViewById<TextView>(R.id.humidity)
        val air_temp_layout = item.findViewById<ConstraintLayout>(R.id.air_temp_layout)
        val air_temp = item.findViewById<TextView>(R.id.air_temp)
        val device_electricity = item.findViewById<TextView>(R.id.device_electricity)
        if (data.decVal == "257") {
            device_icon.setImageResource(R.mipmap.icon_air_clean)
            air_quality_layout.visibility = View.VISIBLE
            humidity_layout.visibility = View.VISIBLE
            air_temp_layout.visibility = View.VISIBLE
            air_quality.text = data.airQuality
            humidity.text = data.humidity
            air_temp.text = data.airTemp
        } else {
            water_temp_layout.visibility = View.VISIBLE
            water_temp.text = data.waterTempStatus
            device_icon.setImageResource(R.mipmap.icon_cup)
        }
        device_electricity.text = data.deviceElectricity
        item_layout.setOnClickListener {
            DeviceConditionActivity.open(this, data, true)
        }
        device_name.text = data.name
        this.trigger_condition_list.addView(item)
    }

    /**
     * On failure only handleException runs; deviceDetail stays unset and the form stays empty. On
     * success the detail is stored before initEditView reads it.
     */
    private fun getSceneDetail(id: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            handleException(throwable,application)
        }) {
            deviceDetail = deviceBuz.getSceneDetail(id)
            initEditView()
        }
    }

    /**
     * Fills the form from deviceDetail by appending to lists and containers without clearing them,
     * so the first load relies on empty lists and reset clears them first. The finish button is
     * shown at the start and hidden again below when a required list ends up empty.
     */
    private fun initEditView() {
        this.finish_button.visibility = View.VISIBLE
        this.scene_name.setText(deviceDetail.name)
        workModeCode = deviceDetail.startingMode
        // A null week becomes "8", so createScene leaves the week unset on save.
        repeatDay = deviceDetail.week ?: "8"
        initWorkModeView()
        when (workModeCode) {
            1 -> {
                // Builds "start-end days", the format createScene splits. For example startTime
                // "08:00:00", endTime "20:30:00" and a null week give "08:30"-style text
                // "08:00-20:30 " followed by days[7].
                if (this.deviceDetail.week == null) {
                    this.trigger_time_tv.text = "${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.startTime ?: "00:00:00")
                    )}-${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.endTime ?: "00:00:00")
                    )} ${days[7]}"
                } else {
                    this.trigger_time_tv.text = "${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.startTime ?: "00:00:00")
                    )}-${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.endTime ?: "00:00:00")
                    )} ${changeWeekFormat(this.deviceDetail.week!!)}"
                }
            }
            2 -> {
                // Builds "time days", for example doAt "07:15:00" with week "1,2,3" gives "07:15 "
                // followed by changeWeekFormat's range text.
                if (this.deviceDetail.week == null) {
                    this.trigger_time_tv.text = "${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.doAt ?: "00:00:00")
                    )} ${days[7]}"
                } else {
                    this.trigger_time_tv.text = "${simpleDataFormat.format(
                        simpleDataFormat.parse(this.deviceDetail.doAt ?: "00:00:00")
                    )} ${changeWeekFormat(this.deviceDetail.week!!)}"
                }
            }
        }
        // Turns each stored condition into display strings that getTriggerCondition can parse
        // back. A null code or code 2 becomes the no_limit text; otherwise limit[code] is followed
        // by the value and unit. For example airTemperatureCode 1 with airTemperature 25 gives
        // less_than followed by "25℃".
        deviceDetail.deviceTriggerItemBOS?.forEach {
            val deviceData =
                DeviceData(
                    null,
                    it.name ?: "",
                    it.iaAddr,
                    it.decVal,
                    it.deviceId,
                    "",
                    it.deviceTypeId
                )
            if (it.decVal == "257") {
                if (it.airBatteryPowerCode != null && it.airBatteryPowerCode != 2) {
                    deviceData.deviceElectricity = "${limit[it.airBatteryPowerCode!!]}${it.airBatteryPower}%"
                } else {
                    deviceData.deviceElectricity = getString(R.string.no_limit)
                }
                if (it.airTemperatureCode != null && it.airTemperatureCode != 2) {
                    deviceData.airTemp = "${limit[it.airTemperatureCode!!]}${it.airTemperature}℃"
                } else {
                    deviceData.airTemp = getString(R.string.no_limit)
                }
                if (it.airHumidityCode != null && it.airHumidityCode != 2) {
                    deviceData.humidity = "${limit[it.airHumidityCode!!]}${it.airHumidity}%"
                } else {
                    deviceData.humidity = getString(R.string.no_limit)
                }
                if (it.airQualityCode != null) {
                    // Codes "0" to "3" map to the same labels getTriggerCondition matches; another
                    // non-null code leaves airQuality unset.
                    when(it.airQualityCode){
                        "0"  -> {
                            deviceData.airQuality = "洁净"
                        }
                        "1"  -> {
                            deviceData.airQuality = "轻度污染"
                        }
                        "2"  -> {
                            deviceData.airQuality = "中度污染"
                        }
                        "3"  -> {
                            deviceData.airQuality = "重度污染"
                        }
                    }
                } else {
                    deviceData.airQuality = getString(R.string.no_limit)
                }

            } else {
                if (it.waterCurrentTemperatureCode != null && it.waterCurrentTemperatureCode != 2) {
                    deviceData.waterTempStatus = "${limit[it.waterCurrentTemperatureCode!!]}${it.waterCurrentTemperature}℃"
                } else {
                    deviceData.waterTempStatus = getString(R.string.no_limit)
                }

                if (it.waterBatteryPowerCode != null && it.waterBatteryPowerCode != 2) {
                    deviceData.deviceElectricity = "${limit[it.waterBatteryPowerCode!!]}${it.waterBatteryPower}%"
                } else {
                    deviceData.deviceElectricity = getString(R.string.no_limit)
                }

            }
            this.triggerConditionList.add(deviceData)
        }
        this.triggerConditionList.forEach {
            updateTriggerConditionView(it)
        }
        // A smart-trigger scene cannot be saved without conditions, matching the rule in
        // onActivityResult.
        if (this.triggerConditionList.size <= 0) {
            if (workModeCode == 1) {
                this.finish_button.visibility = View.GONE
            }
        }

        // Turns each stored action into the status text that getTriggerDevice parses. Air devices
        // that are on get turn_on plus a level label, and a null level leaves the status unset.
        // Water devices that are on get a mode label, with the set temperature for heating or the
        // model name for constant temperature. Devices that are off get the shutdown text.
        this.deviceDetail.sceneTriggerProcessingBOS?.forEach {
            val deviceData =
                DeviceData(
                    null,
                    it.name ?: "",
                    it.iaAddr,
                    it.decVal,
                    it.deviceId,
                    it.deviceModelId,
                    it.deviceTypeId
                )
            if (it.decVal == "257") {
                if (it.airOnFlag == true) {
                    if (it.airPowerLevelCode != null) {
                        when(it.airPowerLevelCode){
                            "0"  -> {
                                deviceData.deviceStatus = getString(R.string.turn_on) + "-自动挡"
                            }
                            "1"  -> {
                                deviceData.deviceStatus = getString(R.string.turn_on) + "-静音挡"
                            }
                            "2"  -> {
                                deviceData.deviceStatus = getString(R.string.turn_on) + "-弱挡"
                            }
                            "3"  -> {
                                deviceData.deviceStatus = getString(R.string.turn_on) + "-中挡"
                            }
                            "4"  -> {
                                deviceData.deviceStatus = getString(R.string.turn_on) + "-强挡"
                            }
                        }
                    }
                } else {
                    deviceData.deviceStatus = getString(R.string.shutdown)
                }
            } else {
                if (it.waterOnFlag == true) {
                    if (it.waterWorkModeCode != null) {
                        when(it.waterWorkModeCode){
                            "0"  -> {
                                //待机
                                deviceData.deviceStatus = "待机"
                            }
                            "1"  -> {
                                //加热
                                deviceData.deviceStatus = "加热" + "  " + it.waterSetTemperature + "℃"
                            }
                            "2"  -> {
                                //恒温
                                deviceData.deviceStatus = "恒温-" + it.waterCupModelName
                                // Whichever mode id the server sent is kept together with
                                // isFixFlag, so getTriggerDevice writes it back into the same
                                // field.
                                if (it.waterCupFixedModeId != null) {
                                    deviceData.modeId = it.waterCupFixedModeId
                                    deviceData.isFixFlag = true
                                } else if (it.waterCupModeSettingId != null) {
                                    deviceData.isFixFlag = false
                                    deviceData.modeId = it.waterCupModeSettingId
                                }
                            }
                        }
                    }
                } else {
                    //关机
                    deviceData.deviceStatus = "关机"
                }
            }
            this.triggerDeviceList.add(deviceData)
        }
        // Every mode needs at least one action device, so an empty list hides the finish button
        // whatever the mode.
        if (this.triggerDeviceList.size > 0) {
            this.triggerDeviceList.forEach {
                updateTriggerDeviceView(it)
            }
        } else {
            this.finish_button.visibility = View.GONE
        }

        // Shown at most once per activity even though reset runs this method again; confirm and
        // cancel both just dismiss. The content text is set after show().
        if (deviceDetail.changedFlag && firstFlag) {
            firstFlag = false
            val dialog = NoticeDialog(this)
            dialog.setHideFlag()
            dialog.setNormalListener(object : NoticeDialog.NormalListener {
                override fun clicked(isConfirm: Boolean) {
                    dialog.dismiss()
                }
            })
            dialog.show()
            dialog.setContentText(getString(R.string.scene_device_had_changed))
        }
    }

    // Joins the day names; a run of consecutive days is shown as "first至last"
    fun changeWeekFormat(week: String): String {
        val weekList = week.split(",")
        var flag = ""
        var continuousFlag = true
        var lastDay = 0
        weekList.forEach { s ->
            if (continuousFlag) {
                if (lastDay == 0) {
                    lastDay = s.toInt()
                } else if (lastDay + 1 != s.toInt()) {
                    continuousFlag = false
                } else {
                    lastDay += 1
                }
            }
            flag = flag + days[s.toInt() - 1]
        }
        return if (continuousFlag && flag.length > 3) {
            "${days[weekList.first().toInt() - 1]}至${days[weekList.last().toInt() - 1]}"
        } else {
            flag
        }
    }

    companion object {
        /**
         * The id extra is always added but is read only when isEdit is true. The caller gets its
         * result under request code 2457.
         */
        fun open(context: Activity, isEdit: Boolean, id: String) {
            val intent = Intent(context, CreateSceneActivity::class.java)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("id", id)
            context.startActivityForResult(intent, 2457)
        }
    }
}
