/*
 * Wraps ApiService calls for device binding, scenes, firmware, SIM cards, cup settings, carbon
 * credits and battery or cup reports, turning each response into a plain value or an exception.
 * Every method reads the response code the same way. A non-zero code throws ApiException with the
 * server message. Zero yields the payload. A null code falls through to a fallback: false for the
 * two bind methods, a plain Throwable("no data") elsewhere. Suspend methods run in the caller's
 * coroutine. The report methods launch their own coroutine and signal the outcome only through
 * their callback.
 */
package com.zalrevik.smart.buz

import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.buz.protocol.battery.GetDeviceInfoResponse
import com.zalrevik.smart.buz.protocol.battery.GetMaintenanceResponse
import com.zalrevik.smart.buz.protocol.battery.GetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.buz.protocol.cup.CupDrinkVolumeReport
import com.zalrevik.smart.http.ApiException
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.CarbonCreditData
import com.zalrevik.smart.http.model.CarbonDetailDTO
import com.zalrevik.smart.http.model.ChangeNameBody
import com.zalrevik.smart.http.model.CupMode
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.http.model.DeviceData
import com.zalrevik.smart.http.model.DeviceFirmWareVersion
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.ICCIDCardData
import com.zalrevik.smart.http.model.MirrorBindBody
import com.zalrevik.smart.http.model.MirrorStatus
import com.zalrevik.smart.http.model.SceneBO
import com.zalrevik.smart.http.model.SceneDetail
import com.zalrevik.smart.http.model.SceneDeviceList
import com.zalrevik.smart.http.model.ShareDeviceBody
import com.zalrevik.smart.http.model.UnbindBody
import com.zalrevik.smart.http.model.WaterCupAlarmSetting

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备相关接口业务类
 */
class DeviceBuz @Inject constructor() {

    /**
     * Field-injected after construction, so every method needs injection done first; reading a
     * lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * The callback gets false just before the throw and true just before the return. It is not
     * called when the code is null or when the ApiService call itself throws, so callers cannot
     * rely on it firing on every path.
     */
    suspend fun bindDevice(resultFunc: (Boolean) -> Unit, deviceBindBody: DeviceBindBody): Boolean {
        val data = apiService.bindDevice(deviceBindBody)
        data.code?.let {
            if (0 != it) {
                resultFunc(false)
                // Carries the non-zero code and server message so callers can branch on the
                // server's error code.
                throw ApiException(it, data.msg)
            } else {
                resultFunc(true)
                return data.data
            }
        }
        // Reached only when the response has no code; the result is false with no exception and no
        // callback.
        return false
    }

    /**
     * Same contract as bindDevice, including a silent false and no callback when the code is null.
     */
    suspend fun bindMirror(resultFunc: (Boolean) -> Unit, deviceBindBody: MirrorBindBody): Boolean {
        val data = apiService.bindMirror(deviceBindBody)
        data.code?.let {
            if (0 != it) {
                resultFunc(false)
                throw ApiException(it, data.msg)
            } else {
                resultFunc(true)
                return data.data
            }
        }
        return false
    }

    // 版本
    suspend fun checkVersion(sn: String, version: String): DeviceFirmWareVersion {
        // A missing code ends in a plain Throwable rather than ApiException, so a caller catching
        // only ApiException will not catch the "no data" case.
        val data = apiService.checkVersion(sn, version)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    suspend fun getCupMode(iaAddr: String): CupMode {
        val data = apiService.getCupConstantMode(iaAddr)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    /**
     * Merges the two typed lists into one DeviceData list, with air cleaners before water cups;
     * for example, 2 cleaners and 3 cups give 5 entries with the cleaners at indexes 0 and 1. A
     * null list is skipped, so if both are null the result is an empty list, not an error.
     */
    suspend fun getSceneDeviceList(): List<DeviceData> {
        val data = apiService.getSceneDeviceList()
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                val list = arrayListOf<DeviceData>()
                if (null != data.data.airCleanerStatusDTOS) {
                    list.addAll(data.data.airCleanerStatusDTOS)
                }
                if (null != data.data.waterCupStatusDTOS) {
                    list.addAll(data.data.waterCupStatusDTOS)
                }
                return list
            }
        }
        throw Throwable("no data")
    }

