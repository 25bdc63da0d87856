package com.zalrevik.smart.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeRequest
import com.zalrevik.smart.buz.protocol.battery.ResetSolarChargeRequest
import com.zalrevik.smart.buz.protocol.battery.SetChargeSilentModeRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeACStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDC12VCurrentMaxRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDC12VStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDCStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetFanSpeedRequest
import com.zalrevik.smart.buz.protocol.battery.SetLedStateRequest
import com.zalrevik.smart.buz.protocol.battery.SetStandbyDelayRequest
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.ui.battery.BatteryDetailActivity
import org.json.JSONObject

class JSApi {

    private fun registerUserMQ() {
    }



    companion object {

        var no : Int=0


    }


    fun setDischargeDC12VCurrentMax(mac:String, deviceAddr:String,max: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        // BLE takes priority over the network. The JSON path is tried only when there is no BLE
        // link, and the toast appears only when both are unavailable.
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDC12VCurrentMaxRequest()
                .dischargeDC12VCurrentMax(max)
            // deviceAddr must be a hex string: "1A" becomes 26. A non-hex value throws
            // NumberFormatException before anything is written.
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            // The network message has the shape {"type": ..., "data": {"cmd", "iaAddr", value
            // fields}}, and the value field name must match what the device side expects for that
            // cmd.
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_dc12v_current_max")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDC12VCurrentMax", max)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }


    fun setChargeSilentMode(mac:String, deviceAddr: String,status: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetChargeSilentModeRequest()
                .chargeSilentMode(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            // The wait dialog is shown only on the network path. BLE writes return without it.
            showToastDialog(needShowWait = isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "cup_info")
            d.put("iaAddr", deviceAddr)
            d.put("chargeSilentMode", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    fun setFanSpeed(mac:String, deviceAddr: String, speed: Int) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetFanSpeedRequest()
                .fanSpeed(speed)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else  if (isOnline(deviceAddr)){
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "cup_info")
            d.put("iaAddr", deviceAddr)
            d.put("fanSpeed", speed)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    fun setStandbyDelay(mac:String, deviceAddr: String, deviceStandbyDelay: Int, lcdStandbyDelay: Int, acStandbyDelay: Int,act : MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetStandbyDelayRequest()
                .deviceStandbyDelay(deviceStandbyDelay)
                .lcdStandbyDelay(lcdStandbyDelay)
                .acStandbyDelay(acStandbyDelay)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "energy_standby_delay")
            d.put("iaAddr", deviceAddr)
            d.put("deviceStandbyDelay", deviceStandbyDelay)
            d.put("lcdStandbyDelay", lcdStandbyDelay)
            d.put("acStandbyDelay", acStandbyDelay)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    @JavascriptInterface
    fun setDischargeACState(mac:String, deviceAddr: String,status : Int) {
        // Acts only on bound entries whose iaAddr equals deviceAddr. A null list or no match sends
        // nothing, and each duplicate match sends its own command.
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                // Flips the cached discharge AC state rather than sending the status argument.
                // (x+1)%2 maps 0 to 1 and 1 to 0, so each call from the page toggles the output.
                setDischargeACState(mac, deviceAddr, (it.energyStorageStatusDTO.dischargeAcState+1)%2,activity as MyBaseActivity)
            }
        }
    }

    fun setDischargeACState(mac:String, deviceAddr: String, status: Int,act : MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeACStateRequest()
                .dischargeACState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_ac_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeACState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    @JavascriptInterface
    fun setDischargeDCState(mac:String, deviceAddr: String,status : Int) {
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                // Same toggle as the AC case, based on the cached dischargeDcState. For example, a
                // cached 1 sends 0.
                setDischargeDCState(mac, deviceAddr,  (it.energyStorageStatusDTO.dischargeDcState+1)%2,activity as MyBaseActivity, )
            }
        }
    }

    /**
     * The default act comes from getActivity() at each call, and the cast throws if that activity
     * is not a MyBaseActivity.
     */
    fun setDischargeDCState(mac:String, deviceAddr: String, status: Int, act: MyBaseActivity = getActivity() as MyBaseActivity ) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDCStateRequest()
                .dischargeDCState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd", "energy_discharge_dc_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDCState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    fun setDischargeDC12VState(mac:String, deviceAddr: String, status: Int,act : MyBaseActivity ) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetDischargeDC12VStateRequest()
                .dischargeDC12VState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_discharge_dc12v_state")
            d.put("iaAddr", deviceAddr)
            d.put("dischargeDC12VState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }

    }

    @JavascriptInterface
    fun setLEDState(mac:String, deviceAddr: String, status:Int) {
        currentDevice.energyStorageBountDTOList?.forEach {
            if (it.iaAddr==deviceAddr){
                // Any positive cached ledState turns the LED off with 0, otherwise 2 is sent. A
                // cached 3 gives 0 and a cached 0 gives 2, so the toggle never sends 1.
                setBatteryLEDState(mac, deviceAddr,  if (it.energyStorageStatusDTO.ledState>0) 0 else 2,activity as MyBaseActivity)
            }
        }
    }

    fun setBatteryLEDState(mac:String, deviceAddr: String, status: Int, act: MyBaseActivity = getActivity() as MyBaseActivity) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = SetLedStateRequest()
                .ledState(status)
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            showToastDialog(act,isOnline(deviceAddr))
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_led_state")
            d.put("iaAddr", deviceAddr)
            d.put("ledState", status)
            data.put("data", d)
            data.put("type", type_SET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }
    }


    fun getSolarCharge(mac:String, deviceAddr: String, act: MyBaseActivity = getActivity() as MyBaseActivity, showLoading: Boolean= true) {
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        if (isBleConnect(mac)){
            var dataBuz = GetSolarChargeRequest()
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }else if (isOnline(deviceAddr)){
            // The loading dialog needs both the online state and showLoading. Callers polling in
            // the background can pass false to avoid a dialog on every request.
            showToastDialog(act, isOnline(deviceAddr) && showLoading)
            val data = JSONObject()
            val d = JSONObject()
            d.put("cmd",  "energy_solar_charge")
            d.put("iaAddr", deviceAddr)
            data.put("data", d)
            // This is a read, so it uses type_GET and carries no value fields, unlike the setters,
            // which use type_SET.
            data.put("type", type_GET)
            send(BATTERY_TYPE, deviceAddr, data)
        }else{
            ToastUtils.showShort("\u8bbe\u5907\u79bb\u7ebf")
        }
    }

    fun resetSolarCharge(mac:String, deviceAddr: String, act: MyBaseActivity = getActivity() as MyBaseActivity, showLoading: Boolean= false) {
        LogUtils.e(isOnline(deviceAddr))
        val params: MutableMap<String, String> = HashMap()
        params["mac"] = mac
        params["deviceAddr"] = deviceAddr
        // Registers the address as a battery in bleConnectBuz before writing. It runs only when
        // the address is absent, so an existing entry is never overwritten.
        if (!bleConnectBuz.has(deviceAddr.toLong(16))){
            bleConnectBuz.put(deviceAddr.toLong(16), BATTERY)
        }
        // This method has no network branch and no offline toast. When BLE is not connected,
        // nothing is sent and the user sees nothing.
        if (isBleConnect(mac)){
            var dataBuz = ResetSolarChargeRequest()
            writeData(dataBuz, deviceAddr.toLong(16),mac)
        }
    }

    /**
     * Called from page script through the WebView bridge, with the device JSON serialized on the
     * page side.
     */
    @JavascriptInterface
    fun toBatteryDetail(json:String) {
        // The cast throws if getActivity() is not an Activity. json must deserialize into
        // EnergyStorageDeviceAppDTO for the detail screen to open.
        var activity = getActivity() as Activity
        var energyStorageDeviceAppDTO = gson.fromJson(json,EnergyStorageDeviceAppDTO::class.java)
        BatteryDetailActivity.open(activity,energyStorageDeviceAppDTO)
    }

    fun showUnbind() {
        activity.setShowUnbindFlag(true)
    }

    fun showBind() {
        activity.setShowBindFlag(true)
    }

    /**
     * Callback for downloads: onProgress reports progress as an Int, and finish receives the path
     * of the result.
     */
    interface mDownloaderListener {
        fun finish(path: String)

        fun onProgress(progress: Int)
    }
}
