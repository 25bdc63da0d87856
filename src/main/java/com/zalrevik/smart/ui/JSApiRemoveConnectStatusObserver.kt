/*
 * Removes connectStatusReceiver from the BLE connection LiveData, which must happen on the main
 * thread.
 */
package com.zalrevik.smart.ui

suspend fun JSApi.removeConnectStatusObserver(){
    bleConnectBuz.connectStatusData.removeObserver(connectStatusReceiver)
}
