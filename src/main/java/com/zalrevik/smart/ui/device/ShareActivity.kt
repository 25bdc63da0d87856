/*
 * Screen for sharing the current energy storage device with another user. The confirm button
 * builds a ShareDeviceBody from the shared device value and the typed user name. It then sends the
 * body through ShareActivityVM while a dialog shows, and closes the dialog when the Boolean result
 * arrives. The companion starts the screen with a DeviceType extra.
 */
package com.zalrevik.smart.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.http.model.ShareDeviceBody
import com.zalrevik.smart.ui.battery.energyStorageDeviceAppDTO

class ShareActivity : MyBaseActivity() {
    /**
     * Created lazily on first use and kept in this activity's viewModelStore, with
     * NewInstanceFactory calling the no-argument constructor.
     */
    val vm by lazy { ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[ShareActivityVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_share)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            showDialog()
            // The !! on the device value and on decVal, deviceId and iaAddr throw if any is null,
            // so a device must be loaded before confirming.
            vm.shareDevice(with(energyStorageDeviceAppDTO.value!!) {
                ShareDeviceBody(decVal!!, deviceId!!, iaAddr!!, shareFlag, findViewById<EditText>(R.id.tv_user_name).text.toString())
            }) { shared ->
                dismissDialog()
                // Only success shows a toast; on false the dialog closes with no message.
                if (shared) {
                    ToastUtils.showShort("已共享给对方")
                }
            }
        }
    }

    companion object {
        const val DEVICE_TYPE = "DEVICE_TYPE"

        fun open(context: Activity, deviceType: DeviceType) {
            context.startActivity(
                Intent(context, ShareActivity::class.java).putExtra(
                    DEVICE_TYPE,
                    deviceType
                )
            )
        }

        /**
         * Kotlin enums are Serializable, which is what lets putExtra accept a DeviceType.
         */
        enum class DeviceType(val type: Int) {
            AIR(257),
            CUP(258),
            BATTERY(271)
        }
    }
}
