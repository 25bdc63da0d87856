/*
 * Writes the picture data at the shared offset to the current cup until the attempt limit, then
 * dismisses the dialog and shows a failure toast.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.cup.SendPictureDataRequest
import kotlinx.coroutines.delay

suspend fun JSApi.sendPictureData(fdata: ByteArray) {
    // Resend the picture data every 2 seconds until 5 attempts have been made
    do {
        val request = SendPictureDataRequest()
                .offset(offset)
                .dataLen(fdata.size)
                .data(fdata)
        writeData(request,currentCupIAaddr.toLong(16),currentCupMac)
        // retryCount is shared and not reset here, so a count already at 5 still sends once.
        retryCount++
        delay(2000)
    }while (retryCount<5)
    activity.dismissDialog()
    toast(msg = "设置失败")
}
