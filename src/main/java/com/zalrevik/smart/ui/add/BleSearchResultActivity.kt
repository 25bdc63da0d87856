/*
 * Shows nearby BLE devices of one type for the user to pick, connects to the chosen one, sets up
 * the link, and then opens SetDeviceWiFiActivity. onCreate filters OtherDeviceSearchActivity.data
 * by typeId and a name substring, and skips addresses already in boundedBleList. A tap stores
 * bleMac, then either starts a connection or goes straight to requestMtu. While the screen is
 * resumed, connection-status updates whose mac equals bleMac also lead to requestMtu. A successful
 * MTU callback enables notifications, passes bleMac and typeId forward, and closes this screen.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.AIR
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.CUP
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleConnectStatus
import com.zalrevik.smart.util.ClickUtil

import javax.inject.Inject

class BleSearchResultActivity : MyBaseActivity() {
    init{
        activityComponent.inject(this)
    }

    /**
     * Injected in the initializer, before onCreate first uses it.
     */
    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    companion object{
        fun open(context: Activity,typeId:String){
            val intent = Intent(context,BleSearchResultActivity::class.java)
            intent.putExtra("typeId",typeId)
            context.startActivity(intent)
        }
    }
    /**
     * Holds the address of the device last tapped, so the observer can ignore status for other
     * devices.
     */
    private var bleMac:String? = null
    /**
     * A null status or a status without a mac is ignored.
     */
    private val connectObserver = Observer<BleConnectStatus?> { connectStatus ->
        connectStatus?.mac?.let { mac->
            if (mac == bleMac){
                requestMtu(mac)
            }
        }
    }

    private fun requestMtu(mac: String) {
        // Only a true callback continues; false leaves the user on the list.
        bleConnectBuz.requestMtu(203, mac) { exists ->
            if(exists){
                val serviceUuid = "0000ABF0-0000-1000-8000-00805F9B34FB"
                val characteristicUuid = "0000ABF1-0000-1000-8000-00805F9B34FB"

                // Notifications on this service and characteristic are enabled before the Wi-Fi
                // setup screen opens.
                bleConnectBuz.notify(mac, serviceUuid, characteristicUuid)

                // Both callers pass bleMac as mac, so bleMac is set by the time this runs.
                SetDeviceWiFiActivity.open(this,bleMac!!, typeId)
                finish()
            }
        }
    }

    /**
     * Lazy, so it is created on first use, when onCreate attaches it to the list.
     */
    private val adapter : BleDataAdapter by lazy {
        BleDataAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nearby_device_show)

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.ble_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.ble_list).adapter = adapter

        // typeId has to be set before the filtering below, which branches on it.
        typeId = intent.getStringExtra("typeId").toString()

        // Air devices match on AIR. Cup and battery share one loop that picks CUP or BATTERY by
        // typeId, and any other typeId leaves the list empty.
        if (typeId == AIR_TYPE){
            for (device in OtherDeviceSearchActivity.data){
                val name = device.name
                if (name.contains(AIR)){
                    val mac = device.address
                    // Addresses found in boundedBleList are left out of the list.
                    if (boundedBleList.contains(mac)){
                        continue
                    }
                    adapter.data.add(device)
                }
            }
        }else if (typeId == CUP_TYPE || typeId == BATTERY_TYPE){
            for (device in OtherDeviceSearchActivity.data){
                val name = device.name
                if (name.contains(if (typeId == CUP_TYPE) CUP else BATTERY)){
                    val mac = device.address
                    if (boundedBleList.contains(mac)){
                        continue
                    }
                    adapter.data.add(device)
                }
            }
        }
        adapter.selectClickListener = object : BleDataAdapter.SelectClickListener{
            override fun click(id: Int) {
                // When isFastClick returns true for this key and the 1000 ms window, the tap only
                // shows a toast.
                if (ClickUtil.isFastClick(1000L, "SelectClickListener")){
                    ToastUtils.showShort(getString(R.string.do_connect))
                    return
                }
                bleMac = adapter.data[id].address
                bleMac?.let {mac ->
                    if (!bleConnectBuz.isBleConnected(mac)) {
                        bleConnectBuz.connectBle(mac)
                    } else {
                        requestMtu(mac)
                    }
                }
            }
        }
    }


    var typeId: String = ""
    val data = arrayListOf<BluetoothDevice>()

    override fun onResume() {
        super.onResume()
        // observeForever is not tied to the lifecycle, so the matching removeObserver in onPause
        // is what stops callbacks after the screen leaves the foreground.
        bleConnectBuz.connectStatusData.observeForever(connectObserver)
    }

    override fun onPause() {
        super.onPause()
        bleConnectBuz.connectStatusData.removeObserver(connectObserver)
    }
}
