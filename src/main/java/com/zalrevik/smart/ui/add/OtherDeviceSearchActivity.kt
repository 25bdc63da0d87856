/*
 * Scans over BLE and keeps, in the companion list data, each device found whose name contains the
 * name extra. When the scan reports state 2, it either opens BleSearchResultActivity with typeId
 * and finishes, or shows the empty message and the rescan button. Both listeners are added in
 * onCreate and removed in onDestroy, and every scan empties data first. Because data lives in the
 * companion object, it outlives this activity and other classes can read it.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleReadWriteBuz
import com.zalrevik.smart.buz.ble.BleStartBuz
import javax.inject.Inject

/**
 * Scans for nearby devices of one kind (their BLE name holds name); the devices found go on to
 * BleSearchResultActivity, and an empty scan can be run again.
 */
class OtherDeviceSearchActivity : MyBaseActivity() {
    @Inject
    lateinit var bleStartBuz: BleStartBuz

    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    @Inject
    lateinit var bleReadWriteBuz: BleReadWriteBuz

    private var name = ""
    private var typeId = ""

    private val searchDeviceListener = object : BleStartBuz.SearchDeviceListener {
        override fun devicesChanged(devices: ArrayList<BluetoothDevice>) {
            // A device with no name is skipped, and a device already in data is not added twice.
            // An empty name matches every named device, since every string contains "".
            devices.filter { it.name?.contains(name) == true && !data.contains(it) }.forEach { data.add(it) }
        }
    }

    private val searchStateListener = object : BleStartBuz.SearchStateListener {
        override fun stateChanged(state: Int) {
            // Only state 2 is acted on; every other state is ignored here.
            if (state != 2) return
            if (data.isNotEmpty()) {
                BleSearchResultActivity.open(this@OtherDeviceSearchActivity, typeId)
                finish()
            } else {
                findViewById<TextView>(R.id.tip).text = getString(R.string.scan_none)
                findViewById<TextView>(R.id.rescan).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        setContentView(R.layout.activity_scan_nearby_device)
        name = intent.getStringExtra("name") ?: ""
        typeId = intent.getStringExtra("typeId") ?: ""
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.rescan).setOnClickListener { scan() }
        findViewById<TextView>(R.id.to_search_device).setOnClickListener { scan() }
        findViewById<TextView>(R.id.to_scan_code).setOnClickListener { ScanActivity.open(this, false) }
        bleStartBuz.addSearchDeviceObserver(searchDeviceListener)
        bleStartBuz.addSearchStateObserve(searchStateListener)
        scan()
    }

    private fun scan() {
        // Cleared first so that a rescan shows only what this scan finds, not the devices from an
        // earlier one.
        data.clear()
        findViewById<TextView>(R.id.rescan).visibility = View.GONE
        findViewById<TextView>(R.id.tip).text = ""
        // Bluetooth is switched on before scanning, but only when it is off.
        if (!bleStartBuz.isBleOpen()) bleStartBuz.openBle()
        bleStartBuz.scanBle()
    }

    override fun onDestroy() {
        // Removing both listeners stops the BLE helper from calling into this finished activity
        // and touching its views.
        bleStartBuz.removeSearchDeviceObserver(searchDeviceListener)
        bleStartBuz.removeSearchStateObserver(searchStateListener)
        super.onDestroy()
    }

    companion object {
        /** The devices found by the last scan. */
        val data: MutableList<BluetoothDevice> = mutableListOf()

        fun open(context: Activity, name: String, typeId: String) {
            context.startActivity(
                Intent(context, OtherDeviceSearchActivity::class.java).putExtra("name", name).putExtra("typeId", typeId)
            )
        }
    }
}
