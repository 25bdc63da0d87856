/*
 * Holds process-wide state for the web view screen: key and MIME constants, mutable flags, a
 * shared Gson, and currentDevice, whose setter merges BLE-side state from the previous device into
 * each new value before storing it. The two functions at the end read and update currentDevice's
 * energy storage list in place, so callers share the instances the setter keeps.
 */
@file:JvmName("WebViewActivityKt")

package com.zalrevik.smart.ui

import com.google.gson.GsonBuilder
import com.zalrevik.smart.http.API_URL
import com.zalrevik.smart.http.model.DeviceListData
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.http.model.EnergyStorageStatusDTO
import com.tencent.smtt.sdk.WebView

/**
 * 存放WebViewActivity中使用的全局变量
 */
const val LAST_POINTS_TIME = "LAST_POINTS_TIME"
/**
 * MIME wildcard patterns, one matching any image type and one any video type.
 */
const val TYPE_IMAGE = "image/*"
const val TYPE_VIDEO = "video/*"
var currentPageInVideo = false

var isOnCreate = false

lateinit var jsApi : JSApi

/**
 * Keyed by request URL; starts with only the device list URL mapped to true, and other keys are
 * absent until set.
 */
var needRequestNewMap : MutableMap<String,Boolean> = mutableMapOf(API_URL.GET_DEVICE_LIST_URL to true)



var mWebViw: WebView? = null



/**
 * serializeNulls makes this Gson write null fields as JSON null instead of leaving them out.
 */
var gson = GsonBuilder().serializeNulls().create()
/**
 * The setter keeps BLE-online entries from the previous value: for every incoming entry it
 * searches the old list for one with the same iaAddr and bleOnlineFlag true, copies the new
 * wifiOnlineFlag and name onto that old object, and puts the old object into the new list at that
 * index.
 */
var currentDevice = DeviceListData()
    set(value) {
        //用Ble中的数据，补充网络返回得到的信息中
        if (!value.airDeviceBountDTOList.isNullOrEmpty() && value.airDeviceBountDTOList.size > 0) {
            // Example: old A(ble true, wifi true, name X) and new A(wifi false, name Y) leave the
            // old object in the slot with wifi false and name Y; entries with no BLE-online match
            // stay as received.
            for (index in 0 until value.airDeviceBountDTOList.size) {
                field.airDeviceBountDTOList?.forEach() { airBleModle ->
                    if (value.airDeviceBountDTOList[index].iaAddr == airBleModle.iaAddr && airBleModle.bleOnlineFlag == true) {
                        airBleModle.wifiOnlineFlag = value.airDeviceBountDTOList[index].wifiOnlineFlag
                        airBleModle.name = value.airDeviceBountDTOList[index].name
                        value.airDeviceBountDTOList[index] = airBleModle
                    }
                }
            }
        }
        // Same merge for water cup entries.
        if (!value.waterCupDeviceBountDTOList.isNullOrEmpty() && value.waterCupDeviceBountDTOList.size > 0) {
            for (index in 0 until value.waterCupDeviceBountDTOList.size) {
                field.waterCupDeviceBountDTOList?.forEach() { waterCupBleModle ->
                    if (value.waterCupDeviceBountDTOList[index].iaAddr == waterCupBleModle.iaAddr && waterCupBleModle.bleOnlineFlag == true) {
                        waterCupBleModle.wifiOnlineFlag = value.waterCupDeviceBountDTOList[index].wifiOnlineFlag
                        waterCupBleModle.name = value.waterCupDeviceBountDTOList[index].name
                        value.waterCupDeviceBountDTOList[index] = waterCupBleModle
                    }
                }
            }

        }
        // Same merge for energy storage entries; a reused entry keeps the old object's other
        // fields, such as its energyStorageStatusDTO.
        if (!value.energyStorageBountDTOList.isNullOrEmpty() && value.energyStorageBountDTOList.size > 0) {
            for (index in 0 until value.energyStorageBountDTOList.size) {
                field.energyStorageBountDTOList?.forEach() { energyStorageBleModel ->
                    if (value.energyStorageBountDTOList[index].iaAddr == energyStorageBleModel.iaAddr && energyStorageBleModel.bleOnlineFlag == true) {
                        energyStorageBleModel.wifiOnlineFlag = value.energyStorageBountDTOList[index].wifiOnlineFlag
                        energyStorageBleModel.name = value.energyStorageBountDTOList[index].name
                        value.energyStorageBountDTOList[index] = energyStorageBleModel
                    }
                }
            }
        }
        // The new-format water cup list matches on the nested waterCupDeviceAppDTO, copies only
        // wifiOnlineFlag and swaps in the old nested DTO, leaving the outer entry; any exception
        // is swallowed so the assignment below still runs.
        try {
            if (!value.waterCupDeviceBountDTOListNew.isNullOrEmpty() && value.waterCupDeviceBountDTOListNew.size > 0) {
                for (index in 0 until value.waterCupDeviceBountDTOListNew.size) {
                    field.waterCupDeviceBountDTOListNew?.forEach() { waterCupBleModle ->
                        if (value.waterCupDeviceBountDTOListNew[index].waterCupDeviceAppDTO?.iaAddr == waterCupBleModle.waterCupDeviceAppDTO?.iaAddr && waterCupBleModle.waterCupDeviceAppDTO?.bleOnlineFlag == true) {
                            waterCupBleModle.waterCupDeviceAppDTO?.wifiOnlineFlag = value.waterCupDeviceBountDTOListNew[index].waterCupDeviceAppDTO?.wifiOnlineFlag
                            value.waterCupDeviceBountDTOListNew[index].waterCupDeviceAppDTO = waterCupBleModle.waterCupDeviceAppDTO
                        }
                    }
                }
            }
        } catch (e:Exception){

        }



        // Assigned last, so the merges above read the previous value through field.
        field = value
    }


var isAvatarChoose:Boolean = true;

/**
 * Stores this status on each energy storage entry of currentDevice whose iaAddr equals ia; any
 * exception while walking the list is caught and ignored.
 */
fun EnergyStorageStatusDTO.updateDeviceData(ia : String){
    try {
        currentDevice.energyStorageBountDTOList.forEach() {
            if (it.iaAddr == ia){
                it.energyStorageStatusDTO = this
            }
        }
    }catch (e:Exception){

    }
}

/**
 * forEach does not stop on a match, so with duplicate iaAddr values the last match wins; with no
 * match or a null list a newly constructed EnergyStorageDeviceAppDTO is returned. A found entry is
 * the list's own instance, so changes to it show in currentDevice.
 */
fun getEnergyStorageStatusDTOFromCurrentDevice(ia : String?): EnergyStorageDeviceAppDTO {
    var energyStorageDeviceAppDTO =  EnergyStorageDeviceAppDTO()
    currentDevice.energyStorageBountDTOList?.forEach() {
        if (it.iaAddr == ia){
            energyStorageDeviceAppDTO = it
        }
    }
    return energyStorageDeviceAppDTO;
}
