/*
 * Reports whether Bluetooth is on and runs device searches. Init order matters:
 * buzComponent.bind(this) runs before anything reads the lateinit bleClient, which throws if still
 * unassigned. The state listener pushes on/off changes into bleStateLiveData. scanBle gathers
 * distinct devices into bleDevices and fans progress out to two synchronized observer lists,
 * sending state codes to SearchStateListener and the device list to SearchDeviceListener.
 */
package com.zalrevik.smart.buz.ble

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.zalrevik.smart.base.BaseBuz
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 与蓝牙连接状态相关的检测
 */

@Singleton
class BleStartBuz @Inject constructor() : BaseBuz() {
    @Inject
    lateinit var bleClient: BluetoothClient

    // 蓝牙状态变化的监听
    private val bleStateLiveData = MutableLiveData<Boolean>()
    //true 可以使用, false 不可使用
    fun getBleStateLiveData(): MutableLiveData<Boolean> = bleStateLiveData


    //搜索蓝牙设备的相关监听
    private val searchStateObservers: MutableList<SearchStateListener>
    private val searchDeviceObservers: MutableList<SearchDeviceListener>
    private val bleDevices: ArrayList<BluetoothDevice>


    //蓝牙设备状态变化的 Receiver
    private val bleStateListener = object : BluetoothStateListener {
        override fun onBluetoothStateChanged(openOrClosed: Boolean) {
            bleStateLiveData.value = openOrClosed
        }
    }

    init {
        buzComponent.bind(this)
        bleClient.registerBluetoothStateListener(bleStateListener)
        // Seeds the LiveData with the current state, since the listener only fires on later
        // changes.
        bleStateLiveData.value = isBleOpen()

        //搜索蓝牙设备相关的设置
        searchStateObservers = Collections.synchronizedList(ArrayList())
        searchDeviceObservers = Collections.synchronizedList(ArrayList())
        bleDevices = ArrayList()
    }


    /**
     * 开启 BLE 蓝牙设备
     */
    fun openBle(): Boolean = bleClient.openBluetooth()

    /**
     * 是否支持ble设备
     */
    fun isSupportBle(): Boolean = bleClient.isBleSupported()

    /**
     * 判断蓝牙是否打开
     */
    fun isBleOpen(): Boolean = bleClient.isBluetoothOpened()


    /**
     * 开始搜索蓝牙设备
     * @param duration 设置蓝牙设备搜索的时长
     * @param times   搜索的次数
     */
    fun scanBle(duration: Int = 4000, times: Int = 2) {
        // With the defaults this asks for two 4000 ms BLE scan rounds followed by one 2000 ms
        // classic scan, all within one search call.
        val request = SearchRequest.Builder()
            .searchBluetoothLeDevice(duration, times)
            .searchBluetoothClassicDevice(2000)
            .build()

        bleClient.search(request, object : SearchResponse {
            override fun onSearchStarted() {
                //开始搜索蓝牙设备，清空设备列表
                bleDevices.clear()

                sendToStatusObservers()
            }


            override fun onDeviceFounded(d: SearchResult?) {
                d?.let {
                    // Devices are matched by MAC address, so one reported again in a later round
                    // or by the classic scan is not added twice.
                    var isFounded = false
                    //判断当前设备是否存在
                    bleDevices.forEach {
                        if (it.address == d.address) {
                            isFounded = true
                            return@forEach
                        }
                    }
                    //不存在时，就添加到蓝牙设备列表中
                    if (!isFounded) {
                        bleDevices.add(d.device)

                        // Observers hear only of new devices, and they get the same bleDevices
                        // instance, so later additions and the clear at the next search start show
                        // through it.
                        sendToStatusObservers(1)
                        sendToDeviceObservers(bleDevices)
                    }
                }
            }

            override fun onSearchStopped() {
                // Stop and cancel both report 2, so observers cannot tell them apart.
                sendToStatusObservers(2)
            }

            override fun onSearchCanceled() {
                //停止搜索设备
                sendToStatusObservers(2)
            }
        })
    }


    /**
     * Only the state listener is removed, and observer lists and any running search are left as
     * they are.
     */
    fun onDestroy() {
        bleClient.unregisterBluetoothStateListener(bleStateListener)
    }


    /**
     * Adding the same listener twice makes it receive each event twice, and each remove call drops
     * one entry.
     */
    fun addSearchStateObserve(listener: SearchStateListener): Boolean = searchStateObservers.add(listener)

    fun removeSearchStateObserver(listener: SearchStateListener): Boolean = searchStateObservers.remove(listener)

    fun addSearchDeviceObserver(listener: SearchDeviceListener): Boolean = searchDeviceObservers.add(listener)

    fun removeSearchDeviceObserver(listener: SearchDeviceListener): Boolean = searchDeviceObservers.remove(listener)

    /**
     * 通知设备搜索状态的监听者
     * @param state 0表示开始搜索，1表示搜索到设备，2表示停止搜索
     */
    fun sendToStatusObservers(state: Int = 0) {
        // Iterating a synchronizedList needs this manual lock, and callbacks run while it is held,
        // so a listener must not add or remove observers from inside stateChanged or
        // devicesChanged.
        synchronized(searchStateObservers) {
            this.searchStateObservers.forEach {
                it.stateChanged(state)
            }
        }
    }

    fun sendToDeviceObservers(devices: ArrayList<BluetoothDevice>) {
        synchronized(searchDeviceObservers) {
            this.searchDeviceObservers.forEach {
                it.devicesChanged(devices)
            }
        }
    }


    interface SearchStateListener {
        /**
         * @param state 0表示开始搜索，1表示搜索到设备，2表示停止搜索
         */
        fun stateChanged(state: Int)
    }

    interface SearchDeviceListener {
        fun devicesChanged(devices: ArrayList<BluetoothDevice>)
    }
}
