package com.zalrevik.smart.ui

import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import com.apkfuns.logutils.LogUtils
import com.inuker.bluetooth.library.utils.ByteUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.pushToUM
import com.zalrevik.smart.base.teaDevice
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.StandardHeader
import com.zalrevik.smart.buz.protocol.StandardTEAHeader
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeRequest
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelRequest
import com.zalrevik.smart.buz.protocol.cup.SetDrinkTargetRequest
import com.zalrevik.smart.buz.protocol.cup.SetRecommendEnableRequest
import com.zalrevik.smart.buz.protocol.dup.SendDataRequest
import com.zalrevik.smart.buz.protocol.dup.SendFileRequest
import com.zalrevik.smart.buz.protocol.dup.VersionRequest
import com.zalrevik.smart.buz.protocol.wifi.GetWifiRequest
import com.zalrevik.smart.buz.protocol.wifi.SetWifiRequest
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.util.TEA
import com.umeng.airec.RecAgent
import com.umeng.airec.RecAgent.BHV_EVT_TYPE
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.internal.toHexString
import org.json.JSONException
import org.json.JSONObject

class JSApi {

    @Inject
    lateinit var userBuz: UserBuz

    private var userInfoData: UserInfoData? = null

    private var currentDrinkTarget: String? = null

    /**
     * 设置饮水目标量
     * @param mac String
     * @param deviceAddr String
     * @param drinkTarget String
     * @throws JSONException
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setCupDrinkTarget(mac: String, deviceAddr: String, drinkTarget: String) {
        LogUtils.e("setCupDrinkTarget $mac $deviceAddr $drinkTarget")
        val values = HashMap<String, String>()
        values["mac"] = mac
        values["deviceAddr"] = deviceAddr
        values["drinkTarget"] = drinkTarget
        currentDrinkTarget = drinkTarget
        activity.pushToUM("setCupDrinkTarget", values)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(SetDrinkTargetRequest(drinkTarget.toInt()), deviceAddr.toLong(16), mac)
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            val params = JSONObject().apply {
                put("cmd", "drink_target")
                put("drinkTarget", drinkTarget)
                put("iaAddr", deviceAddr)
            }
            val data = JSONObject().apply {
                put("data", params)
                put("type", type_GET)
            }
            send(AIR_TYPE, deviceAddr, data)

        }
    }


    /**
     * 喝水推荐
     * @param mac String
     * @param deviceAddr String
     * @param recommendEnable String
     * @throws JSONException
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setCupRecommendEnable(mac: String, deviceAddr: String, recommendEnable: String) {
        LogUtils.e("setCupRecommendEnable $mac $deviceAddr $recommendEnable")
        val values = HashMap<String, String>()
        values["mac"] = mac
        values["deviceAddr"] = deviceAddr
        values["recommendEnable"] = recommendEnable
        activity.pushToUM("setCupRecommendEnable", values)
        if (isBleConnect(mac)) {
            if (!bleConnectBuz.has(deviceAddr.toLong(16))) {
                bleConnectBuz.put(deviceAddr.toLong(16), SMARTCUP)
            }
            getUserInfo()
            writeData(
                SetRecommendEnableRequest(50, if (recommendEnable == "true") 0 else 1),
                deviceAddr.toLong(16),
                mac
            )
        } else {
            showToastDialog(isOnline = isOnline(deviceAddr))
            val params = JSONObject().apply {
                put("cmd", "recommend_enable")
                put("recommendEnable", if (recommendEnable == "true") "false" else "true")
                put("iaAddr", deviceAddr)
            }
            val data = JSONObject().apply {
                put("data", params)
                put("type", type_SET)
            }
            send(AIR_TYPE, deviceAddr, data)
        }

    }

    /**
     * 推送给阿里云推荐
     * @param traceInfo String 为 1 时 traceId 是 Selfhold，否则是 Alibaba
     * @param itemId String
     * @param itemType String
     * @param bhvTypeString String
     */
    @JavascriptInterface
    fun pushToAliRec(
        traceInfo: String? = "1",
        itemId: String,
        itemType: String? = "article",
        bhvTypeString: String? = "click"
    ) {
        val bhvType: BHV_EVT_TYPE?
        val bhvVal: String?
        val bhvModuleId = "108"

        val bizId = "testRecommend"
        val map = HashMap<String, String>()
        val traceId = if (traceInfo == "1") "Selfhold" else "Alibaba"

        when (bhvTypeString) {
            "click" -> {
                bhvType = BHV_EVT_TYPE.click
                bhvVal = "1"
            }
            "like" -> {
                bhvType = BHV_EVT_TYPE.like
                bhvVal = null
            }
            "collect" -> {
                bhvType = BHV_EVT_TYPE.collect
                bhvVal = null
            }
            else -> {
                bhvType = null
                bhvVal = null
            }
        }
        RecAgent.onRecEvent(
            activity, traceId, traceInfo, itemId, itemType,
            map, bhvType, bhvVal, bhvModuleId, bizId
        )
        val values = HashMap<String, Any>()
        values["traceId"] = traceId
        if (traceInfo != null) {
            values["traceInfo"] = traceInfo
        }
        values["itemId"] = itemId
        if (itemType != null) {
            values["itemType"] = itemType
        }
        if (bhvType != null) {
            values["bhvType"] = bhvType
        }
        if (bhvVal != null) {
            values["bhvVal"] = bhvVal
        }
        activity.pushToUM("FuShenJi", values)
    }

