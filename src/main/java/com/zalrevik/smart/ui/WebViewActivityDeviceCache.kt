/*
 * Loads the user's device list and keeps it as currentDevice. It subscribes to messages for each
 * bound device by type: air, cup and battery devices by iaAddr, and mirrors by imei with an extra
 * up-channel subscription. The result is then serialized as a response and cached in
 * lastSaveDateMap under key. Any exception is rethrown, so nothing is cached in that case.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.MIRROR_TYPE
import com.zalrevik.smart.http.model.DeviceListData

internal suspend fun WebViewActivity.cacheDeviceResponse(key: String) {
    val bd = (deviceBuz._getDeviceList { }) as BaseResponse<DeviceListData>
    try {
        currentDevice = bd.data
        bd.data.airDeviceBountDTOList?.forEach {
            // Devices with a null address are skipped.
            it.iaAddr?.let { it1 ->
                jsApi.registerMQ(AIR_TYPE, it1)
            }
        }
        bd.data.waterCupDeviceBountDTOList?.forEach {
            it.iaAddr?.let { it1 ->
                jsApi.registerMQ(CUP_TYPE, it1)
            }
        }
        bd.data.rearviewMirrorGroupDTOList?.forEach {
            it.imei?.let { it1 ->
                jsApi.registerMQ(MIRROR_TYPE, it1)
                jsApi.registerUpMQ(it1)
            }
        }
        bd.data.energyStorageBountDTOList?.forEach {
            it.iaAddr?.let { it1 ->
                jsApi.registerMQ(BATTERY_TYPE, it1)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The caller answers the page with its empty fallback instead.
        throw e
    }

    // The message is set to null. This point is reached only when the try block completed.
    val needUpdateData = com.zalrevik.smart.base.BaseResponse(bd.code, null, currentDevice)
    val updateDataStr = gson.toJson(needUpdateData)
    // A repeated key replaces the earlier cached string.
    lastSaveDateMap.put(key, updateDataStr)
}
