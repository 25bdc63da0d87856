/*
 * Sends unbind and rename requests for the current battery device through DeviceBuz inside launch,
 * and reports the outcome to a callback. Both methods read the device from
 * energyStorageDeviceAppDTO, so its value must be non-null before either is called.
 */
package com.zalrevik.smart.ui.battery

import com.zalrevik.smart.base.BaseViewModel
import com.zalrevik.smart.base.launch
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.ChangeNameBody
import com.zalrevik.smart.http.model.UnbindBody
import javax.inject.Inject

class BatterySettingActivityVM : BaseViewModel() {
    @Inject
    lateinit var deviceBuz: DeviceBuz

    init {
        // Fills deviceBuz, so this must run before unBind or changeName touch the lateinit field.
        vmaComponent.inject(this)
    }

    fun unBind( resF: (Boolean) -> Unit) {
        launch(
            {
                val result = deviceBuz.deviceUnbind(
                    UnbindBody(
                        energyStorageDeviceAppDTO.value!!.id,
                        energyStorageDeviceAppDTO.value!!.shareFlag
                    )
                )
                // Only a result equal to true reports success; any other result reports false.
                resF(result == true)
            }
        ) {
            resF(false)
        }
    }


    fun changeName(name:String,  resF:(Boolean)->Unit) {
        launch(
            {
                val result = deviceBuz.changeName(
                    ChangeNameBody(
                        energyStorageDeviceAppDTO.value!!.id!!,
                        name,
                        energyStorageDeviceAppDTO.value!!.shareFlag
                    )
                )
                resF(result == true)
            }
        ) {
            resF(false)
        }
    }
}
