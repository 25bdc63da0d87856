/*
 * Shows the live state of one energy-storage battery and sends the user's control commands to it.
 * Data enters from three places: the shared energyStorageDeviceAppDTO, converted at start-up,
 * Bluetooth notifications through bleListener, and MQ messages through mqListener. Each of these
 * writes a RuntimeReport or a switch state into the BatteryDetailActivityVM LiveData, and
 * observers registered in setClick redraw the screen. setProgressDraw paints everything by charge
 * tier and ends by calling setBle, which re-posts the device DTO so that its observer can grey the
 * screen when both links are offline. The Bluetooth and MQ listeners are attached in onResume and
 * removed in onPause.
 */
package com.zalrevik.smart.ui.battery

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.giftedcat.wavelib.view.WaveView
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.buz.MqBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoReport
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoReport
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.battery.SetDischargeACStateResponse
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDCStateResponse
import com.zalrevik.smart.buz.protocol.battery.SetLedStateResponse
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.ui.androidId
import com.zalrevik.smart.ui.battery.carbon.CarbonActivity
import com.zalrevik.smart.ui.getEnergyStorageStatusDTOFromCurrentDevice
import com.zalrevik.smart.ui.gson
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.view.ArcSeekBar
import com.zalrevik.smart.view.NoticeDialogFragment
import com.zalrevik.smart.view.SwitchButton
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Renders the whole view into a fresh bitmap with ConvertUtils.view2Bitmap and returns the ARGB
 * colour of the pixel at (x, y). Both coordinates must lie inside the view's bounds, or
 * Bitmap.getPixel throws.
 */
fun View.getColor(x: Int, y: Int): Int {
    val bitmap = ConvertUtils.view2Bitmap(this)
    val color = bitmap.getPixel(x, y)
    return color
}
/**
 * The device shown on this screen, shared at top level with BatteryDetailActivityVM, which reads
 * its id. Its online flags are changed in place, so code that needs observers to react re-posts
 * the same object, as setBle does.
 */
