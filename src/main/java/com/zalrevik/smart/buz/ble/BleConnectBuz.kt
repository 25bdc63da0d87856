/*
 * Manages Bluetooth LE links through an injected BluetoothClient and turns device notification
 * packets into typed protocol objects for registered listeners. A caller connects with one of the
 * connectBle overloads, which register a shared status listener once the connect call answers.
 * Connect state is published as LiveData. notify subscribes to a characteristic, and each incoming
 * packet is posted raw to notifyLiveData and then handed to parseOfData. parseOfData strips a
 * 14-byte header, decrypts when the header says so, picks a parser by frame type, device type and
 * command, and fans the result out through sendToNotifyObservers. The device type for an origin
 * address must have been stored with put first, or type-0x04 frames from that origin are dropped.
 */
package com.zalrevik.smart.buz.ble

import androidx.lifecycle.MutableLiveData

import com.apkfuns.logutils.LogUtils
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.utils.ByteUtils
import com.zalrevik.smart.base.teaDevice
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.airclean.SetAirFilterLifeResponse
import com.zalrevik.smart.buz.protocol.airclean.SetStateResponse
import com.zalrevik.smart.buz.protocol.battery.DeviceInfoReport
import com.zalrevik.smart.buz.protocol.battery.ErrorInfoReport
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.GetRuntimeResponse
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.ResetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.battery.SetDischargeACStateResponse
import com.zalrevik.smart.buz.protocol.battery.SetDischargeDCStateResponse
import com.zalrevik.smart.buz.protocol.battery.SetLedStateResponse
import com.zalrevik.smart.buz.protocol.battery.SetStandbyDelayResponse
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelResponse
import com.zalrevik.smart.buz.protocol.cup.CupDeviceInfoReport
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.buz.protocol.cup.CupRemindReport
import com.zalrevik.smart.buz.protocol.cup.GetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataResponse
import com.zalrevik.smart.buz.protocol.cup.SendPictureFileResponse
import com.zalrevik.smart.buz.protocol.cup.SetDrinkTargetResponse
import com.zalrevik.smart.buz.protocol.cup.SetMsgResponse
import com.zalrevik.smart.buz.protocol.cup.SetPowerLevelResponse
import com.zalrevik.smart.buz.protocol.cup.SetRecommendEnableResponse
import com.zalrevik.smart.buz.protocol.cup.SetRemindClockResponse
import com.zalrevik.smart.buz.protocol.cup.SetTempResponse
import com.zalrevik.smart.buz.protocol.dup.SendDataResponse
import com.zalrevik.smart.buz.protocol.dup.SendFileResponse
import com.zalrevik.smart.buz.protocol.dup.VersionResponse
import com.zalrevik.smart.buz.protocol.wifi.GetWifiResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.ui.AIRCLEANER
import com.zalrevik.smart.ui.BATTERY
import com.zalrevik.smart.ui.SMARTCUP
import com.zalrevik.smart.util.TEA

import java.util.Collections
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.internal.toHexString

import org.json.JSONException

/**
 * One shared instance holds the connection state, the listener list and the address-to-type map,
 * so every injection point sees the same devices and observers.
 */
@Singleton
class BleConnectBuz @Inject constructor(){
    /**
     * Set by field injection after construction. Calling any connect, notify or MTU method before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bleClient: BluetoothClient

    //蓝牙连接状态
    val connectStatusData = MutableLiveData<BleConnectStatus>()

    //通知开启回调 是否开启成功
    val notifyEnableLiveData = MutableLiveData<NotifyEnableData>()

    //收到数据通知
    val notifyLiveData = MutableLiveData<NotifyData>()

    /**
     * Maps a device's header address (the origin field of incoming frames) to its device type. In
     * this class only put writes it, and get reads it inside parseOfData to choose the type-0x04
     * branch.
     */
    val connectDevice = HashMap<Long, Long>()

    /**
     * 监听蓝牙连接状态
     */
    private val bleConnectStatusListener = object : BleConnectStatusListener() {
        // Posts the new state on every change, with connected true only for STATUS_CONNECTED. When
        // the status equals 0 it removes this shared listener for that mac, so a later connect
        // must register it again. A null mac is ignored.
        override fun onConnectStatusChanged(mac: String?, status: Int) {
            mac?.let {
                connectStatusData.value = BleConnectStatus(it, status == STATUS_CONNECTED)
                if(status == 0){
                    unregisterConnectChanged(it)
                }
            }
        }
    }