    suspend fun addScene(body: SceneBO): Boolean {
        val data = apiService.addScene(body)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    suspend fun editScene(body: SceneBO): Boolean {
        val data = apiService.editScene(body)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    suspend fun getSceneDetail(id: String): SceneDetail {
        val data = apiService.getSceneDetail(id)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    /**
     * Unlike the other getters, this returns the whole response rather than its payload, so the
     * caller still sees code and msg. The callback follows the same false-then-throw and
     * true-then-return order as bindDevice.
     */
    suspend fun _getDeviceList(resultFunc: (Boolean) -> Unit): BaseResponse<DeviceListData> {
        val data = apiService._getDeviceList()
        data.code?.let {
            if (0 != it) {
                resultFunc(false)
                throw ApiException(it, data.msg)
            } else {
                resultFunc(true)
                return data
            }
        }
        throw Throwable("no data")
    }

    /**
     * Returns Unit, so on the success path the callback is the only positive signal of success.
     */
    suspend fun deviceOta(otaId: Long, deviceId: Long, resultFunc: (Boolean) -> Unit) {
        val data = apiService.deviceOta(otaId, deviceId)
        data.code?.let {
            if (0 != it) {
                resultFunc(false)
                throw ApiException(it, data.msg)
            } else {
                resultFunc(true)
                return
            }
        }
        throw Throwable("no data")
    }

    suspend fun changeCupImage(url: String, iaAddr: String): Boolean {
        // The parameters reach ApiService in reverse order: iaAddr first, then url.
        val data = apiService.changeCupImage(iaAddr, url)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                // The payload is ignored; a zero code alone makes the result true.
                return true
            }
        }
        throw Throwable("no data")
    }

    suspend fun getMirrorConfig(imei: String): MirrorStatus {
        val data = apiService.getMirrorConfig(imei)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    /**
     * The callback runs only on success and gets the same status value that is returned; an error
     * code throws without calling it.
     */
    suspend fun getICCIDStatus(iccid: String, resultFunc: (Int) -> Unit): Int {
        val data = apiService.getICCIDStateNew(iccid)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                resultFunc(data.data)
                return data.data
            }
        }
        throw Throwable("no data")
    }