    /**
     * 同上，traceInfo 固定为 1
     * @param itemId String
     * @param itemType String
     * @param bhvTypeString String
     */
    @JavascriptInterface
    fun pushToAliRec(
        itemId: String,
        itemType: String? = "article",
        bhvTypeString: String? = "click"
    ) {
        pushToAliRec("1", itemId, itemType, bhvTypeString)
    }

    /**
     * 圈子友盟打点
     * @param id String
     * @param action String 操作，同时作为事件名
     */
    @JavascriptInterface
    fun webCirclePushToUM(id: String, action: String) {
        val values = HashMap<String, String>()
        values["id"] = id
        values["action"] = action
        activity.pushToUM(action, values)
    }

    /**
     * 获取用户信息，获取到后注册用户 MQ
     * @return UserInfoData?
     */
    fun getUserInfo(): UserInfoData? {
        if (userInfoData == null) {
            userInfoData = Hawk.get("user_info", null)
            if (userInfoData != null) {
                registerUserMQ()
            } else {
                GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                    userInfoData = userBuz.getUserInfo()
                    registerUserMQ()
                }
            }
        }
        return userInfoData
    }

    private var writeDateRetryJob: Job? = null

    fun getWriteDateRetryJob(): Job? {
        return writeDateRetryJob
    }

    fun setWriteDateRetryJob(writeDateRetryJob: Job?) {
        this.writeDateRetryJob = writeDateRetryJob
    }

    fun writeData(
        flp: FLPHeader,
        dest: Long,
        mac: String,
        isTEA: Boolean = false
    ) {
        changeNo()
        val body = flp.toBytes()
        var byteBuf: ByteBuf
        if (teaDevice[dest] == true) {
            // TEA 密钥：0xFFFFFFFF(4 字节) + 目标地址(4 字节) + 固定串(8 字节)
            val key = ByteArray(16)
            val arr0 = TEA.long_to_bytes(0xFFFFFFFF, 4)
            System.arraycopy(arr0, 0, key, 0, 4)
            val arr1 = TEA.long_to_bytes(dest, 4)
            System.arraycopy(arr1, 0, key, 4, 4)
            val arr2 = "TEA_KEY0".toByteArray()
            System.arraycopy(arr2, 0, key, 8, 8)
            // 长度不是 8 的倍数时，第二个字节记录需要补齐的字节数
            if (body.size % 8 != 0) {
                body[1] = (8 - body.size % 8).toByte()
            }
            LogUtils.e(ByteUtils.byteToString(body))
            val enData = TEA.encrypt(body, key)
            val header =
                if ((flp is GetWifiRequest) || (flp is SetWifiRequest)) {
                    StandardTEAHeader(1, no, enData.size + 3, 0x05, 25, 0xFFFFFFFF, dest)
                } else if ((flp is VersionRequest) || (flp is SendDataRequest) || (flp is SendFileRequest)) {
                    StandardTEAHeader(1, no, enData.size + 3, 0x06, 25, 0xFFFFFFFF, dest)
                } else {
                    StandardTEAHeader(1, no, enData.size + 3, 0x04, 25, 0xFFFFFFFF, dest)
                }
            val arr = header.toBytes()
            byteBuf = Unpooled.buffer(enData.size + arr.size)
            byteBuf.writeBytes(arr)
            byteBuf.writeBytes(enData)
        } else {
            val header =
                if ((flp is GetProductModelRequest) || (flp is GetWifiRequest) || (flp is SetWifiRequest)
                ) {
                    StandardHeader(1, no, body.size, 0x05, 25, 0xFFFFFFFF, dest)
                } else if ((flp is VersionRequest) || (flp is SendDataRequest) || (flp is SendFileRequest)) {
                    StandardHeader(1, no, body.size, 0x06, 25, 0xFFFFFFFF, dest)
                } else {
                    StandardHeader(1, no, body.size, 0x04, 25, 0xFFFFFFFF, dest)
                }
            val arr = header.toBytes()
            byteBuf = Unpooled.buffer(body.size + arr.size)
            byteBuf.writeBytes(arr)
            byteBuf.writeBytes(body)
        }
        val array = ByteArray(byteBuf.readableBytes())
        byteBuf.getBytes(byteBuf.readerIndex(), array)
        if (FLPHeader.isReply(flp.toBytes())) {
            bleReadWriteBuz.writeData(
                mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                "0000ABF2-0000-1000-8000-00805F9B34FB", array
            )
        } else {
            if ((bleConnectBuz.has(dest) && (bleConnectBuz.get(dest) == BATTERY))) {
                // 电池设备：连接时最多发送 3 次，每次发送后等待一段时间
                writeDateRetryJob = GlobalScope.launch {
                    repeat(3) {
                        if (bleConnectBuz.isBleConnected(mac)) {
                            bleReadWriteBuz.writeData(
                                mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                                "0000ABF2-0000-1000-8000-00805F9B34FB", array
                            )
                            if (flp is SetWifiRequest || flp is GetSolarChargeRequest) {
                                delay(2000)
                            } else {
                                delay(200)
                            }
                            LogUtils.e(
                                "$it 帧丢失 ${
                                    FLPHeader.getCmd(body).toHexString()
                                } 准备重发"
                            )
                        }
                    }
                }
            } else {
                bleReadWriteBuz.writeData(
                    mac, "0000ABF0-0000-1000-8000-00805F9B34FB",
                    "0000ABF2-0000-1000-8000-00805F9B34FB", array
                )
            }
        }
    }

    private fun changeNo() {
        no += 1
        if (no == 256) {
            no = 0
        }
    }

    private fun getBytesByFile(file: File): ByteArray? {
        try {
            //得到文件的输入流
            val `in`: InputStream? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.contentResolver.openInputStream(Uri.fromFile(file))
                } else {
                    FileInputStream(file)
                }
            //创建一个ByteArrayOutputStream对象
            val outStream = ByteArrayOutputStream(1024)
            //创建字节数组
            val data = ByteArray(1024)
            //len用于接收每次读取的字节长度
            var len: Int
            //通过while循环写入到数组中
            while (`in`!!.read(data).also { len = it } != -1) {
                outStream.write(data, 0, len)
            }
            //关闭流
            `in`.close()
            //内存流转字节数组
            val bytes = outStream.toByteArray()
            //关闭流
            outStream.close()
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    lateinit var dupMac: String
    lateinit var dupFileInfo: SendFileRequest
    private var offset: Long = 0L
    private var a = 0
    private var dupFileData: ByteArray? = null
    fun getOffset(): Long {
        return offset
    }

    fun setOffset(offset: Long) {
        this.offset = offset
    }

    fun getA(): Int {
        return a
    }

    fun setA(a: Int) {
        this.a = a
    }

    fun getDupFileData(): ByteArray? {
        return dupFileData
    }

    fun setDupFileData(dupFileData: ByteArray?) {
        this.dupFileData = dupFileData
    }


    companion object {
        private var no = 0x00
    }
}