    /**
     * Set in the first connectBle overload's callback whether the connect succeeded or not; it
     * starts empty.
     */
    var lastConnectMac = ""
    /**
     * 连接ble 连接时需要根据mac注册状态回调
     */
    fun connectBle(mac:String,ia:String?=null){
        // When the client already reports the device connected, the call only logs and returns. No
        // status is posted and no listener is registered, so observers of connectStatusData get
        // nothing in that case.
        if(bleClient.getConnectStatus(mac) == STATUS_DEVICE_CONNECTED) {
            LogUtils.e("STATUS_DEVICE_CONNECTED")
            return
        }
        // The callback posts the result with ia passed through, sets lastConnectMac and registers
        // the status listener for both success and failure; code 0 counts as connected. LiveData's
        // setValue must run on the main thread, so this callback must be delivered there.
        bleClient.connect(mac){ code, data ->
            connectStatusData.value = BleConnectStatus(mac,code == 0,ia)
            LogUtils.e("isConnect ${code == 0} $mac")
            lastConnectMac = mac
            registerConnectChanged(mac)
        }
    }

    /**
     * Variant that reports the outcome to connectCallback instead of carrying ia. An already
     * connected device gets true at once, without posting connectStatusData or re-registering the
     * listener. Otherwise the result is posted and passed to the callback, and the status listener
     * is registered whatever the code.
     */
    fun connectBle(mac:String,connectCallback:(Boolean)->Unit){
        if(isBleConnected(mac)){
            connectCallback.invoke(true)
            return
        }
        bleClient.connect(mac){ code, data ->
            connectStatusData.value = BleConnectStatus(mac,code == 0)
            connectCallback.invoke( code == 0)
            registerConnectChanged(mac)
        }
    }

    /**
     * True only for STATUS_DEVICE_CONNECTED as reported by the client. Both connectBle overloads
     * use the same test before connecting.
     */
    fun isBleConnected(mac:String):Boolean{
        return  bleClient.getConnectStatus(mac) == STATUS_DEVICE_CONNECTED
    }

    /**
     * Only asks the client to disconnect. The status listener is not removed here;
     * bleConnectStatusListener removes itself when it sees status 0.
     */
    fun disConnectBle(mac:String){
        LogUtils.e("disConnectBle $mac")
        bleClient.disconnect(mac)
    }

    /**
     * 监听设备连接状态
     */
    private fun registerConnectChanged(mMac: String) {
        // The same listener object is registered for every mac, so one instance serves all devices
        // and tells them apart by its mac argument.
        bleClient.registerConnectStatusListener(mMac,bleConnectStatusListener)
    }

    /**
     * 解除监听设备连接状态
     */
    private fun unregisterConnectChanged(mMac: String) {
        // Called from the status listener itself; it removes the shared listener only for the
        // given mac.
        bleClient.unregisterConnectStatusListener(mMac,bleConnectStatusListener)
    }

    /**
     * 开启设备通知
     */
    fun notify(mac:String,serviceString:String,characteristicString:String){
        // Both UUID strings must be in standard UUID form, because UUID.fromString throws
        // IllegalArgumentException otherwise, before any client call is made. The unnotify request
        // goes out first with an empty callback, so its outcome is ignored and notify is issued
        // without waiting for it.
        bleClient.unnotify(mac, UUID.fromString(serviceString),UUID.fromString(characteristicString)){}
        bleClient.notify(mac, UUID.fromString(serviceString),UUID.fromString(characteristicString),object :
            BleNotifyResponse {
            override fun onResponse(code: Int) {
                // Reports whether enabling notifications worked, with code 0 meaning success,
                // keyed by the mac given to notify.
                notifyEnableLiveData.value = NotifyEnableData(mac,code == 0)
            }

            override fun onNotify(service: UUID, character: UUID, value: ByteArray?) {
                // The raw packet, even a null one, is posted before parsing, so LiveData observers
                // see every notification whether or not it parses.
                notifyLiveData.value = NotifyData(mac,value)
               value?.let{
                   notifyData.addAll(it.toList())
                   try {
                       // Any exception from parsing is caught and printed here, so one bad packet
                       // does not escape the notify callback. This includes a packet shorter than
                       // the 14-byte header and an exception thrown by a listener.
                       parseOfData(notifyData.toByteArray(), mac)
                   }catch (e: Exception){
                       e.printStackTrace()
                   }
                   // The buffer is emptied after each non-null notification, so each parse sees
                   // only the bytes of the current packet.
                   notifyData.clear()
               }
            }
        })
    }

