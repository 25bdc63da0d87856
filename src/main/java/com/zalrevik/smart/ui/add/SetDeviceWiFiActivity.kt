/*
 * For the device whose BLE address and type id are passed to open, this screen loads the user's
 * info, asks the device for its product model over BLE, and lists nearby Wi-Fi networks for the
 * user to pick. A BleConnectBuz notify listener stores productModel and ia from the model response
 * and clears isInset, which is what lets bindDevice go ahead. bindDevice sends a DeviceBindBody
 * through DeviceBuz. On success it either closes the screen ("skip") or passes the chosen SSID and
 * password to ConnectBleActivity ("next_step"). Listing Wi-Fi needs location permission and GPS,
 * so wifiDataChanged polls until both hold. The BLE link to bleMac is dropped on back press and in
 * onDestroy.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.ble.BleConnectBuz
import com.zalrevik.smart.buz.ble.BleReadWriteBuz
import com.zalrevik.smart.buz.protocol.FLPHeader
import com.zalrevik.smart.buz.protocol.battery.ResetSolarChargeResponse
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelRequest
import com.zalrevik.smart.buz.protocol.cmp.GetProductModelResponse
import com.zalrevik.smart.buz.protocol.wifi.SetWifiResponse
import com.zalrevik.smart.http.model.DeviceBindBody
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.util.ClickUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_set_device_wifi.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetDeviceWiFiActivity : MyBaseActivity() {


    companion object {
        /**
         * 打开
         *
         * @param context 上下文
         */
        fun open(context: Activity, mac: String, typeId: String) {
            LogUtils.e("open  ")
            // Both extras are read later by key: "bleMac" in onCreate, and "typeId" in bindDevice
            // and in the notify handler, where it must parse as a decimal Long.
            val intent = Intent(context, SetDeviceWiFiActivity::class.java)
            //网关或则设备的mac地址
            intent.putExtra("bleMac", mac)
            intent.putExtra("typeId", typeId)
            context.startActivity(intent)
        }

    }

    init {
        // Runs at construction, before onCreate, so every @Inject field below is set by the time
        // onCreate uses it.
        activityComponent.inject(this)
    }

    @Inject
    lateinit var userBuz: UserBuz

    @Inject
    lateinit var deviceBuz: DeviceBuz


    lateinit var userInfoData: UserInfoData
    private lateinit var adapter: WifiSpinnerAdapter

    @Inject
    lateinit var bleReadWriteBuz: BleReadWriteBuz


    @Inject
    lateinit var bleConnectBuz: BleConnectBuz

    lateinit var bleMac: String
    var passwordShow = false

    // 为 true 时暂不绑定设备
    private var isInset = true

    //获取套装类型
    var productModel = ""

    /**
     * 重置电量请求返回的结果
     */
    var reSetSolarSuccess = false

    /**
     * 设置wifi返回的结果
     */
    var setWifiSuccess = false


    /**
     * Runs for every BLE notification; only three response types are handled and any other is
     * ignored. The two success flags stay true once set, since nothing here resets them.
     */
    private val notifyReceiver: BleConnectBuz.NotifyDataListener = object : BleConnectBuz.NotifyDataListener {
        override fun notifyDataArrived(
            notifyData: FLPHeader?,
            ia: String?,
            deviceType: String?,
            mac: String?
        ) {
            LogUtils.e("$notifyData $ia $deviceType $mac")
            when (notifyData) {
                //重置设备电量反正
                is ResetSolarChargeResponse -> {
                    reSetSolarSuccess = true

                }
                is SetWifiResponse -> {
                    setWifiSuccess = true
                }
                is GetProductModelResponse -> {
                    //获取当前設備的型號
                    productModel =notifyData.text
                    LogUtils.e(
                        "GetProductModelResponse " +
                            " ${notifyData.text} "
                    )
                    // ia arrives as hex text and is stored both as a number and as the raw string,
                    // e.g. "1A" goes to put as 26 alongside the typeId value. A model response
                    // with a null ia leaves isInset true, so binding stays blocked.
                    if (ia != null) {
                        //将ia的地址转换为十进制
                        bleConnectBuz.put(ia.toLong(16), intent.getStringExtra("typeId")!!.toLong())
                        this@SetDeviceWiFiActivity.ia = ia
                        // isInset is read by bindDevice, so the change is made on the main
                        // dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            isInset = false
                        }
                    }
                }

            }

        }

    }


    /**
     * Posted runnables touch the adapter, so they use the main looper; onDestroy removes them all.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * On failure the handler only logs and userInfoData stays uninitialized, so the next
     * bindDevice call starts this fetch again. On success it chains straight into the model
     * request.
     */
    private fun getUserInfo() {
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            LogUtils.e(throwable.toString())
        }) {
            val response = userBuz.getUserInfo()
            userInfoData = response
            requestProductModel()
        }

    }


    /**
     * 请求当前设备的型号
     */
    fun requestProductModel() {
        // The reply does not come back here; it arrives later in notifyReceiver as a
        // GetProductModelResponse.
        jsApi.writeData(GetProductModelRequest(), 0xFFFFFFFF, bleMac)
    }


    /**
     * 绑定设备
     */
    fun bindDevice(addr: String, bindType: String? = "skip",  deviceType: String) {
        // Binding needs two earlier results: userInfoData from getUserInfo, and ia plus
        // productModel from the model response. If either is missing, this call only starts the
        // missing request, shows a wait toast and returns, so the user must tap again.
        GlobalScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                LogUtils.e(throwable.toString())
            }
        ) {
            if (!this@SetDeviceWiFiActivity::userInfoData.isInitialized) {
                getUserInfo()
                ToastUtils.showShort("正在配置设备信息请稍后")
                return@launch
            }
            // isInset becomes false only when a model response carrying a non-null ia arrives. The
            // model request is re-sent only while productModel is still empty.
            if (isInset){
                if (TextUtils.isEmpty(productModel)){
                    requestProductModel()
                }
                ToastUtils.showShort("正在配置设备信息请稍后")
                return@launch
            }
            // A failed bind does nothing, and the user stays on this screen.
            val callback: (Boolean) -> Unit = { success ->
                LogUtils.e("bindDevice $bindType $addr $deviceType $success")
                if (success && bindType == "next_step") {
                    // The device is bound; the Wi-Fi chosen here is written to it over the BLE
                    // link, which this screen keeps open until it closes.
                    ConnectBleActivity.open(this@SetDeviceWiFiActivity, wifi_ssid.selectedItem.toString(),
                        wifi_pwd.text.toString(), userInfoData.iaAddr, addr, bleMac, deviceType)
                } else if (success) {
                    finish()
                }
            }
            // productModel is whatever the model response set and may still be empty if that
            // response carried empty text.
            val bindDeviceBody = DeviceBindBody(
                bleMac,
                intent.getStringExtra("typeId").toString(),
                addr,
                userInfoData.userId,
                productModel
            )
            deviceBuz.bindDevice(
                callback, bindDeviceBody
            )
        }
    }

    /**
     * Empty until the model response arrives. Because isInset guards bindDevice, this empty value
     * is never sent.
     */
    var ia = ""




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_device_wifi)

        // If the extra is missing, toString on the null gives the text "null" rather than
        // throwing.
        bleMac = intent.getStringExtra("bleMac").toString()


        // Registered before getUserInfo, which leads to the model request, so the response cannot
        // arrive before anyone is listening.
        bleConnectBuz.addNotifyDataListener(notifyReceiver)
        getUserInfo()
        with(wifi_ssid) {
            dropDownHorizontalOffset = 0
            dropDownVerticalOffset = resources.getDimensionPixelOffset(R.dimen.dp_44)
            // The dropdown spans the full screen width, below the field.
            dropDownWidth = resources.displayMetrics.widthPixels
        }
        val viewHeight = resources.getDimensionPixelOffset(R.dimen.dp_32)
        val mutableList = ArrayList<String>()
        // Index 0 is always this placeholder, which is why next_step treats a position of 0 or
        // less as "nothing chosen".
        mutableList.add(getString(R.string.please_select))
        adapter = WifiSpinnerAdapter(this, mutableList)
        wifi_ssid.adapter = adapter

        wifi_ssid.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        (refresh as View).setOnClickListener {
            // Rebuilds the list with the placeholder first, so index 0 stays the placeholder after
            // each refresh.
            val list = getWifiList()
            adapter.data.clear()
            adapter.data.add(getString(R.string.please_select))
            adapter.data.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // Returning false leaves the touch unconsumed, so the spinner still opens after the
        // keyboard is hidden.
        wifi_ssid.setOnTouchListener { v, event ->//表示监听整个触摸的过程
            hideKeyBoard(wifi_pwd)
            false
        }
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {//是否有权限
            // Request code 333 must match the check in onRequestPermissionsResult. Only the first
            // result, for fine location, decides whether the list loads.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.CHANGE_WIFI_STATE
                ), 333
            )
        } else {
            wifiDataChanged()
        }
        // Starts hidden; the show icon toggles between this and plain text.
        wifi_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
        (show as View).setOnClickListener {
            passwordShow = !passwordShow
            if (passwordShow) {
                show.setImageResource(R.mipmap.icon_pwd_able)
                wifi_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                show.setImageResource(R.mipmap.icon_pwd_unable)
                wifi_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }

        }

        /**
         * 设置密码和输入光标的修正
         */
        wifi_pwd.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Keeps the cursor at the end after every edit, including when the transformation
                // method is swapped.
                wifi_pwd.setSelection(s.toString().length)
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

        })


            next_step.setOnClickListener {

            }
            skip.setOnClickListener {
                // Binds with bindType "skip", so a successful bind simply closes the screen and no
                // Wi-Fi is sent.
                bindDevice(ia, "skip", intent.getStringExtra("typeId").toString())
            }

        (next_step as View).setOnClickListener {
            // When ClickUtil.isFastClick returns true for this key, the tap is dropped before any
            // checks run.
            if (ClickUtil.isFastClick(2000L,"bindDevice")){
                return@setOnClickListener
            }
            // selectedItemPosition is -1 with no selection and 0 on the placeholder, so both are
            // rejected.
            if (wifi_ssid.selectedItemPosition <= 0) {
                toast(message = getString(R.string.please_select))
                return@setOnClickListener
            }
            bindDevice(ia, "next_step",intent.getStringExtra("typeId").toString())
        }

    }

    fun hideKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the token of the password field's window; flag 0 means no extra hide conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 333) {
            // If permission is denied, the list stays with only the placeholder until refresh is
            // tapped.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wifiDataChanged()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the link is dropped as the screen is leaving.
        bleConnectBuz.disConnectBle(bleMac)
    }

    private fun wifiDataChanged() {
        val locManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        // 判断GPS是否正常启动
        if (!locManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            toast(message = getString(R.string.open_gps_for_wifilist))
            // Re-posts itself every 100 ms until GPS is on and a scan returns at least one
            // network, then fills the list once. It stops when onDestroy clears the handler.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val locManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    // 判断GPS是否正常启动
                    if (!locManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        handler.postDelayed(this, 100)
                    } else {
                        if (getWifiList().isEmpty()) {
                            handler.postDelayed(this, 100)
                        } else {
                            adapter.data.addAll(getWifiList())
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }, 100)
        } else {
            adapter.data.addAll(getWifiList())
            adapter.notifyDataSetChanged()

        }

    }


    /**
     * 获取wifi列表
     */
    fun getWifiList(): List<String> {
        val mWifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // startScan is asynchronous, so scanResults returns whatever results the system last
        // holds, which may be from an earlier scan.
        mWifiManager.startScan()
        val scanResults: List<ScanResult> = mWifiManager.scanResults

        val mWifiList: MutableList<String> = mutableListOf()
        if (scanResults.isNotEmpty()) {
            val mWifiMap: MutableMap<String, Int> = mutableMapOf()
            // 遍历扫描到的设备列表
            for (i in scanResults.indices) {
                val sr = scanResults[i]
                // Networks with an empty SSID, such as hidden ones, are skipped.
                if (sr.SSID.isNotEmpty()) {
                    // Duplicates are keyed on SSID plus capabilities, e.g. "Home [WPA2]" seen
                    // twice and "Home [WEP]" once give the list ["Home", "Home"].
                    if (!mWifiMap.containsKey(sr.SSID + " " + sr.capabilities)) {
                        mWifiMap[sr.SSID + " " + sr.capabilities] = i
                        mWifiList.add(sr.SSID)

                    }
                }
            }
        } else {
            LogUtils.e("没有搜索到wifi")
        }
        return mWifiList
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }




    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed first, so no notification reaches this finished screen; pending
        // polls are then cleared and the BLE link is closed.
        bleConnectBuz.removeNotifyDataListener(notifyReceiver)
        handler.removeCallbacksAndMessages(null)
        bleMac?.run {
            bleConnectBuz.disConnectBle(this)
        }
    }


}
