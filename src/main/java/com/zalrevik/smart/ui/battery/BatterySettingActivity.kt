/*
 * Settings screen for one energy-storage device. It shows the device's name, address and serial,
 * and sends taps to the standby, firmware update, Wi-Fi change, share, rename and unbind flows.
 * When shareFlag is true, the share and update rows are hidden, the unbind label changes to
 * "unshare", and rename is refused. Rename and unbind go through the view model, which reports
 * success as a Boolean callback. Every handler reads energyStorageDeviceAppDTO.value with !!, so
 * it must be set before onCreate runs.
 */
package com.zalrevik.smart.ui.battery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO
import com.zalrevik.smart.ui.DeviceUpdateActivity
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.add.WifiChangeActivity
import com.zalrevik.smart.ui.device.ShareActivity
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.view.NoticeDialogFragment

class BatterySettingActivity : MyBaseActivity() {

    companion object {
        /**
         * Starts this screen with the DTO attached as an extra under the key
         * "energyStorageDeviceAppDTO"; onCreate itself reads the device from
         * energyStorageDeviceAppDTO.value.
         */
        fun open(
            context: Activity,
            energyStorageDeviceAppDTO: EnergyStorageDeviceAppDTO
        ) {
            context.startActivity(
                Intent(context, BatterySettingActivity::class.java).putExtra(
                    "energyStorageDeviceAppDTO",
                    energyStorageDeviceAppDTO
                )
            )
        }
    }

    /**
     * Created on first access and kept in this activity's viewModelStore; NewInstanceFactory needs
     * BatterySettingActivityVM to have a public no-argument constructor.
     */
    val vm: BatterySettingActivityVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(BatterySettingActivityVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_setting)

        findViewById<LinearLayout>(R.id.ll_standby).setOnClickListener {
            BatterySettingStandbyActivity.open(this)
        }
        //检测是否分享设备
        if (!energyStorageDeviceAppDTO.value!!.shareFlag) {
            findViewById<LinearLayout>(R.id.ll_share).visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.ll_share).visibility = View.GONE
            findViewById<TextView>(R.id.tv_unbind).text = "解除分享"
            findViewById<LinearLayout>(R.id.ll_ota).visibility = View.GONE
        }

        // Each device field here is dereferenced with !!, so a null bleMac, iaAddr, decVal or
        // deviceId throws when the row is tapped, not when the screen opens.
        findViewById<LinearLayout>(R.id.ll_ota).setOnClickListener {
            DeviceUpdateActivity.open(
                this,
                energyStorageDeviceAppDTO.value!!.bleMac!!,
                energyStorageDeviceAppDTO.value!!.iaAddr!!,
                energyStorageDeviceAppDTO.value!!.decVal!!,
                energyStorageDeviceAppDTO.value!!.deviceId!!
            )
        }

        findViewById<LinearLayout>(R.id.ll_un_bind).setOnClickListener {
            supportFragmentManager.let { it1 ->
                NoticeDialogFragment(it1).setTitleText("确定解绑设备?")
                    .setContentText("解绑设备后，设备将从列表中移除")
                    .setNormalListener(object : NoticeDialogFragment.NormalListener {
                        override fun clicked(isconfirm: Boolean) {
                            if (isconfirm) {
                                // Runs only after the user confirms; when the callback gets false,
                                // nothing else happens.
                                vm.unBind{
                                    if(it) {
                                        // Any exception from the Bluetooth disconnect is
                                        // swallowed, so the device refresh, the unbind notice and
                                        // the navigation below still run.
                                        kotlin.runCatching {
                                            jsApi.disConnectBLE(energyStorageDeviceAppDTO.value!!.bleMac!!)
                                        }
                                        jsApi.getDevice()
                                        jsApi.showUnbind()
                                        val intent =
                                            Intent(
                                                this@BatterySettingActivity,
                                                WebViewActivity::class.java
                                            )
                                        // Brings an existing WebViewActivity instance to the front
                                        // instead of stacking a new one, then finish() removes
                                        // this settings screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }
                        }
                    }).show()
            }

        }

        findViewById<LinearLayout>(R.id.ll_wifi).setOnClickListener {
            // Also needs jsApi.userInfo to be non-null, because the user's own iaAddr is passed
            // along with the device fields.
            WifiChangeActivity.open(
                this,
                energyStorageDeviceAppDTO.value!!.bleMac!!,
                energyStorageDeviceAppDTO.value!!.decVal!!,
                energyStorageDeviceAppDTO.value!!.iaAddr!!,
                jsApi.userInfo!!.iaAddr
            )
        }

        findViewById<LinearLayout>(R.id.ll_change_name).setOnClickListener {
            if (energyStorageDeviceAppDTO.value!!.shareFlag) {
                ToastUtils.showShort("被分享设备无法修改名称")
                return@setOnClickListener
            }

            supportFragmentManager.let { it1 ->
                NoticeDialogFragment(it1).setTitleText("修改设备名称")
                    .setNoticeType(NoticeDialogFragment.NoticeType.EDIT)
                    .setEditListener(object : NoticeDialogFragment.EditListener {
                        override fun clicked(str: String, isConfirm: Boolean) {
                            // The keyboard is hidden on both confirm and cancel.
                            KeyboardUtils.hideSoftInput(this@BatterySettingActivity)
                            if (isConfirm) {
                                // Only plain spaces are stripped for this check: "   " becomes ""
                                // and is rejected, but a name made only of tabs passes.
                                if (str.replace(" ", "").isEmpty()) {
                                    ToastUtils.showShort("不能为空")

                                    return
                                }

                                // The name is sent as typed, including leading or trailing spaces,
                                // not the stripped form used for the check.
                                vm.changeName(str) {
                                    if (it) {
                                        // apply changes the existing DTO in place, and that same
                                        // object is then assigned back to value.
                                        energyStorageDeviceAppDTO.value =
                                            energyStorageDeviceAppDTO.value!!.apply {
                                                name = str
                                            }
                                        // The name label is updated here because the label fill at
                                        // the end of onCreate runs only once.
                                        findViewById<TextView>(R.id.tv_device_name).text =
                                            energyStorageDeviceAppDTO.value!!.name
                                        jsApi.getDevice()
                                    }
                                }
                            }
                        }
                    }).show()
            }

        }

        // Only the device type is passed to the share screen, with no identifier of this device.
        findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            ShareActivity.open(
                this, ShareActivity.Companion.DeviceType.BATTERY
            )
        }

        // These labels are filled once, after all listeners are attached; only a successful rename
        // refreshes tv_device_name later.
        findViewById<TextView>(R.id.tv_device_name).text = energyStorageDeviceAppDTO.value!!.name
        findViewById<TextView>(R.id.tv_ia).text = energyStorageDeviceAppDTO.value!!.iaAddr
        findViewById<TextView>(R.id.tv_sn).text = energyStorageDeviceAppDTO.value!!.sn

    }
}