    /**
     * Declares ApiException for Java callers, but the null-code path throws a plain Throwable that
     * this annotation does not cover.
     */
    @Throws(ApiException::class)
    suspend fun getCupAlarm(iaAddr: String): List<WaterCupAlarmSetting> {
        val data = apiService.getWaterAlarm(iaAddr)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    @Throws(ApiException::class)
    suspend fun updateCupAlarm(iaAddr: String, bodyList: List<WaterCupAlarmSetting>): Boolean {
        val data = apiService.updateWaterAlarm(iaAddr, bodyList)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                // Returns true on a zero code without reading the payload.
                return true
            }
        }
        throw Throwable("no data")
    }

    suspend fun getSIMCardDetail(iccid: String): ICCIDCardData {
        val data = apiService.getICCIDCard(iccid)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }


    /**
     * Fire-and-forget: the function returns at once and the request runs on GlobalScope, which
     * uses Dispatchers.Default when no dispatcher is given, so the callback may run on a
     * background thread. The coroutine is not tied to any lifecycle. An error code, a null code or
     * a failed network call all reach the handler and become resultFunc(false).
     */
    fun reportDrinkVolume(
        body: CupDrinkVolumeReport,
        resultFunc: (Boolean) -> Unit
    ) {
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            resultFunc(false)
        }) {
            val data = apiService.reportDrinkVolume(body)
            data.code?.let {
                if (0 != it) {
                    throw ApiException(it, data.msg)
                } else {
                    resultFunc(true)
                    // Leaves the coroutine so the "no data" throw below is skipped after a
                    // success.
                    return@launch
                }
            }
            throw Throwable("no data")
        }
    }

    /**
     * 上传充电宝设备信息
     */
    fun reportBatteryDeviceInfo(
        body: GetDeviceInfoResponse,
        resultFunc: (Boolean) -> Unit
    ) {
        // Same fire-and-forget pattern as reportDrinkVolume: the callback runs on a background
        // thread, and any failure is turned into false by the handler.
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            resultFunc(false)
        }) {
            val data = apiService.reportBatteryDeviceInfo(body)
            data.code?.let {
                if (0 != it) {
                    throw ApiException(it, data.msg)
                } else {
                    resultFunc(true)
                    return@launch
                }
            }
            throw Throwable("no data")
        }
    }

    /**
     * 上传充电宝运行信息
     */
    fun reportBatteryRuntime(
        body: RuntimeReport,
        resultFunc: (Boolean) -> Unit
    ) {
        // Same fire-and-forget pattern; the server response code alone decides the callback value.
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            resultFunc(false)
        }) {
            val data = apiService.reportBatteryRuntime(body)
            data.code?.let {
                if (0 != it) {
                    throw ApiException(it, data.msg)
                } else {
                    resultFunc(true)
                    return@launch
                }
            }
            throw Throwable("no data")
        }
    }

    /**
     * 上传充电宝太阳能充电信息
     */
    fun reportBatterySolarCharge(body: GetSolarChargeResponse, resultFunc: (Boolean) -> Unit) {
        // Unlike the other reporters, this handler also prints the stack trace before calling back
        // with false.
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            resultFunc(false)
        }) {
            // Sends only iaAddr and solarCharge taken from the body instead of posting the whole
            // object.
            val data =
                apiService.reportBatterySolarChargeNew(body.iaAddr, body.solarCharge)
            data.code?.let {
                if (0 != it) {
                    throw ApiException(it, data.msg)
                } else {
                    resultFunc(true)
                    return@launch
                }
            }
            throw Throwable("no data")
        }
    }

    /**
     * 上传充电宝维护信息
     */
    fun reportBatteryMaintenance(
        body: GetMaintenanceResponse,
        resultFunc: (Boolean) -> Unit
    ) {
        // Same fire-and-forget pattern as the other reporters; on failure the callback gets false
        // and nothing is thrown to the caller.
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            resultFunc(false)
        }) {
            val data = apiService.reportBatteryMaintenance(body)
            data.code?.let {
                if (0 != it) {
                    throw ApiException(it, data.msg)
                } else {
                    resultFunc(true)
                    return@launch
                }
            }
            throw Throwable("no data")
        }
    }

    // 分享设备
    suspend fun shareDevice(shareDeviceBody: ShareDeviceBody): Boolean {
        // Returns true on a zero code regardless of the payload.
        val data = apiService.shareDevice(shareDeviceBody)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return true
            }
        }
        throw Throwable("no data")
    }

    // 获取个人碳积分
    suspend fun getMyCarbonCredit(id: String): CarbonCreditData {
        val data = apiService.getMyCarbonCredit(id)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    // 碳积分明细
    suspend fun getCarbonCreditDetail(type: String, id: String, page: Int): CarbonDetailDTO {
        // The page number is passed through unchanged.
        val data = apiService.getCarbonCreditDetail(type, id, page)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    // 设备解绑
    suspend fun deviceUnbind(unbindBody: UnbindBody): Boolean {
        // Returns the server's Boolean payload, so a zero code with a false payload gives false
        // rather than an exception.
        val data = apiService.deviceUnbind(unbindBody)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    // 设备改名
    suspend fun changeName(unbindBody: ChangeNameBody): Boolean {
        // Like deviceUnbind, this returns the payload flag; only a non-zero or missing code
        // raises.
        val data = apiService.editDeviceInfo(unbindBody)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    // 兑换shopping mall 碳积分
    suspend fun exchangeShoppingMallCredit(id: String): Boolean {
        // The result is the server's flag; an error code throws ApiException instead of returning
        // false.
        val data = apiService.exchangeShoppingMallCredit(id)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }

    // 查询设备绑定状态
    suspend fun isMacBind(bleMac: String): Boolean {
        // False means the server reported the MAC as unbound. A failed query throws instead, so
        // false is never an error signal here.
        val data = apiService.isMacBind(bleMac)
        data.code?.let {
            if (0 != it) {
                throw ApiException(it, data.msg)
            } else {
                return data.data
            }
        }
        throw Throwable("no data")
    }
}
