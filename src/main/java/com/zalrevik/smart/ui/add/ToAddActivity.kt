/*
 * Runs the add-device screen: it asks for the Bluetooth or location permissions that fit the
 * Android version, then scans for nearby devices and lists the cup, air-cleaner and battery ones.
 * Before scanning, the shared boundedBleList is refilled with the MACs of devices that are already
 * bound. A tap is refused if the MAC is in that list or deviceBuz.isMacBind says it is bound.
 * Otherwise the device is connected; connectStatusData reports the link, then requestMtu
 * subscribes to notifications and SetDeviceWiFiActivity opens with a type chosen from the name.
 * The scan listener and connection observer are attached in onResume and removed in onPause, and
 * bleMac, currentClickName and isClicked carry one attempt across these callbacks.
 */
package com.zalrevik.smart.ui.add

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionBuilder
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.AIR
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.CUP
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleConnectStatus
import com.zalrevik.smart.buz.ble.BleStartBuz
import com.zalrevik.smart.http.model.DeviceData
import com.zalrevik.smart.ui.currentDevice
import com.zalrevik.smart.util.ClickUtil
import com.zalrevik.smart.view.NoticeDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level list of bound MACs shared across the process; every access here is guarded by
 * synchronized on the list itself.
 */
var boundedBleList = ArrayList<String>()

class ToAddActivity : MyBaseActivity() {
    @Inject
    lateinit var deviceBuz: DeviceBuz

    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    @Inject
    lateinit var bleStartBuz: BleStartBuz

    // The MAC of the device tapped last; connectObserver ignores status events for any other MAC.
    var bleMac: String? = null
    var boundedList: List<DeviceData> = listOf()

    // Created lazily and kept for the life of the activity, so devices found in earlier scans stay
    // listed across pause and resume.
    val adapter by lazy { DeviceSearchAdapter() }

    // The job that shows the latest notice dialog, kept so onDestroy can cancel it.
    var showDialogJob: Job? = null
    lateinit var dialog: NoticeDialog
    // True while a connect attempt is in progress; set under the activity's lock in the click path
    // and cleared only when connection or MTU setup fails.
    @Volatile
    var isClicked = false

    var canRequestPermission: Boolean = false

