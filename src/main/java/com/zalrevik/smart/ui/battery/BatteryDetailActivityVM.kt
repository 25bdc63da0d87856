/*
 * Holds the battery detail screen's state as LiveData for BatteryDetailActivity to observe. It
 * also loads the carbon credit for the device in the shared energyStorageDeviceAppDTO.
 */
package com.zalrevik.smart.ui.battery

import androidx.lifecycle.MutableLiveData

import com.zalrevik.smart.base.BaseViewModel
import com.zalrevik.smart.base.launch
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.protocol.battery.RuntimeReport
import com.zalrevik.smart.http.model.CarbonCreditData

import javax.inject.Inject

class BatteryDetailActivityVM: BaseViewModel() {

    @Inject
    lateinit var deviceBuz: DeviceBuz

    // 当前选中的标签页
    var currentSelectPage = MutableLiveData(1)

    init {
        vmaComponent.inject(this)
    }

    // 电池数据
    var batteryData = MutableLiveData(RuntimeReport())

    // 照明灯状态
    var curLedState = MutableLiveData(0)

    // AC状态
    var curAcState = MutableLiveData(false)

    // DC状态
    var curDcState = MutableLiveData(false)

    var creditData: CarbonCreditData = CarbonCreditData()

    // 获取我的碳积分
    fun getMyCarbonCredit(resF: (CarbonCreditData) -> Unit) {
        // Both outcomes call resF. Success stores the fetched credit, tagged with the device id,
        // in creditData. Failure passes a CarbonCreditData holding only the id and leaves
        // creditData unchanged.
        launch({
            creditData = deviceBuz.getMyCarbonCredit(energyStorageDeviceAppDTO.value!!.id!!)
            creditData.id = energyStorageDeviceAppDTO.value!!.id!!
            resF(creditData)
        }, onError = {
            val id = energyStorageDeviceAppDTO.value!!.id!!
            resF(CarbonCreditData(id = id))
        })
    }

}
