/*
 * Sends a device share request through the injected DeviceBuz and reports the outcome to the
 * caller as a Boolean.
 */
package com.zalrevik.smart.ui.device

import com.zalrevik.smart.base.BaseViewModel
import com.zalrevik.smart.base.launch
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.ShareDeviceBody
import javax.inject.Inject

class ShareActivityVM : BaseViewModel() {
    init {
        vmaComponent.inject(this)
    }

    @Inject
    lateinit var deviceBuz: DeviceBuz

    fun shareDevice(
        shareDeviceBody: ShareDeviceBody,
        resF: ((Boolean) -> Unit)
    ) {
        launch({
            resF.invoke(deviceBuz.shareDevice(shareDeviceBody))
        }) {
            // The second block of launch reports false, the same value as a refused share, so
            // callers cannot tell the two apart.
            resF.invoke(false)
        }
    }
}