    // A full turn around the view's centre every 1000 ms, repeating without limit and restarting
    // each time; it spins the scan icon.
    val anim: Animation by lazy {
        RotateAnimation(
            0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            fillAfter = true
            duration = 1000
            repeatMode = Animation.RESTART
            repeatCount = -1
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // On end, the title says whether anything was found, based on whether the adapter
                // list is empty.
                override fun onAnimationEnd(animation: Animation?) {
                    if (adapter.data.size == 0) {
                        findViewById<TextView>(R.id.ble_title).text = getString(R.string.scan_none)
                    } else {
                        findViewById<TextView>(R.id.ble_title).text = getString(R.string.scan_end)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    init {
        activityComponent.inject(this)
    }

    /**
     * Android 12 以上和以下的权限状态
     */
    val permissionX: PermissionBuilder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, the Bluetooth scan, connect and advertise permissions are
            // requested. Built while the object is constructed, after the init block.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                )
        } else {
            // Below Android 12, the coarse and fine location permissions are requested instead.
            PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }

    // Adds each device whose name contains CUP, AIR or BATTERY and is not already listed,
    // inserting one row at a time. Devices with a null name are skipped.
    private val searchDeviceListener = object : BleStartBuz.SearchDeviceListener {
        override fun devicesChanged(devices: ArrayList<BluetoothDevice>) {
            for (item in devices) {
                if (item.name != null) {
                    if ((item.name.contains(CUP) || item.name.contains(AIR) || item.name.contains(
                            BATTERY
                        )) && !adapter.data.contains(item)
                    ) {
                        adapter.data.add(item)
                        adapter.notifyItemInserted(adapter.data.lastIndex)
                    }

                }
            }
        }
    }

    // Reacts only to status events for bleMac. Success moves on to MTU setup; failure resets
    // isClicked so the user can tap again.
    private val connectObserver = Observer<BleConnectStatus> {
        if (it == null) return@Observer
        val mac = it.mac
        if (mac != null && bleMac == mac) {
            // A status that arrives while ClickUtil.isFastClick returns true for this key within
            // 1000 ms is dropped.
            if (ClickUtil.isFastClick(1000, "OPEN_SET_WIFI_ACTIVITY")) return@Observer
            // A null isConnect counts as a failure.
            if (it.isConnect ?: false) {
                requestMtu(mac)
            } else {
                LogUtils.e("连接失败")
                // The failure toast appears only if this attempt came from a tap.
                if (isClicked) {
                    ToastUtils.showShort("连接失败,请重试")
                }
                isClicked = false
            }
        }
    }

    // Set in the click path when a new connection starts, and read by requestMtu to choose the
    // device type.
    var currentClickName = ""
    private fun requestMtu(mac: String) {
        // Asks for an MTU of 203. On success, it enables notifications on the given service and
        // characteristic and opens Wi-Fi setup; on failure, it resets isClicked and shows a toast.
        bleConnectBuz.requestMtu(203, mac) {
            if (it) {
                bleConnectBuz.notify(
                    mac,
                    "0000ABF0-0000-1000-8000-00805F9B34FB",
                    "0000ABF1-0000-1000-8000-00805F9B34FB"
                )
                // Uses the same name-to-type mapping as the already-connected path; a name
                // matching none of the three opens nothing, but the screen still finishes.
                if (currentClickName.contains(CUP)) {
                    SetDeviceWiFiActivity.open(this, bleMac!!, CUP_TYPE)
                } else if (currentClickName.contains(AIR)) {
                    SetDeviceWiFiActivity.open(this, bleMac!!, AIR_TYPE)
                } else if (currentClickName.contains(BATTERY)) {
                    SetDeviceWiFiActivity.open(this, bleMac!!, BATTERY_TYPE)
                }

                finish()
            } else {
                isClicked = false
                ToastUtils.showShort("连接失败,请重试")
            }
        }
    }

    // True when, on Android 12 or later, BLUETOOTH_CONNECT is missing, or when, below 12, both
    // location permissions are missing; && binds tighter than ||, so each half carries its own
    // version check.
    fun noPermisson() =
        !PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ||
                !PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                &&
                !PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_add)
        // The permission request starts here; the scan itself starts from its result callback or
        // from onResume.
        initPermisson()

        // Four columns, orientation 1 (vertical), not reversed.
        val manager = GridLayoutManager(this, 4, 1, false)
        findViewById<RecyclerView>(R.id.device_list).layoutManager = manager
        findViewById<RecyclerView>(R.id.device_list).adapter = adapter

        findViewById<ImageView>(R.id.to_scan_code).setOnClickListener {
            ScanActivity.open(this, false)
        }
        findViewById<ConstraintLayout>(R.id.device_rear_view).setOnClickListener {
            ScanActivity.open(this, true)
        }
        findViewById<ConstraintLayout>(R.id.air_cleaner_device).setOnClickListener {
            OtherDeviceSearchActivity.open(this, AIR, AIR_TYPE)
        }
        findViewById<ConstraintLayout>(R.id.smart_cup_device).setOnClickListener {
            OtherDeviceSearchActivity.open(this, CUP, CUP_TYPE)
        }
        findViewById<ConstraintLayout>(R.id.battery_device).setOnClickListener {
            OtherDeviceSearchActivity.open(this, BATTERY, BATTERY_TYPE)
        }
        // Handles a tapped row in a GlobalScope coroutine, so deviceBuz.isMacBind can suspend off
        // the main thread, and errors go to handleException.
        adapter.selectClickListener = (object : DeviceSearchAdapter.SelectClickListener {
            override fun click(mac: String, name: String) {
                GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                    handleException(throwable)
                }) {
                    // The local list is checked first, and the server is asked only when the MAC
                    // is not already known to be bound.
                    if (!synchronized(boundedBleList) { boundedBleList.contains(mac) } && !deviceBuz.isMacBind(mac)) {
                        // The check and the set are done under one lock, so of two quick taps only
                        // the first gets past; the second is told not to tap again.
                        synchronized(this@ToAddActivity) {
                            if (isClicked) {
                                toast("请勿重复点击")
                                return@launch
                            }
                            isClicked = true
                        }
                        toast(resources.getString(R.string.do_connect))
                        // Recorded before connecting, so connectObserver can match the status
                        // event for this MAC.
                        bleMac = mac
                        if (bleMac == null) return@launch
                        val connectBleMac = bleMac!!
                        //是否已连接
                        if (!bleConnectBuz.isBleConnected(connectBleMac)) {
                            bleConnectBuz.connectBle(connectBleMac)
                            currentClickName = name
                        } else {
                            if (name.contains(CUP)) {
                                SetDeviceWiFiActivity.open(this@ToAddActivity, bleMac!!, CUP_TYPE)
                            } else if (name.contains(AIR)) {
                                SetDeviceWiFiActivity.open(this@ToAddActivity, bleMac!!, AIR_TYPE)
                            } else if (name.contains(BATTERY)) {
                                SetDeviceWiFiActivity.open(
                                    this@ToAddActivity,
                                    bleMac!!,
                                    BATTERY_TYPE
                                )
                            }
                            finish()
                        }
                    } else {
                        // Remembering the MAC lets the next tap on it skip the server check.
                        synchronized(boundedBleList) {
                            if (boundedBleList.contains(mac).not()) {
                                boundedBleList.add(mac)
                            }
                        }
                        ToastUtils.showShort("设备已绑定${mac}")
                    }
                }

            }
        })

    }

    // Sets up the explain and settings dialogs and runs the permission request; the result
    // callback checks location services and then either asks to turn Bluetooth on or starts
    // scanning.
    fun initPermisson() {
        permissionX.onExplainRequestReason { scope, deniedList ->
            val message = getString(R.string.permission_tip_one)
            scope.showRequestReasonDialog(
                deniedList,
                message,
                getString(R.string.ok),
                getString(R.string.cancel)
            )
        }.onForwardToSettings { scope, deniedList ->
            val message = getString(R.string.permission_tip_two)
            scope.showForwardToSettingsDialog(
                deniedList,
                message,
                getString(R.string.ok),
                getString(R.string.cancel)
            )
        }
            .request { allGranted, _, _ ->
                LogUtils.e("allGranted $allGranted  ")

                // Runs whether or not the permissions were granted, warning that scanning may fail
                // while location services are off.
                if (!isLocationEnabled(this)) {

                    // Shown from MainScope; the job and dialog are stored so onDestroy can cancel
                    // and dismiss them.
                    showDialogJob = MainScope().launch {
                        dialog = NoticeDialog(this@ToAddActivity)
                            .showDialog()
                            .setContentText("当前手机未打开位置信息服务,可能无法搜索设备")
                            .setNormalListener(object : NoticeDialog.NormalListener {
                                override fun clicked(isConfirm: Boolean) {
                                    if (isConfirm) {
                                        jump2LocationSetting()
                                    }
                                    GlobalScope.launch(Dispatchers.Main) {
                                        dialog.dismiss()
                                    }
                                }
                            })
                    }

                }

                if (allGranted) {
                    // The callback's Boolean is not checked, so the Bluetooth check and scan run
                    // whether or not the bound list was rebuilt.
                    getSceneDeviceList {
                        if (!bleStartBuz.isBleOpen()) {
                            showDialogJob = MainScope().launch {
                                dialog = NoticeDialog(this@ToAddActivity)
                                    .showDialog()
                                    .setContentText("当前手机蓝牙关闭,是否打开以搜索设备")
                                    .setNormalListener(object : NoticeDialog.NormalListener {
                                        override fun clicked(isConfirm: Boolean) {
                                            if (isConfirm) {
                                                // If openBle returns true, scanning starts after a
                                                // 3000 ms wait; if it returns false, only the dialog
                                                // is closed.
                                                if (bleStartBuz.openBle()) {
                                                    GlobalScope.launch(Dispatchers.Main) {
                                                        delay(3000)
                                                        bleStartBuz.scanBle()
                                                        findViewById<ImageView>(R.id.icon_scan_ble)
                                                            .startAnimation(anim)
                                                    }

                                                }
                                            }
                                            GlobalScope.launch(Dispatchers.Main) {
                                                dialog.dismiss()
                                            }
                                        }

                                    })
                            }

                        } else {
                            bleStartBuz.scanBle()
                            findViewById<ImageView>(R.id.icon_scan_ble).startAnimation(anim)
                        }
                    }
                }
            }

    }


    // Observers are attached on every resume and a new scan starts if Bluetooth is on, so results
    // keep being added to the rows kept from before.
    override fun onResume() {
        super.onResume()
        bleStartBuz.addSearchDeviceObserver(searchDeviceListener)
        bleConnectBuz.connectStatusData.observe(this, connectObserver)
        if (bleStartBuz.isBleOpen()) {
            bleStartBuz.scanBle()
            findViewById<ImageView>(R.id.icon_scan_ble).startAnimation(anim)
        }

    }

    // With both removed, a paused screen neither adds rows nor reacts to connection results.
    override fun onPause() {
        super.onPause()
        bleStartBuz.removeSearchDeviceObserver(searchDeviceListener)
        bleConnectBuz.connectStatusData.removeObservers(this)
    }

    // The dialog is dismissed only if one was ever created, since dialog is lateinit.
    override fun onDestroy() {
        super.onDestroy()
        showDialogJob?.cancel()
        if (::dialog.isInitialized) dialog.dismiss()
    }


    // Rebuilds boundedBleList from currentDevice on the main thread, then calls resultFunc(true);
    // if any step throws, the handler calls resultFunc(false) instead.
    fun getSceneDeviceList(resultFunc: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
            resultFunc(false)
        }) {
            // Cleared and refilled under one lock, so the click path never sees a half-built list;
            // each MAC is stored via toString().
            synchronized(boundedBleList) {//添加扫描需要的设备
                boundedBleList.clear()
                currentDevice.airDeviceBountDTOList.forEach {
                    boundedBleList.add(it.bleMac.toString())
                }
                currentDevice.energyStorageBountDTOList.forEach {
                    boundedBleList.add(it.bleMac.toString())
                }
                currentDevice.waterCupDeviceBountDTOList.forEach {
                    boundedBleList.add(it.bleMac.toString())
                }
            }
            resultFunc(true)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the result for request code 304181 is OK, scanning restarts after a 1000 ms delay
        // and the icon spins again.
        if (requestCode == 304181 && resultCode == RESULT_OK) {
            MainScope().launch {
                delay(1000)
                bleStartBuz.scanBle()
                findViewById<ImageView>(R.id.icon_scan_ble).startAnimation(anim)
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
