/*
 * Holds the activity's carbon credit data and loads or exchanges it through the injected
 * DeviceBuz, running each call through launch with an error branch.
 */
package com.zalrevik.smart.ui.battery.carbon

import androidx.lifecycle.MutableLiveData
import com.zalrevik.smart.base.BaseViewModel
import com.zalrevik.smart.base.launch
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.CarbonCreditData
import com.zalrevik.smart.ui.battery.energyStorageDeviceAppDTO
import javax.inject.Inject

class CarbonActivityVM : BaseViewModel() {

    @Inject
    lateinit var deviceBuz: DeviceBuz

    init {
        // Fills deviceBuz, which every method below needs.
        vmaComponent.inject(this)
    }

    /**
     * Starts with an empty object, so readers see a non-null value before the first load.
     */
    var creditData = MutableLiveData<CarbonCreditData>(CarbonCreditData())

    /**
     * The callback gets the service's Boolean result, or false if the call throws.
     */
    fun exchangeShoppingMallCredit(id: String, resF: (Boolean) -> Unit) {
        launch(block = {
            resF(deviceBuz.exchangeShoppingMallCredit(id))
        }, onError = {
            resF(false)
        })
    }

    /**
     * On success creditData is replaced, which notifies observers. On error only the callback
     * receives a blank object carrying the device id, and creditData keeps its old value.
     */
    fun getMyCarbonCredit(resF: (CarbonCreditData) -> Unit) {
        launch(block = {
            creditData.value = deviceBuz.getMyCarbonCredit(energyStorageDeviceAppDTO.value!!.id!!)
            // Tag the loaded credit data with the current device id
            creditData.value!!.id = energyStorageDeviceAppDTO.value!!.id!!
            resF(creditData.value!!)
        }, onError = {
            resF(CarbonCreditData(id = energyStorageDeviceAppDTO.value!!.id!!))
        })
    }
}
