/*
 * Writes a byte array to one characteristic, named by service and characteristic UUID strings, on
 * the device with the given mac through BluetoothClient. Each write's outcome is published as a
 * WriteRespData on one shared LiveData that callers observe.
 */
package com.zalrevik.smart.buz.ble

import androidx.lifecycle.MutableLiveData
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.utils.ByteUtils
import java.util.UUID
import javax.inject.Inject

/**
 * 蓝牙写数据业务逻辑
 */
class BleReadWriteBuz @Inject constructor() {
    @Inject
    lateinit var bluetoothClient: BluetoothClient

    private val writeLiveData = MutableLiveData<WriteRespData>()

    fun writeData(
        mac: String,
        serviceString: String,
        characteristicString: String,
        data: ByteArray
    ) {
        ByteUtils.byteToString(data)
        bluetoothClient
            .write(
                mac,
                UUID.fromString(serviceString),
                UUID.fromString(characteristicString),
                data
            ) {
                // A response code of 0 counts as success, and any other code gives isSuccess
                // false.
                writeLiveData.value = WriteRespData(mac, it == 0)
            }
    }

    fun getWriteLiveData(): MutableLiveData<WriteRespData> = writeLiveData

    data class WriteRespData(var mac: String, var isSuccess: Boolean)
}
