/*
 * Lets the user pick a device for a scene, either as a condition (type 1) or as a trigger (any
 * other type), filling a RecyclerView from deviceBuz. Tapping a row opens the condition or trigger
 * screen for that device. When that screen returns, this activity passes its deviceData back to
 * its own caller under the same result code and closes. The adapter holds the same list instance
 * as arrayList, so loading appends to it directly and then notifies. Loading runs in a MainScope
 * that onDestroy cancels.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.http.model.DeviceData
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**可选设备选择
 */
class EnableDeviceSelectActivity : MyBaseActivity() {

    /**
     * Injection runs in the constructor, so deviceBuz is set before onCreate calls getDeviceList.
     */
    init {
        activityComponent.inject(this)
    }

    @Inject
    lateinit var deviceBuz: DeviceBuz

    /**
     * Set only when a row is tapped; reading it before any tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectData: DeviceData

    val arrayList = arrayListOf<DeviceData>()

    private val scope = MainScope()

    /**
     * The adapter wraps this same arrayList, so adapter.data and arrayList are one list.
     */
    val adapter = DeviceAdapter(arrayList)

    /**
     * Delegates.notNull throws if read before onCreate assigns it from the intent.
     */
    var type by Delegates.notNull<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_device_list)

        // A missing extra yields 0, which takes the trigger branch because only 1 selects
        // condition mode.
        type = intent.getIntExtra("type",0)
        if (type == 1) {
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.select_condition_device)
        } else {
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.select_trigger_device)
        }

        adapter.setItemClickListener(object : DeviceAdapter.ItemClickListener {
            override fun onClick(deviceData: DeviceData) {
                selectData = deviceData
                if (type == 1) {
                    DeviceConditionActivity.open(this@EnableDeviceSelectActivity,deviceData,false)
                } else {
                    TriggerDeviceActivity.open(this@EnableDeviceSelectActivity,deviceData,false)
                }
            }

        })

        findViewById<RecyclerView>(R.id.device_list).adapter = adapter
        findViewById<RecyclerView>(R.id.device_list).layoutManager = LinearLayoutManager(this)

        getDeviceList()
    }

    /**
     * Appends to the existing list rather than replacing it, so each extra call adds the fetched
     * devices again. On failure addAll never runs, the list stays as it was, and the throwable
     * goes to handleException.
     */
    fun getDeviceList() {
        scope.launch(
            CoroutineExceptionHandler { _, throwable ->
                handleException(throwable, application)
            }
        ) {
            val list = adapter.data
            list.addAll(deviceBuz.getSceneDeviceList())
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops a pending load from touching the adapter after the
        // activity is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Only two request/result pairs are handled, 261 with 517 and 260 with 516. Each
            // forwards the returned deviceData with the same result code and closes. Any other
            // pair, or a null data Intent, is ignored and this screen stays open.
            if (requestCode == 261 && resultCode == 517) {
                val deviceData = data.getParcelableExtra<DeviceData>("deviceData")
                val intent = Intent()
                intent.putExtra("deviceData", deviceData)
                setResult(517, intent)
                finish()
            } else if (requestCode == 260 && resultCode == 516) {
                val deviceData = data.getParcelableExtra<DeviceData>("deviceData")
                val intent = Intent()
                intent.putExtra("deviceData", deviceData)
                setResult(516, intent)
                finish()
            }
        }
    }

    class DeviceAdapter(val data: ArrayList<DeviceData>) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

        private var itemClickListener: ItemClickListener? = null

        fun getItemClickListener(): ItemClickListener? {
            return itemClickListener
        }

        fun setItemClickListener(itemClickListener: ItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_rcv_select_device, parent, false)
            return DeviceViewHolder(view)
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            // The icon is chosen by decVal: AIR_TYPE shows the air-clean icon and CUP_TYPE shows
            // the cup icon.
            holder.tv.text = data[position].name
            if (data[position].decVal == AIR_TYPE) {
                holder.iv.setImageResource(R.mipmap.icon_air_clean)
            } else if (data[position].decVal == CUP_TYPE) {
                holder.iv.setImageResource(R.mipmap.icon_cup)
            }

            // The lambda captures this bind's position and looks up data[position] when the row is
            // tapped.
            holder.ll.setOnClickListener {
                itemClickListener?.onClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tv: TextView = itemView.findViewById(R.id.device_name)
            val iv: ImageView = itemView.findViewById(R.id.device_icon)
            var ll: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        }

        interface ItemClickListener {
            fun onClick(deviceData: DeviceData)
        }
    }

    companion object {
        /**
         * Type
         * 条件设备选择是1
         * 触发设备选择是2
         */
        fun open(activity: Activity,type:Int) {
            val intent = Intent(activity, EnableDeviceSelectActivity::class.java)
            intent.putExtra("type",type)
            // Callers receive this screen's forwarded result in onActivityResult under request
            // code 259.
            activity.startActivityForResult(intent,259)
        }
    }

}
