/*
 * Sends the cup file URL to the current cup address and reports SUCCESS under
 * sendPicture2CupResult only when the call returns true.
 */
package com.zalrevik.smart.ui

suspend fun JSApi.changeCupImage() {
    val url = cupFileUrl
    val addr = currentCupIAaddr
    if (deviceBuz.changeCupImage(url, addr)) {
        setResult(SUCCESS, "sendPicture2CupResult", cupFileUrl)
    }
}
