package com.zalrevik.smart.ui

import android.webkit.JavascriptInterface
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.buz.protocol.cup.GetDeviceInfoRequest
import com.zalrevik.smart.buz.protocol.cup.SetPowerLevelRequest
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockRequest
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataRequest
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileRequest
import com.zalrevik.smart.buz.protocol.cup.SetMsgRequest
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockRequest
import com.zalrevik.smart.buz.protocol.cup.SetTempRequest
import com.zalrevik.smart.buz.util.ByteUtil
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Bridge exposed to the page's JavaScript. Each command goes over Bluetooth when the cup's mac is
 * connected, and otherwise as a JSON message through send().
 */
class JSApi {

    /**
     * Set to true by setCupRemindDrink once an index below 10 passes the limit check, before
     * anything is sent.
     */
    var setFlag = false

    /**
     * 设置水杯温度
     *
     * @param mac
     * @param deviceAddr
     * @param setTemperature
     */
    @JavascriptInterface
    fun setCupTemperature(
        mac: String,
        deviceAddr: String,
        setTemperature: String,
        mode: String
    ) {
        // This String overload only logs and sends nothing to the cup.
        LogUtils.e("setCupTemperature $mac $deviceAddr $setTemperature $mode")

    }

    /**
     * 设置水杯温度
     *
     * @param mac
     * @param deviceAddr
     * @param setTemperature
     */
    @JavascriptInterface
    fun setCupTemperature(
        mac: String,
        deviceAddr: String,
        setTemperature: Int,
        mode: Int
    ) {
        LogUtils.e("setCupTemperature $mac $deviceAddr $setTemperature  $mode")
        pushToUM(getActivity(), "setCupTemperature", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["setTemperature"] = setTemperature
            it["mode"] = mode
        })
        // Bluetooth is tried first. The JSON path below is used only when isBleConnect(mac) is
        // false.
        if (isBleConnect(mac)) {

            // deviceAddr is read as hexadecimal, so "1A" becomes 26. An empty or non-hex string
            // throws NumberFormatException here. The address is registered as SMARTCUP only if it
            // is not already present.
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetTempRequest(setTemperature, mode), deviceAddr.toLong(16),
                mac
            )
        } else {
            // The toast dialog is shown before the JSON is sent, whether or not the device is
            // online.
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "current_temp")

                    it.put("setTemperature", setTemperature)
                    it.put("mode", mode)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                send(CUP_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 设置水杯功率档位
     *
     * @param mac
     * @param deviceAddr
     * @param powerLevel
     */
    @JavascriptInterface
    fun setCupPowerLevel(
        mac: String,
        deviceAddr: String,
        powerLevel: Int,
    ) {
        LogUtils.e("setCupPowerLevel $mac $deviceAddr $powerLevel")
        pushToUM(getActivity(), "setCupPowerLevel", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["powerLevel"] = powerLevel
        })
        if (isBleConnect(mac)) {

            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetPowerLevelRequest(powerLevel), deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "cup_power")

                    it.put("powerLevel", powerLevel)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 获取水杯设备信息
     *
     * @param mac
     * @param deviceAddr
     */
    @JavascriptInterface
    fun getCupDeviceInfo(
        mac: String,
        deviceAddr: String,
    ) {
        LogUtils.e("getCupDeviceInfo $mac $deviceAddr ${isOnline(deviceAddr)}")
        pushToUM(getActivity(), "getCupDeviceInfo", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
        })
        // If Bluetooth is not connected and the device is offline, nothing is sent and no toast is
        // shown.
        if (isBleConnect(mac)) {

            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                GetDeviceInfoRequest(), deviceAddr.toLong(16),
                mac
            )
        } else if (isOnline(deviceAddr)) {
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "cup_info")
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_GET)

                }
                send(CUP_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 传图命令
     *
     * @param mac
     * @param deviceAddr
     * @param file
     */
    @JavascriptInterface
    fun pushCupBackgroundImageDetail(
        mac: String,
        deviceAddr: String,
        file: File,
    ) {
        pushToUM(getActivity(), "pushCupBackgroundImageDetail", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["file"] = file.name
        })
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }

            // The digest is taken over the whole file read into memory.
            val md5 = ByteUtil.md5(getBytesByFile(file))
            getUserInfo()
            // The request carries the MD5 of the file's MD5 together with the file length in
            // bytes. Nothing is sent unless Bluetooth is connected.
            writeData(
                SendPictureFileRequest(file.length(), ByteUtil.md5(md5)),
                deviceAddr.toLong(16),
                mac
            )
        }
    }

    /**
     * 传图片数据
     *
     * @param mac
     * @param deviceAddr
     * @param offset
     * @param dataLen
     * @param data
     */
    @JavascriptInterface
    fun pushCupBackgroundImage(
        mac: String,
        deviceAddr: String,
        offset: Long,
        dataLen: Int,
        data: ByteArray,
    ) {
        // Sends one chunk of picture data at the given offset. This works over Bluetooth only;
        // without a connection the call does nothing.
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SendPictureDataRequest().offset(offset).dataLen(dataLen).data(data),
                deviceAddr.toLong(16),
                mac
            )
        }
    }

    /**
     * 设置水杯显示消息
     *
     * @param mac
     * @param deviceAddr
     * @param msg
     */
    @JavascriptInterface
    fun pushCupMsg(
        mac: String,
        deviceAddr: String,
        msg: String,
    ) {
        pushToUM(getActivity(), "pushCupMsg", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["msg"] = msg
        })
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            // msgLen is the UTF-8 byte count, not the character count. For example, "水" gives 1
            // character but 3 bytes.
            writeData(
                SetMsgRequest().cmd(45).msgLen(msg.toByteArray().size).msg(msg),
                deviceAddr.toLong(16),
                mac
            )
        } else {

            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "cup_info")
                    it.put("iaAddr", deviceAddr)
                    it.put("msg", msg)
                    json.put("data", it)
                    json.put("type", type_SET)

                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 设置水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 喝水提醒闹钟索引（0-9）
     * @param remindTime
     * @param remindClockState
     * @param text
     */
    @JavascriptInterface
    fun addCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
        remindTime: String,
        remindClockState: Boolean,
        text: String,
    ) {
        // The remindClockIndex argument is ignored. The first index from 0 to 9 that is not in
        // currentRemindClockMap is used. If all ten are present, the method returns without
        // sending or showing anything.
        for (i in 0 until 10) {
            if (!currentRemindClockMap.containsKey(i)) {
                setCupRemindDrink(mac, deviceAddr, i, remindTime, remindClockState, text)
                return
            }
        }


    }

    /**
     * Reminder slots keyed by index. addCupRemindDrink treats any key present here as an occupied
     * slot.
     */
    private val currentRemindClockMap = hashMapOf<Int, GetRemindClockResponse>()

    /**
     * 设置水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 喝水提醒闹钟索引（0-9）
     * @param remindTime
     * @param remindClockState
     * @param text
     */
    @JavascriptInterface
    fun setCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
        remindTime: String,
        remindClockState: Boolean,
        text: String,
    ) {
        LogUtils.e("setCupRemindDrink $mac $deviceAddr $remindClockIndex $remindTime $remindClockState $text")
        // Only indexes below 10 are sent. Index 10 or higher shows the limit toast and stops
        // before setFlag is set.
        if (remindClockIndex >= 10) {
            ToastUtils.showShort("饮水提醒已达到上限")
            return
        }
        setFlag = true

        pushToUM(getActivity(), "setCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["text"] = text
            it["remindClockIndex"] = remindClockIndex
            // The state is inverted on the wire: true (on) is sent as 0 and false as 1. The
            // Bluetooth request and JSON payload below use the same mapping.
            it["remindClockState"] = if (remindClockState) 0 else 1
        })
        //蓝牙优先
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            // remindTime must be "H:M". For example, "08:30" gives hour 8 and minute 30. A string
            // without ':' throws IndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException.
            writeData(
                SetRemindClockRequest().cmd(46).remindClockIndex(remindClockIndex).remindHour(
                    remindTime.split(":")[0].toInt()
                ).remindMinute(remindTime.split(":")[1].toInt())
                    .remindClockState(if (remindClockState) 0 else 1).textLen(text.toByteArray().size).text(text),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(null, isOnline(deviceAddr))
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "remind_clock")
                    it.put("remindClockIndex", remindClockIndex)
                    it.put("remindHour", remindTime.split(":")[0].toInt())
                    it.put("remindMinute", remindTime.split(":")[1].toInt())
                    it.put("remindClockState", if (remindClockState) 0 else 1)
                    it.put("text", text)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_SET)
                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }

    /**
     * 获取水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     * @param remindClockIndex 获取喝水提醒闹钟索引（0-9）
     */
    @JavascriptInterface
    fun getCupRemindDrink(
        mac: String,
        deviceAddr: String,
        remindClockIndex: Int,
    ) {
        // Loading is shown before either transport is tried, on the Bluetooth path too.
        showLoading()
        pushToUM(getActivity(), "getCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
            it["remindClockIndex"] = remindClockIndex
        })
        LogUtils.e("getCupRemindDrink $mac $deviceAddr $remindClockIndex")
        //蓝牙优先
        if (isBleConnect(mac)) {
            if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                GetRemindClockRequest().cmd(47).remindClockIndex(remindClockIndex),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            JSONObject().let { json ->
                JSONObject().also {
                    it.put("cmd", "remind_clock")
                    it.put("remindClockIndex", remindClockIndex)
                    it.put("iaAddr", deviceAddr)
                    json.put("data", it)
                    json.put("type", type_GET)

                }
                send(AIR_TYPE, deviceAddr, json)
            }
        }
    }


    /**
     * 获取水杯喝水提醒
     *
     * @param mac
     * @param deviceAddr
     */
    @JavascriptInterface
    fun getAllCupRemindDrink(
        mac: String,
        deviceAddr: String,
    ) {

        pushToUM(getActivity(), "getAllCupRemindDrink", hashMapOf<String, Any>().also {
            it["mac"] = mac
            it["deviceAddr"] = deviceAddr
        })
        LogUtils.e("getAllCupRemindDrink $mac $deviceAddr")
        // Runs detached from any lifecycle, so the call returns to JavaScript before anything is
        // sent. Only index 0 is requested on both paths.
        GlobalScope.launch {
            //蓝牙优先
            if (isBleConnect(mac)) {
                if (!getBleConnectBuz().has(deviceAddr.toLong(16))) {
                    getBleConnectBuz().put(deviceAddr.toLong(16), SMARTCUP)
                }
                getUserInfo()
                writeData(
                    GetRemindClockRequest().cmd(47).remindClockIndex(0),
                    deviceAddr.toLong(16),
                    mac
                )
            } else {
                // On this path loading is shown only when Bluetooth is not connected.
                showLoading()
                if (isOnline(deviceAddr)) {
                    JSONObject().let { json ->
                        JSONObject().also {
                            it.put("cmd", "remind_clock")
                            it.put("remindClockIndex", 0)
                            it.put("iaAddr", deviceAddr)
                            json.put("data", it)
                            json.put("type", type_GET)

                        }
                        send(AIR_TYPE, deviceAddr, json)
                    }
                } else {
                    // The offline toast runs in its own coroutine. Any exception it throws is
                    // logged by the handler instead of propagating.
                    GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                        LogUtils.e(throwable)
                    }) {
                        showToastDialog(null, isOnline(deviceAddr))
                    }
                }
            }
        }
    }

}