    /**
     * Scratch buffer for packet bytes, filled and cleared inside onNotify.
     */
    private var notifyData = arrayListOf<Byte>()

    //解析数据
    @Throws(InterruptedException::class, JSONException::class)
    fun parseOfData(value: ByteArray,mac: String = "") {
        // The first 14 bytes always form the standard header, so value must be at least that long
        // or arraycopy throws.
        val headerData = ByteArray(14)
        System.arraycopy(value, 0, headerData, 0, 14)
        val stdHeader = StandardHeader.valueOf(headerData)
        var data: ByteArray
        var type: Byte
        // nextHeaderType 0x03 marks an encrypted frame: the body starts at offset 17 and the frame
        // type byte is read from offset 14. Otherwise the body starts at offset 14 and the type
        // byte is read from offset 4.
        if (stdHeader.nextHeaderType == 0x03) {
            //加密
            val da = ByteArray(value.size - 17)
            System.arraycopy(value, 17, da, 0, da.size)
            // The 16-byte key is built from the header. Bytes 0..3 come from origin and bytes 4..7
            // from dest, each via TEA.long_to_bytes with length 4, and bytes 8..15 come from a
            // fixed 8-byte string literal.
            var key = ByteArray(16)
            System.arraycopy(TEA.long_to_bytes(stdHeader.origin, 4), 0, key, 0, 4)
            System.arraycopy(TEA.long_to_bytes(stdHeader.dest, 4), 0, key, 4, 4)
            System.arraycopy("XXXXXXXX".toByteArray(), 0, key, 8, 8)
            var decrypt = TEA.decrypt(da, key)
            // The decrypted block's byte at index 1 gives how many trailing bytes to drop.
            // Example: if decrypt returns 24 bytes with decrypt[1] == 3, data keeps the first 21.
            // A decrypted block shorter than 2 bytes throws here.
            var extra = decrypt[1].toInt()
            data = ByteArray(decrypt.size - extra)
            System.arraycopy(decrypt, 0, data, 0, data.size)

            LogUtils.e(ByteUtils.byteToString(data))
            // After trimming, index 1 of the body is zeroed, and the body is logged before and
            // after. The parsers below see it with that byte cleared.
            data[1] = 0
            LogUtils.e(ByteUtils.byteToString(data))
            // teaDevice records, per origin address, whether that device's latest frame arrived
            // encrypted.
            teaDevice.put(stdHeader.origin, true)
            type = value[14]
        } else {
            // Example: a 30-byte unencrypted packet yields a 16-byte body copied from offset 14.
            data = ByteArray(value.size - 14)
            System.arraycopy(value, 14, data, 0, data.size)
            teaDevice.put(stdHeader.origin, false)
            type = value[4]
        }
        // Frame type 0x05 is dispatched by command alone, without checking the stored device type.
        // For an unknown origin, get(origin).toString() gives the string "null".
        if (type == 0x05.toByte()) {//CMP协议
            LogUtils.e("CMP HEADER " + FLPHeader.getCmd(data).toHexString())
            //设置wifi回复
            when (FLPHeader.getCmd(data).toLong()) {
                // The ia passed to listeners is the origin in lowercase hex without a prefix, so
                // origin 0x1A2B becomes "1a2b". The wifi-set reply also carries the whole raw
                // packet as a string in metaData and the hex origin in address.
                0x91L ->  {
                    SetWifiResponse.valueOf(data).apply {
                        metaData = ByteUtils.byteToString(value)
                        address = stdHeader.origin.toHexString()
                    }.let {
                        sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                    }
                }
                0x92L ->  {
                    GetWifiResponse.valueOf(data).let {
                        sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                    }
                }
                // Unlike the other two commands here, this reply reaches listeners without the
                // mac, so their mac argument is null.
                0x9cL -> {
                    LogUtils.e("GetProductModelResponse ${stdHeader.origin.toHexString()} ${get(stdHeader.origin)}")
                    GetProductModelResponse.valueOf(data).let {
                        sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                    }
                }
            }
        } else if (type
            == 0x04.toByte()
        ) {//设备数据交互协议
            // Type 0x04 frames depend on the device type stored for the origin. An origin never
            // passed to put, or one whose type matches none of the three branches, falls through
            // and the frame is dropped silently. The same command can mean different replies per
            // device, for example 0xa0 and 0xa2.
            when{
                get(stdHeader.origin) == SMARTCUP ->{
                    LogUtils.d("收到的是个水杯发送的数据   " + FLPHeader.getCmd(data))
                    // Commands with no branch are ignored. The reports and the remind-clock query
                    // carry the mac. The set replies and the parameter, picture and message
                    // replies are sent without it.
                    when (FLPHeader.getCmd(data).toLong()) {
                        0x30L -> {//参数通知
                            CupDeviceInfoReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0x32L -> {//提醒通知
                            CupRemindReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0x33L -> {//喝水量通知
                            CupDrinkVolumeReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xa0L -> {//水杯开关回复
                            // The parser class is shared with the air cleaner branch, which uses
                            // the same class for command 0xa0.
                            SetStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xa2L -> {//设置水温
                            SetTempResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xa5L -> {//保温
                            SetPowerLevelResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xaeL -> {// 设置饮水提醒
                            SetRemindClockResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xafL ->{//获取饮水提醒
                            GetRemindClockResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xb0L -> {//饮水目标
                            SetDrinkTargetResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xaaL -> {//获取参数
                            // Fully qualified because the battery package's GetDeviceInfoResponse
                            // is imported under the short name.
                            com.zalrevik.smart.buz.protocol.cup.GetDeviceInfoResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xabL -> {//发送图片文件
                            SendPictureFileResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xacL -> {//发送图片数据
                            SendPictureDataResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xadL -> {//推送总消息
                            SetMsgResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                        0xb2L ->{//饮水推荐开关
                            SetRecommendEnableResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString())
                            }
                        }
                    }
                }
                get(stdHeader.origin) == AIRCLEANER ->{
                    LogUtils.e("收到的是个空净 " +
                            FLPHeader.getCmd(data).toHexString())
                    // Every air cleaner reply is forwarded with the mac. Here cmd 0xab is the
                    // parameter query, while for the cup 0xab is a picture-file reply.
                    when (FLPHeader.getCmd(data).toLong()) {
                        0x20L -> {// 设备状态通知 DeviceInfoReport
                            com.zalrevik.smart.buz.protocol.airclean.DeviceInfoReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xa0L -> {//控制空净 SetStateResponse
                            SetStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xa2L -> {//设置风速 SetPowerLevelResponse
                            com.zalrevik.smart.buz.protocol.airclean.SetPowerLevelResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xa5L -> {//LED灯开关SetLedStateResponse
                            com.zalrevik.smart.buz.protocol.airclean.SetLedStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xa8L -> {//SetAirFilterLifeResponse 重置滤网
                            SetAirFilterLifeResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        0xabL -> {//获取参数 GetDeviceInfoResponse
                            com.zalrevik.smart.buz.protocol.airclean.GetDeviceInfoResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                    }
                }
                get(stdHeader.origin) == BATTERY ->{
                    // Battery commands are compared with each parser's cmd constant rather than
                    // literals. Kotlin's when takes the first matching branch, so two parsers
                    // sharing a cmd value would send every frame to the earlier one. All battery
                    // frames carry the mac.
                    when (FLPHeader.getCmd(data).toLong()) {
                        //接收上报
                        DeviceInfoReport.cmd.toLong() -> {

                            DeviceInfoReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        //被动回复
                        GetDeviceInfoResponse.cmd.toLong() -> {
                            GetDeviceInfoResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }

                        //被动回复
                        GetSolarChargeResponse.cmd.toLong() -> {
                            GetSolarChargeResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        GetMaintenanceResponse.cmd.toLong() -> {
                            GetMaintenanceResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        GetRuntimeResponse.cmd.toLong() -> {
                            GetRuntimeResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        SetLedStateResponse.cmd.toLong() -> {
                            SetLedStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        RuntimeReport.cmd.toLong() -> {

                            RuntimeReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        ErrorInfoReport.cmd.toLong() -> {
                            ErrorInfoReport.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }

                        //被动通知
                        SetDischargeACStateResponse.cmd.toLong() -> {

                            SetDischargeACStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        SetDischargeDCStateResponse.cmd.toLong() -> {

                            SetDischargeDCStateResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        ResetSolarChargeResponse.cmd.toLong() -> {

                            ResetSolarChargeResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }
                        SetStandbyDelayResponse.cmd.toLong() -> {

                            SetStandbyDelayResponse.valueOf(data).let {
                                sendToNotifyObservers(it, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                            }
                        }

                    }
                }
            }
        }else if(type == 0x06.toByte()){
            // Frame type 0x06 carries version and file transfer replies, chosen by command only.
            // As with 0x05, the device type passed on is the map entry as text, possibly "null".
            when(FLPHeader.getCmd(data).toLong()){
                0x90L -> {//读取版本信息
                    VersionResponse.valueOf(data).apply {
                        // apply passes the parsed object itself as this, so listeners receive the
                        // same object the let branches would pass.
                        sendToNotifyObservers(this, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                    }
                }
                0x91L -> {//传送文件信息 SendFileResponse
                    SendFileResponse.valueOf(data).apply {
                        sendToNotifyObservers(this, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                    }
                }
                0x92L -> {//传送文件数据 SendDataResponse
                    SendDataResponse.valueOf(data).apply {
                        sendToNotifyObservers(this, stdHeader.origin.toHexString(),get(stdHeader.origin).toString(),mac)
                    }
                }
            }
        }
    }

    /**
     * Asks for the given MTU and reports true only when the client's result code is 0. The second
     * callback value is not used.
     */
    fun requestMtu(mtu:Int,mac:String,mtuResultFuc:(Boolean)->Unit){
        bleClient.requestMtu(mac,mtu){ i: Int, integer: Int? ->
            mtuResultFuc.invoke(i == 0)
        }
    }

    /**
     * A synchronized list locks on itself, so add through addNotifyDataListener and the explicit
     * synchronized blocks below share one lock. Duplicates are allowed, and a listener added twice
     * is called twice per frame.
     */
    private val notifyDataObservers: MutableList<NotifyDataListener> = Collections.synchronizedList(ArrayList())
    fun addNotifyDataListener(notifyDataListener: NotifyDataListener) = notifyDataObservers.add(notifyDataListener)
    /**
     * Removes every entry identical (===) to the argument. It walks from the end so removeAt does
     * not shift entries not yet visited. An absent listener is a no-op.
     */
    fun removeNotifyDataListener(notifyDataListener: NotifyDataListener) {
        synchronized(notifyDataObservers) {
            if (notifyDataObservers.size == 0)
                return
            for (i in notifyDataObservers.size - 1 downTo 0) {
                if (notifyDataObservers[i] === notifyDataListener)
                    notifyDataObservers.removeAt(i)
            }

        }
    }

    /**
     * Calls each listener in insertion order on the calling thread while holding the list lock, so
     * adds and removes from other threads wait until delivery finishes. An exception from a
     * listener stops delivery to the rest and propagates to the caller.
     */
    @Throws(InterruptedException::class, JSONException::class)
    fun sendToNotifyObservers(notifyData: FLPHeader, ia: String? = null,deviceType: String? = null,mac: String? = null) {
        synchronized(notifyDataObservers) {
            for (i in 0 until notifyDataObservers.size) {
                notifyDataObservers[i].notifyDataArrived(notifyData ,ia,deviceType,mac)
            }
        }
    }

    /**
     * Implemented by consumers of parsed frames. ia is the origin in hex and deviceType the stored
     * type as text. mac is null for replies that parseOfData forwards without it.
     */
    interface NotifyDataListener {
        @Throws(InterruptedException::class, JSONException::class)
        fun notifyDataArrived(notifyData: FLPHeader?, ia: String? = null, deviceType: String? = null,mac: String? = null)
    }

    /**
     * Helpers over connectDevice. put must be called for an origin before its type-0x04 frames can
     * be parsed, and a repeat put for the same address replaces the stored type.
     */
    fun has(deviceAddr: Long): Boolean =  connectDevice[deviceAddr] != null
    fun put(deviceAddr: Long,deviceType: Long) { connectDevice[deviceAddr] = deviceType}
    fun get(deviceAddr: Long): Long? { return connectDevice[deviceAddr]}
}