var energyStorageDeviceAppDTO = MutableLiveData(EnergyStorageDeviceAppDTO())
//获取scrollView截图
fun getBitmapByScorw(viewLayout: View):Bitmap{
    // The bitmap takes the view's current width and height, so this must run after layout, because
    // createBitmap rejects a zero size. Filling it white before drawing makes transparent areas
    // come out white in the capture.
    val bitmap = Bitmap.createBitmap(viewLayout.width, viewLayout.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    viewLayout.draw(canvas)
    return bitmap
}

/**
 * Keeps the last LED, AC and DC states the user asked for, so that device acknowledgements can
 * copy them into the view model.
 */
class BatteryDetailActivity : MyBaseActivity() {

    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    @Inject
    lateinit var mqBuz: MqBuz

    /**
     * Injection runs in the constructor, so bleConnectBuz and mqBuz are set before onCreate or any
     * listener uses them.
     */
    init {
        activityComponent.inject(this)
    }

    /**
     * Created lazily on first use from this activity's own ViewModelStore. NewInstanceFactory
     * builds it through its no-argument constructor, whose init block performs its own injection.
     */
    val vm: BatteryDetailActivityVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(BatteryDetailActivityVM::class.java)
    }


    companion object{
        /**
         * Starts the screen with the device passed as a Parcelable extra. initData reads back only
         * its iaAddr and looks the full record up again.
         */
        fun open(context : Activity, mEnergyStorageDeviceAppDTO : EnergyStorageDeviceAppDTO) {
            context.startActivity(
                Intent(context, BatteryDetailActivity::class.java)
                    .putExtra("energyStorageDeviceAppDTO", mEnergyStorageDeviceAppDTO)
            )
        }
    }
    /**
     * Bluetooth link state as setBle shows it: 0 not connected, 1 connecting, 2 connected. Clicks
     * on the Bluetooth badge are ignored at 1, and MQ messages are dropped at 2.
     */
    var curConnectState = 0
    /**
     * The last LED mode the user asked for. It is copied into vm.curLedState only when the device
     * acknowledges with SetLedStateResponse or an energy_led_state message.
     */
    var curLedState = 0
    /**
     * The last AC and DC output states the user toggled. Each is copied into the view model the
     * same way when its matching response arrives.
     */
    var curAcState = false
    var curDcState = false

    /**
     * Receives Bluetooth notifications for every device but acts only on those whose ia matches
     * the shown device's iaAddr. Any such notification marks the device Bluetooth-online in place,
     * without re-posting the LiveData, so it does not trigger the offline observer.
     */
    val bleListener = object : BleConnectBuz.NotifyDataListener {
        override fun notifyDataArrived(
            notifyData: FLPHeader?,
            ia: String?,
            deviceType: String?,
            mac: String?
        ) {
            // This non-null assertion relies on initData having set the shared DTO before onResume
            // attaches this listener.
            if(ia == energyStorageDeviceAppDTO.value!!.iaAddr) {
                energyStorageDeviceAppDTO.value!!.bleOnlineFlag = true
                if (notifyData is RuntimeReport){
                    // A runtime report replaces the whole battery snapshot, which makes the
                    // batteryData observer run setProgressDraw.
                    vm.batteryData.value = notifyData
                }else if (notifyData is DeviceInfoReport){

                }else if (notifyData is SetLedStateResponse){
                    // No field of the response is read here. The acknowledgement only confirms the
                    // mode stored in curLedState when the command was sent.
                    vm.curLedState.value = curLedState
                }else if (notifyData is ErrorInfoReport){

                }else if (notifyData is SetDischargeACStateResponse){
                    // AC and DC acknowledgements likewise publish the states stored when the user
                    // flipped the switches.
                    vm.curAcState.value = curAcState
                }else if (notifyData is SetDischargeDCStateResponse){
                    vm.curDcState.value = curDcState
                }else if (notifyData is GetSolarChargeResponse){
                }

            }
        }
    }

    /**
     * Handles MQ messages on the UI thread. Every message closes the loading dialog first, even
     * one for another device. The filters then run in order: device match, Bluetooth not
     * connected, matching or empty seq, empty errorMsg.
     */
    val mqListener = object : MqBuz.DataListener {
        override fun dataArrived(jsonObject: JSONObject, deviceType: String?, iaAddr: String?) {
            runOnUiThread {
                dismissDialog()
                if (jsonObject.optString("iaAddr") == energyStorageDeviceAppDTO.value!!.iaAddr){
                    // While Bluetooth is connected, the same data arrives through bleListener, so
                    // MQ copies are ignored.
                    if (curConnectState==2){
                        return@runOnUiThread
                    }
                    val seq = jsonObject.optString("seq","")
                    // Example: an empty seq passes, a seq equal to androidId passes, and any other
                    // non-empty seq is dropped.
                    if (seq != androidId && seq.isNotEmpty()) {
                        return@runOnUiThread
                    }
                    val errorMsg = jsonObject.optString("errorMsg")
                    // Messages carrying an error text change nothing on screen, since the dialog
                    // has already been dismissed above.
                    if (errorMsg.isNotEmpty()){
                        return@runOnUiThread
                    }else{
                        val type = jsonObject.optString("type")
                        // A type not listed here falls through the when with no effect.
                        when(type){
                            "energy_report" -> {
                                // The data field is parsed into a RuntimeReport, so MQ and
                                // Bluetooth reports both end in setProgressDraw.
                                vm.batteryData.value = gson.fromJson<RuntimeReport>(jsonObject.optString("data").toString(), RuntimeReport::class.java)
                            }
                            "energy_led_state" -> {
                                vm.curLedState.value = curLedState
                            }
                            "energy_discharge_ac_state" -> {
                                vm.curAcState.value = curAcState
                            }
                            "energy_discharge_dc_state" -> {
                                vm.curDcState.value = curDcState
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Order matters: initData fills the view model and the shared DTO before setClick registers
     * observers that read them with non-null assertions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_detail)
        initData()
        val ll_carbon = findViewById<LinearLayout>(R.id.ll_carbon)
        startAnimator(ll_carbon)
        setClick()
    }

    /**
     * Builds the first snapshot from the stored device record, then calls jsApi for solar charge
     * and runtime data.
     */
    private fun initData() {
        // The record is looked up again by the iaAddr of the extra. If the extra is missing, null
        // is passed to the lookup.
        energyStorageDeviceAppDTO.value = getEnergyStorageStatusDTOFromCurrentDevice(intent.getParcelableExtra<EnergyStorageDeviceAppDTO>("energyStorageDeviceAppDTO")?.iaAddr)
        // Round-trips the status DTO through JSON with gson, so fields are matched into a
        // RuntimeReport by their serialized names.
        val data = gson.fromJson<RuntimeReport>(gson.toJson(energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO), RuntimeReport::class.java)
        vm.batteryData.value = data
        // Comma-separated per-port values; entries that are missing stay 0
        var dischargeTypeAState = mutableListOf(0,0,0)
        // Any parse problem, such as a non-numeric entry or more than three entries, resets the
        // list to all zeros and drops the entries already parsed. Example: "5,0,1" gives [5,0,1],
        // while "5,x" gives [0,0,0].
        try {
            energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.dischargeTypeaState?.split(",")?.forEachIndexed { index, s ->
                dischargeTypeAState[index] = s.toInt()
            }
        }catch (e:Exception){
            dischargeTypeAState = mutableListOf(0,0,0)
        }

        // The result of dischargeTypeAState is stored back as the current snapshot.
        vm.batteryData.value = vm.batteryData.value!!.dischargeTypeAState(dischargeTypeAState.toIntArray())
        // Per-port power follows the same parsing and reset rules as the port states above.
        var dischargeTypeAPower = mutableListOf(0,0,0)
        try {
            energyStorageDeviceAppDTO.value!!.energyStorageStatusDTO.dischargeTypeaPower?.split(",")?.forEachIndexed { index, s ->
                dischargeTypeAPower[index] = s.toInt()
            }
        }catch (e:Exception){
            dischargeTypeAPower = mutableListOf(0,0,0)
        }
        vm.batteryData.value = vm.batteryData.value!!.dischargeTypeAPower(dischargeTypeAPower.toIntArray())
        // Runs in GlobalScope, so it is not tied to this activity's lifecycle. The 200 ms pauses
        // space the two requests apart.
        GlobalScope.launch {
            delay(200)
            // bleMac and iaAddr are asserted non-null here, so the record must carry both.
            jsApi.getSolarCharge(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,this@BatteryDetailActivity,false)
            delay(200)
            jsApi.getRuntimeInfo(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,this@BatteryDetailActivity,false)
        }

    }

    /**
     * Wires every click and observer. LiveData observers registered here receive values only once
     * the activity is started, so the first render happens after onCreate returns.
     */
    private fun setClick() {
        findViewById<LinearLayout>(R.id.ll_ble_state).setOnClickListener {
            // A connect attempt is already in progress.
            if (curConnectState == 1){
                return@setOnClickListener
            }
            // When the device is not connected, the badge switches to its connecting look before
            // connectDevice is called. Otherwise the user must confirm in a dialog before
            // disConnectBLE runs.
            if (!bleConnectBuz.isBleConnected(energyStorageDeviceAppDTO.value!!.bleMac!!)){
                // State 1 makes later clicks return early until a connection status arrives.
                setBle(vm.batteryData.value!!,1)
                jsApi.connectDevice(
                    BATTERY_TYPE,
                    energyStorageDeviceAppDTO.value!!.iaAddr!!,
                    energyStorageDeviceAppDTO.value!!.bleMac!!
                )
            }else{
                 NoticeDialogFragment(supportFragmentManager)
                    .setTitleText("您确定断开蓝牙吗?")
                    .setContentText("")
                    .setNormalListener(object : NoticeDialogFragment.NormalListener{
                        override fun clicked(isconfirm: Boolean) {
                            if (isconfirm){
                                jsApi.disConnectBLE(energyStorageDeviceAppDTO.value!!.bleMac!!)
                            }
                        }

                    }).show()
            }

        }

        val arc_seek_bar :ArcSeekBar = findViewById(R.id.as_circle)
        // The arc only displays values; touch events are ignored
        arc_seek_bar.setOnChangeListener(object : ArcSeekBar.OnChangeListener {
            override fun onStartTrackingTouch(isCanDrag: Boolean) {}

            override fun onProgressChanged(progress: Float, max: Float, fromUser: Boolean) {}

            override fun onStopTrackingTouch(isCanDrag: Boolean) {}

            override fun onSingleTapUp() {}
        })

        // Repaints the three LED buttons whenever the LED mode changes. Mode 1 lights the high
        // button, 2 the low button and 3 the SOS button, and any other value leaves all three off.
        // The lit drawable follows the charge tier of the current snapshot.
        vm.curLedState.observe(this){
            if (vm.batteryData.value != null){
                // Tiers: above 20 uses the high drawables, 11 to 20 the mid ones, 0 to 10 the low
                // ones, and a negative soc leaves the buttons unchanged. Example: soc 15 with mode
                // 2 paints iv_led_low with mid_led_bg_circle_42.
                if (vm.batteryData.value!!.soc > 20){
                    when(it){
                        1 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.high_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.high_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                    }
                }else if (vm.batteryData.value!!.soc > 10) {
                    when (it) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.mid_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.mid_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                    }
                }else if (vm.batteryData.value!!.soc >= 0) {
                    when (it) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.low_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.low_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                            findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        }
                    }
                }

                    // Keeps the LED switch in step with the mode, checked exactly when the mode is
                    // non-zero. It is toggled only when the two disagree.
                    if (!findViewById<SwitchButton>(R.id.sb_led).isChecked && it != 0){
                        findViewById<SwitchButton>(R.id.sb_led).toggle(false,false)
                    }else if(findViewById<SwitchButton>(R.id.sb_led).isChecked && it == 0){
                        findViewById<SwitchButton>(R.id.sb_led).toggle(false,false)
                    }
            }
        }
        // Reflects the acknowledged AC state on its switch, toggling only on a mismatch so a
        // matching state leaves the switch untouched.
        vm.curAcState.observe(this){
            if (it != findViewById<SwitchButton>(R.id.sb_out_ac).isChecked) {
                findViewById<SwitchButton>(R.id.sb_out_ac).toggle(false,false,it)
            }
        }
        vm.curDcState.observe(this){
            if (it != findViewById<SwitchButton>(R.id.sb_out_dc).isChecked) {
                findViewById<SwitchButton>(R.id.sb_out_dc).toggle(false,false,it)
            }
        }
        // Every new snapshot, whether from start-up, Bluetooth or MQ, redraws the screen.
        vm.batteryData.observe(this){
            setProgressDraw(it)
        }

        // Tab values: 0 shows input (charging), 1 shows output (discharging), and any other value,
        // which this screen sets as -1, is the off or offline state.
        vm.currentSelectPage.observe(this){ selectTab ->
            findViewById<ArcSeekBar>(R.id.as_circle).changeShader(selectTab == 0)
            when(selectTab){
                0 -> {
                    findViewById<LinearLayout>(R.id.ll_off_line).visibility = View.GONE
                    val arc_seek_bar :ArcSeekBar = findViewById(R.id.as_circle)
                    // On the input tab the arc animates to the state of charge over 1000 ms.
                    arc_seek_bar.showAnimation(vm.batteryData.value!!.soc, 1000)

                    // Clicking the selected tab does nothing, while clicking the other tab
                    // switches the page.
                    findViewById<ConstraintLayout>(R.id.cl_in_put).setOnClickListener { }
                    findViewById<ConstraintLayout>(R.id.cl_out_put).setOnClickListener {
                        vm.currentSelectPage.value = 1
                    }
                    // The selected tab gets the grey rounded background and a visible dot. The
                    // other tab is plain white with a hidden dot.
                    findViewById<ConstraintLayout>(R.id.cl_in_put).background = ResourceUtils.getDrawable(R.drawable.gray_f8_bg_circle_8)
                    findViewById<ConstraintLayout>(R.id.cl_out_put).background = ColorDrawable(Color.WHITE)
                    findViewById<View>(R.id.v_in_put_point).visibility = View.VISIBLE
                    findViewById<View>(R.id.v_out_put_point).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_in).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_out).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_out_put).visibility = View.GONE

                    // Any non-zero chargeState shows the charging row with its time and source,
                    // and 0 hides it.
                    if (vm.batteryData.value!!.chargeState != 0){
                        findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.VISIBLE

                        // Below an hour the time is shown in minutes, a multiple of 60 as whole
                        // hours, and anything else as hours plus minutes. Example: 45 gives 45
                        // minutes, 120 gives 2 hours, 135 gives 2 hours 15 minutes.
                        findViewById<TextView>(R.id.tv_in_put_time).text = if (vm.batteryData.value!!.chargeTime<60){
                            "${vm.batteryData.value!!.chargeTime}${getString(R.string.minute)}"
                        }else if (vm.batteryData.value!!.chargeTime%60 == 0){
                            "${vm.batteryData.value!!.chargeTime/60}${getString(R.string.hour)}"
                        }else{
                            "${vm.batteryData.value!!.chargeTime/60}${getString(R.string.hour)}${vm.batteryData.value!!.chargeTime%60}${getString(R.string.minute)}"
                        }
                        // State 1 labels DC charging and zeroes the solar reading. State 2 labels
                        // solar charging and zeroes the DC reading. Other non-zero states keep the
                        // row visible with its previous label.
                        when(vm.batteryData.value!!.chargeState){
                            1 -> {
                                findViewById<TextView>(R.id.tv_solar_w).text = "0"
                                findViewById<TextView>(R.id.tv_charging_state).text = getString(R.string.charging_state)+getString(R.string.dc_charging)
                            }
                            2 -> {
                                findViewById<TextView>(R.id.tv_dc_w).text = "0"
                                findViewById<TextView>(R.id.tv_charging_state).text = getString(R.string.charging_state)+getString(R.string.solar_charging)
                            }
                        }
                    }else{
                        findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
                    }
                }
                1 -> {
                    findViewById<LinearLayout>(R.id.ll_off_line).visibility = View.GONE
                    val arc_seek_bar :ArcSeekBar = findViewById(R.id.as_circle)
                    // On the output tab the arc shows discharge time in whole hours by integer
                    // division. Example: 150 minutes gives 2.
                    arc_seek_bar.showAnimation(vm.batteryData.value!!.dischargeTime/60, 1000)

                    findViewById<ConstraintLayout>(R.id.cl_out_put).setOnClickListener { }
                    findViewById<ConstraintLayout>(R.id.cl_in_put).setOnClickListener {
                        vm.currentSelectPage.value = 0
                    }

                    findViewById<ConstraintLayout>(R.id.cl_out_put).background = ResourceUtils.getDrawable(R.drawable.gray_f8_bg_circle_8)
                    findViewById<ConstraintLayout>(R.id.cl_in_put).background = ColorDrawable(Color.WHITE)
                    findViewById<View>(R.id.v_out_put_point).visibility = View.VISIBLE
                    findViewById<View>(R.id.v_in_put_point).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_out).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_in).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_out_put).visibility = View.VISIBLE


                    findViewById<TextView>(R.id.tv_out_put_time).text = if (vm.batteryData.value!!.dischargeTime<60){
                        "${vm.batteryData.value!!.dischargeTime}${getString(R.string.minute)}"
                    }else if (vm.batteryData.value!!.dischargeTime%60 == 0){
                        "${vm.batteryData.value!!.dischargeTime/60}${getString(R.string.hour)}"
                    }else{
                        "${vm.batteryData.value!!.dischargeTime/60}${getString(R.string.hour)}${vm.batteryData.value!!.dischargeTime%60}${getString(R.string.minute)}"
                    }
                    // INVISIBLE hides the charging row but keeps its space in the layout, unlike
                    // GONE on the input tab.
                    findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.INVISIBLE
                }
                else -> {
                    // No tab selected: tabs only react while the device is online and switched on
                    findViewById<ConstraintLayout>(R.id.cl_out_put).setOnClickListener {
                        // Tabs do nothing while neither Bluetooth nor Wi-Fi reports the device
                        // online.
                        if (!energyStorageDeviceAppDTO.value!!.bleOnlineFlag && !energyStorageDeviceAppDTO.value!!.wifiOnlineFlag){
                            return@setOnClickListener
                        }
                        // Only a running system (systemState 1) lets a click select a tab again.
                        // setProgressDraw uses this by clicking the output tab when it leaves page
                        // -1.
                        if (vm.batteryData.value!!.systemState == 1){
                            vm.currentSelectPage.value = 1
                        }
                    }
                    findViewById<ConstraintLayout>(R.id.cl_in_put).setOnClickListener {
                        if (!energyStorageDeviceAppDTO.value!!.bleOnlineFlag && !energyStorageDeviceAppDTO.value!!.wifiOnlineFlag){
                            return@setOnClickListener
                        }
                        if (vm.batteryData.value!!.systemState == 1){
                            vm.currentSelectPage.value = 0
                        }
                    }
                    findViewById<ConstraintLayout>(R.id.cl_out_put).background = ColorDrawable(Color.WHITE)
                    findViewById<ConstraintLayout>(R.id.cl_in_put).background = ColorDrawable(Color.WHITE)
                    findViewById<View>(R.id.v_out_put_point).visibility = View.INVISIBLE
                    findViewById<View>(R.id.v_in_put_point).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_out_put).setTextColor(ColorUtils.getColor(R.color.title_color_33))
                    findViewById<TextView>(R.id.tv_in_put).setTextColor(ColorUtils.getColor(R.color.title_color_33))
                    findViewById<LinearLayout>(R.id.ll_out).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_in).visibility = View.GONE
                    // Power and temperature readings are zeroed so that stale values do not show
                    // in the off state.
                    findViewById<TextView>(R.id.tv_in_w).text = "0"
                    findViewById<TextView>(R.id.tv_out_w).text = "0"
                    findViewById<TextView>(R.id.tv_temp_val).text = "0"
                }
            }
        }

        // Updates the title on every change. When both online flags are false, it applies the same
        // greyed layout as setProgressDraw's off branch and sets page -1. The online case changes
        // nothing here, and the powered layout returns the next time setProgressDraw takes its
        // powered branch.
        energyStorageDeviceAppDTO.observe(this){
            findViewById<TextView>(R.id.device_title).text = it.name
            if (it.bleOnlineFlag || it.wifiOnlineFlag){

            }else{
                findViewById<RelativeLayout>(R.id.rl_battery_on).visibility = View.GONE
                findViewById<View>(R.id.v_battery_off).visibility = View.VISIBLE
                findViewById<ArcSeekBar>(R.id.as_circle).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_carbon).background = ResourceUtils.getDrawable(R.mipmap.ic_carbon_off)
                findViewById<TextView>(R.id.tv_carbon_val).setTextColor(ColorUtils.getColor(R.color.power_off))
                findViewById<TextView>(R.id.tv_carbon).setTextColor(ColorUtils.getColor(R.color.power_off))
                findViewById<TextView>(R.id.tv_temp_val).setTextColor(ColorUtils.getColor(R.color.power_off))
                findViewById<TextView>(R.id.tv_temp).setTextColor(ColorUtils.getColor(R.color.power_off))
                findViewById<LinearLayout>(R.id.ll_temp).background = ResourceUtils.getDrawable(R.drawable.gray_stroke_circle_51)
                findViewById<ImageView>(R.id.iv_temp).setImageResource(R.mipmap.ic_temp_off)
                findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_off_line).visibility = View.VISIBLE
                // Setting page -1 runs the page observer's else branch, which resets the tab
                // listeners and zeroes the readings.
                vm.currentSelectPage.value = -1
                findViewById<TextView>(R.id.tv_system_state).text = getString(R.string.turn_on)
                findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power_on)
                // View.foreground exists only from API 23, hence the check. The #80ffffff overlay
                // lays translucent white over the power tab.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    findViewById<LinearLayout>(R.id.ll_power_tab).foreground = ColorDrawable(
                        ColorUtils.string2Int("#80ffffff"))
                }
                findViewById<LinearLayout>(R.id.ll_out_put).visibility = View.GONE
            }
        }

        // Sends the opposite system state: (systemState + 1) % 2 turns 1 into 0 and 0 into 1.
        findViewById<LinearLayout>(R.id.ll_system_state).setOnClickListener {
            jsApi.setBatterySystemStatus(
                energyStorageDeviceAppDTO.value!!.bleMac!!,
                energyStorageDeviceAppDTO.value!!.iaAddr!!,
                (vm.batteryData.value!!.systemState+1)%2,
                this@BatteryDetailActivity
            )
        }

        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            BatterySettingActivity.open(this@BatteryDetailActivity, energyStorageDeviceAppDTO.value!!)
        }
        findViewById<LinearLayout>(R.id.ll_carbon).setOnClickListener {
            // Passes whatever vm.creditData holds at click time. Until getMyCarbonCredit
            // completes, that is the default CarbonCreditData.
            CarbonActivity.open(this@BatteryDetailActivity,vm.creditData)
        }

        // Records the requested state first so the acknowledgement can copy it into vm.curAcState,
        // then sends the command with 1 for on and 0 for off.
        findViewById<SwitchButton>(R.id.sb_out_ac).setOnCheckedChangeListener { buttonView, isChecked ->
            curAcState = isChecked
            jsApi.setDischargeACState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,if (isChecked) 1 else 0,this@BatteryDetailActivity)
        }
        // The same flow for DC output, acknowledged through vm.curDcState.
        findViewById<SwitchButton>(R.id.sb_out_dc).setOnCheckedChangeListener { buttonView, isChecked ->
            curDcState = isChecked
            jsApi.setDischargeDCState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,if (isChecked) 1 else 0,this@BatteryDetailActivity)
        }
        // The switch maps on to LED mode 2 and off to 0, while the mode buttons below choose 1, 2
        // or 3.
        findViewById<SwitchButton>(R.id.sb_led).setOnCheckedChangeListener { buttonView, isChecked ->
            val ledState = if (isChecked) 2 else 0
            jsApi.setBatteryLEDState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,ledState,this@BatteryDetailActivity)
            curLedState = ledState
        }
        findViewById<ImageView>(R.id.iv_led_low).setOnClickListener {
            // Mode buttons act only when the LED is not known to be off. A null or non-zero
            // confirmed mode lets the command through, and 0 blocks it.
            if (vm.curLedState.value == null || vm.curLedState.value!=0){
                jsApi.setBatteryLEDState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,2,this@BatteryDetailActivity)
                curLedState = 2
            }
        }
        findViewById<ImageView>(R.id.iv_led_high).setOnClickListener {
            if (vm.curLedState.value == null || vm.curLedState.value!=0){
                jsApi.setBatteryLEDState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,1,this@BatteryDetailActivity)
                curLedState = 1
            }
        }
        findViewById<ImageView>(R.id.iv_led_sos).setOnClickListener {
            if (vm.curLedState.value == null || vm.curLedState.value!=0){
                jsApi.setBatteryLEDState(energyStorageDeviceAppDTO.value!!.bleMac!!,energyStorageDeviceAppDTO.value!!.iaAddr!!,3,this@BatteryDetailActivity)
                curLedState = 3
            }
        }


        // The callback runs on both success and failure, so the carbon card becomes clickable
        // either way. On failure it shows the credit of a CarbonCreditData built from the device
        // id alone.
        vm.getMyCarbonCredit {
            findViewById<LinearLayout>(R.id.ll_carbon).isClickable = true
            findViewById<TextView>(R.id.tv_carbon_val).text = formatCredit(it.availableCarbonCredit)
        }

        // Triggers whatever click listener cl_out_put holds at this moment. The page observer sets
        // those listeners only once it has received a value.
        findViewById<ConstraintLayout>(R.id.cl_out_put).performClick()

    }

    override fun onDestroy() {
        // jsApi.getDevice runs on the way out, before the floating animation is cancelled.
        jsApi.getDevice()
        stopAnimator()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the carbon credit each time the screen returns to the foreground.
        vm.getMyCarbonCredit {
            findViewById<TextView>(R.id.tv_carbon_val).text = formatCredit(it.availableCarbonCredit)
        }
        // The observer is added again on every resume, and onPause removes all observers this
        // activity holds on connectStatusData, so they do not pile up.
        bleConnectBuz.connectStatusData.observe(this) {
            LogUtils.e("${it.mac} ${it.isConnect} ${energyStorageDeviceAppDTO.value!!.bleMac}")
            // Status for other devices is only logged.
            if (it.mac == energyStorageDeviceAppDTO.value!!.bleMac){
                setBle(vm.batteryData.value!!,if (it.isConnect==true) 2 else 0)
            }
        }
        // Reads the link state directly so the badge is right before connectStatusData emits. A
        // status that arrives later overrides it.
        try{
            setBle(vm.batteryData.value!!,if (bleConnectBuz.isBleConnected(energyStorageDeviceAppDTO.value!!.bleMac!!)) 2 else 0)
        }catch (e:Throwable){
            // Device data may not be ready yet; state is refreshed by later reports
        }
        // Data listeners are attached last and removed in onPause, so notifications reach this
        // screen only while it is resumed.
        bleConnectBuz.addNotifyDataListener(bleListener)
        mqBuz.addMqDataListener(mqListener)

    }
    /**
     * Records the link state, mirrors it into bleOnlineFlag and re-posts the shared DTO so its
     * observer re-checks the offline case. Example: state 1 while Wi-Fi is also offline leaves
     * both flags false, so the screen greys out while connecting.
     */
    fun setBle(runtimeReport: RuntimeReport, connectState: Int){
        curConnectState = connectState

        // Only state 2 counts as Bluetooth-online, so connecting (1) clears the flag.
        energyStorageDeviceAppDTO.value!!.bleOnlineFlag = connectState == 2
        energyStorageDeviceAppDTO.setValue(energyStorageDeviceAppDTO.value)
        // The text depends only on the state. Colours for states 1 and 2 come from the soc tier
        // below, and state 0 always uses grey.
        if (connectState == 1){
            findViewById<TextView>(R.id.tv_ble).text = getString(R.string.connecting)
        }else if (connectState == 2){
            findViewById<TextView>(R.id.tv_ble).text = getString(R.string.connected)
        }else if (connectState == 0){
            findViewById<LinearLayout>(R.id.ll_ble_state).setBackgroundResource(R.drawable.gray_stroke_circle_11)
            findViewById<ImageView>(R.id.iv_ble).setImageResource(R.drawable.ic_connecting_gray)
            findViewById<TextView>(R.id.tv_ble).setTextColor(ColorUtils.getColor(R.color.gray_939eae))
            findViewById<TextView>(R.id.tv_ble).text = getString(R.string.un_connect)
        }
        if (connectState != 0){
            // Above 20 uses the green set, 11 to 20 the orange and yellow set, and 1 to 10 the red
            // set. At soc 0 the previous colours stay.
            if (runtimeReport.soc > 20){
                findViewById<LinearLayout>(R.id.ll_ble_state).setBackgroundResource(R.drawable.green_stroke_circle_11)
                findViewById<ImageView>(R.id.iv_ble).setImageResource(R.drawable.ic_connecting_green)
                findViewById<TextView>(R.id.tv_ble).setTextColor(ColorUtils.getColor(R.color.power_high))
            }else if (runtimeReport.soc > 10){
                findViewById<LinearLayout>(R.id.ll_ble_state).setBackgroundResource(R.drawable.orange_stroke_circle_11)
                findViewById<ImageView>(R.id.iv_ble).setImageResource(R.drawable.ic_connecting_yellow)
                findViewById<TextView>(R.id.tv_ble).setTextColor(ColorUtils.getColor(R.color.power_mid))
            }else if (runtimeReport.soc > 0){
                findViewById<LinearLayout>(R.id.ll_ble_state).setBackgroundResource(R.drawable.red_stroke_circle_11)
                findViewById<ImageView>(R.id.iv_ble).setImageResource(R.drawable.ic_connecting_red)
                findViewById<TextView>(R.id.tv_ble).setTextColor(ColorUtils.getColor(R.color.power_low))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume: removes every observer this activity registered on connectStatusData
        // and detaches both data listeners.
        bleConnectBuz.connectStatusData.removeObservers(this)
        bleConnectBuz.removeNotifyDataListener(bleListener)
        mqBuz.removeMqDataListener(mqListener)
    }



    /**
     * Values up to 10000 are shown as they are. Larger ones are divided by 10000 with integer
     * division and suffixed with W. Example: 9500 gives "9500" and 25000 gives "2 W".
     */
    fun formatCredit(cre:Int):String{
        if (cre<=10000){
            return cre.toString()
        }else{
            return "${cre/10000} W"
        }
    }
    var random : Random = Random(1)

    /**
     * animator holds the running animation so stopAnimator can cancel it, and animatorFlag stops
     * startAnimator from starting a second one.
     */
    var animator: ObjectAnimator? = null
    var animatorFlag = false
    var agreeFlag = false
    private fun stopAnimator() {
        // Cancelling the animation and clearing the flag lets startAnimator run again later.
        animator?.cancel()
        animatorFlag = false
    }
    /**
     * Moves the view vertically from -2.5 to 2.5 and back to -2.5 adapted points, one cycle per
     * second, repeating until stopAnimator runs in onDestroy.
     */
    private fun startAnimator(v: View) {
        if (animatorFlag) {
            return
        }
        animatorFlag = true

        animator = ObjectAnimator.ofFloat(v, "translationY",
            AdaptScreenUtils.pt2Px(-2.5f).toFloat(),
            AdaptScreenUtils.pt2Px(2.5f).toFloat(),
            AdaptScreenUtils.pt2Px(-2.5f).toFloat())
        if (animator != null) {
            animator?.apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
            animator!!.start()
        }

    }

    /**
     * Redraws the whole screen from one runtime report. The off branch (system state 0, or neither
     * link online) greys everything and sets page -1. The powered branch restores the on layout,
     * colours by soc tier, syncs the switches, fills port, charge-source and temperature readings,
     * then refreshes the Bluetooth badge.
     */
    fun setProgressDraw(runtimeReport: RuntimeReport){
        if (runtimeReport.systemState == 0 || (!energyStorageDeviceAppDTO.value!!.wifiOnlineFlag && !energyStorageDeviceAppDTO.value!!.bleOnlineFlag)){
            // This greyed layout is the same one the energyStorageDeviceAppDTO observer applies.
            findViewById<RelativeLayout>(R.id.rl_battery_on).visibility = View.GONE
            findViewById<View>(R.id.v_battery_off).visibility = View.VISIBLE
            findViewById<ArcSeekBar>(R.id.as_circle).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ll_carbon).background = ResourceUtils.getDrawable(R.mipmap.ic_carbon_off)
            findViewById<TextView>(R.id.tv_carbon_val).setTextColor(ColorUtils.getColor(R.color.power_off))
            findViewById<TextView>(R.id.tv_carbon).setTextColor(ColorUtils.getColor(R.color.power_off))
            findViewById<TextView>(R.id.tv_temp_val).setTextColor(ColorUtils.getColor(R.color.power_off))
            findViewById<TextView>(R.id.tv_temp).setTextColor(ColorUtils.getColor(R.color.power_off))
            findViewById<LinearLayout>(R.id.ll_temp).background = ResourceUtils.getDrawable(R.drawable.gray_stroke_circle_51)
            findViewById<ImageView>(R.id.iv_temp).setImageResource(R.mipmap.ic_temp_off)
            findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_off_line).visibility = View.VISIBLE
            // Page -1 sends tab clicks through the online and systemState checks in the page
            // observer's else branch.
            vm.currentSelectPage.value = -1
            findViewById<TextView>(R.id.tv_system_state).text = getString(R.string.turn_on)
            findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power_on)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<LinearLayout>(R.id.ll_power_tab).foreground = ColorDrawable(
                    ColorUtils.string2Int("#80ffffff"))
            }
            findViewById<LinearLayout>(R.id.ll_out_put).visibility = View.GONE
        } else {
            // Tab label colours follow the same soc tiers as the rest of the screen.
            setInOutTab(runtimeReport)

            // Publishing the reported LED mode also triggers the LED observer, which repaints the
            // buttons using the current snapshot's soc.
            vm.curLedState.value = runtimeReport.ledStateSetting

            if (runtimeReport.chargeState != 0){
                // The charging row shows only on the input tab, and other tabs hide it even while
                // charging.
                if (vm.currentSelectPage.value != null && vm.currentSelectPage.value == 0){
                    findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_in_put_time).text = if (vm.batteryData.value!!.chargeTime < 60) {
                        "${vm.batteryData.value!!.chargeTime}${getString(R.string.minute)}"
                    } else if (vm.batteryData.value!!.chargeTime % 60 == 0) {
                        "${vm.batteryData.value!!.chargeTime / 60}${getString(R.string.hour)}"
                    } else {
                        "${vm.batteryData.value!!.chargeTime / 60}${getString(R.string.hour)}${vm.batteryData.value!!.chargeTime % 60}${
                            getString(
                                R.string.minute
                            )
                        }"
                    }
                    // The label shows DC for state 1 and solar for state 2. Other values keep the
                    // previous label.
                    when(vm.batteryData.value!!.chargeState){
                        1 -> {
                            findViewById<TextView>(R.id.tv_charging_state).text = getString(R.string.charging_state)+getString(R.string.dc_charging)
                        }

                        2-> {
                            findViewById<TextView>(R.id.tv_charging_state).text = getString(R.string.charging_state)+getString(R.string.solar_charging)
                        }
                }
                }else{
                    findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
                }
            }else{
                findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
            }


            // Discharge time is formatted like charge time: 45 gives minutes, 180 gives 3 hours,
            // and 200 gives 3 hours 20 minutes.
            findViewById<TextView>(R.id.tv_out_put_time).text = if (vm.batteryData.value!!.dischargeTime < 60) {
                "${vm.batteryData.value!!.dischargeTime}${getString(R.string.minute)}"
            } else if (vm.batteryData.value!!.dischargeTime % 60 == 0) {
                "${vm.batteryData.value!!.dischargeTime / 60}${getString(R.string.hour)}"
            } else {
                "${vm.batteryData.value!!.dischargeTime / 60}${getString(R.string.hour)}${vm.batteryData.value!!.dischargeTime % 60}${
                    getString(
                        R.string.minute
                    )
                }"
            }
            // #00ffffff is fully transparent, which clears the overlay the off state laid over the
            // power tab.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val tv_output = findViewById<LinearLayout>(R.id.ll_power_tab)
                tv_output.foreground = ColorDrawable(
                    ColorUtils.string2Int("#00ffffff"))
            }

            // While powered, the system button offers shutdown. The off state switches it back to
            // turn-on.
            findViewById<TextView>(R.id.tv_system_state).text = getString(R.string.shutdown)
            findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power_off)

            // When coming back from the off state, clicking the output tab runs the listener set
            // in the page observer's else branch, which moves to page 1 when systemState is 1.
            if (vm.currentSelectPage.value!=null && vm.currentSelectPage.value == -1){
                findViewById<ConstraintLayout>(R.id.cl_out_put).performClick()
            }
            // Visibility is restored after the tab handling, so the on layout replaces the greyed
            // one.
            findViewById<RelativeLayout>(R.id.rl_battery_on).visibility = View.VISIBLE
            findViewById<View>(R.id.v_battery_off).visibility = View.GONE
            findViewById<ArcSeekBar>(R.id.as_circle).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_off_line).visibility = View.GONE
            // The arc target depends on the tab: soc on the input tab, discharge hours on the
            // output tab. Page -1 leaves it unchanged.
            when(vm.currentSelectPage.value){
                0 -> {
                    val arc_seek_bar :ArcSeekBar = findViewById(R.id.as_circle)
                    arc_seek_bar.showAnimation(vm.batteryData.value!!.soc, 1000)
                }
                1 ->{
                    val arc_seek_bar :ArcSeekBar = findViewById(R.id.as_circle)
                    arc_seek_bar.showAnimation(vm.batteryData.value!!.dischargeTime/60, 1000)
                }
            }



            findViewById<TextView>(R.id.tv_in_w).text = "${runtimeReport.chargePower}"
            findViewById<TextView>(R.id.tv_out_w).text = "${runtimeReport.dischargePower}"

            // soc drives both the progress bar and its label. Example: soc 100 in the high tier
            // also swaps the top icon to ic_battery_max.
            findViewById<ProgressBar>(R.id.pb_battery_power).progress = runtimeReport.soc
            findViewById<TextView>(R.id.tv_power_progress_num).text = "${runtimeReport.soc}"
            // Tier boundaries are above 20 high, 11 to 20 mid and 1 to 10 low. Soc 0 matches no
            // branch, so colours, icons and LED buttons keep their previous look.
            if (runtimeReport.soc > 20){
                findViewById<TextView>(R.id.tv_out_put_time).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<TextView>(R.id.tv_in_put_time).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<ProgressBar>(R.id.pb_battery_power).progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_bg_high)
                if (runtimeReport.soc == 100){
                    findViewById<ImageView>(R.id.iv_battery_power_top).setImageResource(R.mipmap.ic_battery_max)
                }else{
                    findViewById<ImageView>(R.id.iv_battery_power_top).setImageResource(R.mipmap.ic_battery_high)
                }
                findViewById<LinearLayout>(R.id.ll_carbon).background = ResourceUtils.getDrawable(R.mipmap.ic_carbon_high)
                findViewById<TextView>(R.id.tv_carbon_val).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<TextView>(R.id.tv_carbon).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<TextView>(R.id.tv_temp_val).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<TextView>(R.id.tv_temp).setTextColor(ColorUtils.getColor(R.color.power_high))
                findViewById<LinearLayout>(R.id.ll_temp).background = ResourceUtils.getDrawable(R.drawable.green_stroke_circle_51)
                findViewById<ImageView>(R.id.iv_temp).setImageResource(R.mipmap.ic_temp_high)

                // The checked colour of all three switches follows the tier.
                findViewById<SwitchButton>(R.id.sb_out_dc).sheCheckColor(ColorUtils.getColor(R.color.power_high))
                findViewById<SwitchButton>(R.id.sb_out_ac).sheCheckColor(ColorUtils.getColor(R.color.power_high))
                findViewById<SwitchButton>(R.id.sb_led).sheCheckColor(ColorUtils.getColor(R.color.power_high))
                // Same LED painting as the curLedState observer, but drawn from the report's
                // setting directly.
                when(runtimeReport.ledStateSetting){
                    1 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.high_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.high_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                    }
                    else -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                }
            }else if (runtimeReport.soc > 10){
                findViewById<TextView>(R.id.tv_out_put_time).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<TextView>(R.id.tv_in_put_time).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<ProgressBar>(R.id.pb_battery_power).progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_bg_mid)
                findViewById<ImageView>(R.id.iv_battery_power_top).setImageResource(R.mipmap.ic_battery_mid)

                findViewById<LinearLayout>(R.id.ll_carbon).background = ResourceUtils.getDrawable(R.mipmap.ic_carbon_mid)
                findViewById<TextView>(R.id.tv_carbon_val).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<TextView>(R.id.tv_carbon).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<TextView>(R.id.tv_temp_val).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<TextView>(R.id.tv_temp).setTextColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<LinearLayout>(R.id.ll_temp).background = ResourceUtils.getDrawable(R.drawable.orange_stroke_circle_51)
                findViewById<ImageView>(R.id.iv_temp).setImageResource(R.mipmap.ic_temp_mid)

                findViewById<SwitchButton>(R.id.sb_out_dc).sheCheckColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<SwitchButton>(R.id.sb_out_ac).sheCheckColor(ColorUtils.getColor(R.color.power_mid))
                findViewById<SwitchButton>(R.id.sb_led).sheCheckColor(ColorUtils.getColor(R.color.power_mid))
                when(runtimeReport.ledStateSetting){
                    1 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.mid_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.mid_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                    }
                    else -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                }
            }else if (runtimeReport.soc > 0){
                findViewById<TextView>(R.id.tv_out_put_time).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<TextView>(R.id.tv_in_put_time).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<ProgressBar>(R.id.pb_battery_power).progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_bg_low)
                findViewById<ImageView>(R.id.iv_battery_power_top).setImageResource(R.mipmap.ic_battery_low)

                findViewById<LinearLayout>(R.id.ll_carbon).background = ResourceUtils.getDrawable(R.mipmap.ic_carbon_low)
                findViewById<TextView>(R.id.tv_carbon_val).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<TextView>(R.id.tv_carbon).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<TextView>(R.id.tv_temp_val).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<TextView>(R.id.tv_temp).setTextColor(ColorUtils.getColor(R.color.power_low))
                findViewById<LinearLayout>(R.id.ll_temp).background = ResourceUtils.getDrawable(R.drawable.red_stroke_circle_51)
                findViewById<ImageView>(R.id.iv_temp).setImageResource(R.mipmap.ic_temp_low)

                findViewById<SwitchButton>(R.id.sb_out_dc).sheCheckColor(ColorUtils.getColor(R.color.power_low))
                findViewById<SwitchButton>(R.id.sb_out_ac).sheCheckColor(ColorUtils.getColor(R.color.power_low))
                findViewById<SwitchButton>(R.id.sb_led).sheCheckColor(ColorUtils.getColor(R.color.power_low))
                when(runtimeReport.ledStateSetting){
                    1 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.low_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.low_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                    3 -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.sos_led_bg_circle_42))
                    }
                    else -> {
                        findViewById<ImageView>(R.id.iv_led_low).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_high).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                        findViewById<ImageView>(R.id.iv_led_sos).setBackground(ResourceUtils.getDrawable(R.drawable.off_led_bg_circle_42))
                    }
                }
            }

            // Switches are toggled only when they disagree with the report: LED on for a non-zero
            // setting, and DC and AC on for a non-zero discharge state.
            if (!findViewById<SwitchButton>(R.id.sb_led).isChecked && runtimeReport.ledStateSetting != 0){
                findViewById<SwitchButton>(R.id.sb_led).toggle(false,false)
            }else if(findViewById<SwitchButton>(R.id.sb_led).isChecked && runtimeReport.ledStateSetting == 0){
                findViewById<SwitchButton>(R.id.sb_led).toggle(false,false)
            }
            if (findViewById<SwitchButton>(R.id.sb_out_dc).isChecked != (runtimeReport.dischargeDCState!=0)){
                findViewById<SwitchButton>(R.id.sb_out_dc).toggle(false,false,runtimeReport.dischargeDCState!=0)
            }


            // Port readings index dischargeTypeAPower 0 to 2, so the report needs at least three
            // entries. initData guarantees three for the start-up snapshot.
            findViewById<TextView>(R.id.out_type_c_pd).text = "${runtimeReport.dischargeTypeCPDPower} W"
            findViewById<TextView>(R.id.out_type_c).text = "${runtimeReport.dischargeTypeCPower} W"
            findViewById<TextView>(R.id.out_type_a1).text = "${runtimeReport.dischargeTypeAPower[0]} W"
            findViewById<TextView>(R.id.out_type_a2).text = "${runtimeReport.dischargeTypeAPower[1]} W"
            findViewById<TextView>(R.id.out_type_a3).text = "${runtimeReport.dischargeTypeAPower[2]} W"
            // Total DC output is the Type-C PD reading plus the Type-C reading plus the three
            // Type-A readings. Example: 20 + 10 + (5 + 5 + 0) gives 40.
            findViewById<TextView>(R.id.tv_out_dc_w).text = (runtimeReport.dischargeTypeCPDPower + runtimeReport.dischargeTypeCPower + runtimeReport.dischargeTypeAPower.sum()).toString()


            if (findViewById<SwitchButton>(R.id.sb_out_ac).isChecked != (runtimeReport.dischargeACState!=0)){
                findViewById<SwitchButton>(R.id.sb_out_ac).toggle(false,false,runtimeReport.dischargeACState!=0)
            }
            findViewById<TextView>(R.id.tv_out_ac_w).text = runtimeReport.dischargeACPower.toString()
            // The AC wave follows the AC power while the switch is on, and -1 is passed when it is
            // off.
            if (findViewById<SwitchButton>(R.id.sb_out_ac).isChecked){
                findViewById<WaveView>(R.id.wv_out_ac).showLine(runtimeReport.dischargeACPower.toFloat())
            }else{
                findViewById<WaveView>(R.id.wv_out_ac).showLine(-1f)

            }
            // Charge source: 1 puts the power on the DC reading, 2 on the solar reading and its
            // wave, and 0 hides the charging row. Other values leave the readings as they were.
            when(runtimeReport.chargeState){
                1 -> {
                    findViewById<TextView>(R.id.tv_dc_w).text = runtimeReport.chargePower.toString()
                    findViewById<TextView>(R.id.tv_solar_w).text = "0"
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_dc_w).text = "0"

                    if (findViewById<WaveView>(R.id.wv_solar).isInitFlag){

                    }
                    // While solar charging, every report drives the solar wave with the charge
                    // power.
                    findViewById<WaveView>(R.id.wv_solar).showLine(runtimeReport.chargePower.toFloat())
                    findViewById<TextView>(R.id.tv_solar_w).text = runtimeReport.chargePower.toString()

                }
                0 -> {
                    findViewById<LinearLayout>(R.id.ll_charging_state).visibility = View.GONE
                }
            }
            // Temperature is shown as the raw reported number.
            findViewById<TextView>(R.id.tv_temp_val).text = "${runtimeReport.temperature}"

            // Re-applies the current link state so the badge colours follow the new soc. This also
            // re-posts the shared DTO.
            setBle(vm.batteryData.value!!,curConnectState)

        }

    }

    /**
     * Colours the input and output tab labels and their dots by soc tier. At soc 0 or below
     * nothing changes.
     */
    private fun setInOutTab(runtimeReport: RuntimeReport){
       if (runtimeReport.soc > 20){
            findViewById<TextView>(R.id.tv_out_put).setTextColor(ColorUtils.getColor(R.color.power_high))
            findViewById<TextView>(R.id.tv_in_put).setTextColor(ColorUtils.getColor(R.color.power_high))
            findViewById<View>(R.id.v_out_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2)
            findViewById<View>(R.id.v_in_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2)
        } else if (runtimeReport.soc > 10) {
            findViewById<TextView>(R.id.tv_out_put).setTextColor(ColorUtils.getColor(R.color.power_mid))
            findViewById<TextView>(R.id.tv_in_put).setTextColor(ColorUtils.getColor(R.color.power_mid))
            findViewById<View>(R.id.v_out_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2_mid)
            findViewById<View>(R.id.v_in_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2_mid)
        } else if (runtimeReport.soc > 0) {
            findViewById<TextView>(R.id.tv_out_put).setTextColor(ColorUtils.getColor(R.color.power_low))
            findViewById<TextView>(R.id.tv_in_put).setTextColor(ColorUtils.getColor(R.color.power_low))
            findViewById<View>(R.id.v_out_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2_low)
            findViewById<View>(R.id.v_in_put_point).background = ResourceUtils.getDrawable(R.drawable.point_3dc1a2_low)
        }
    }
}
