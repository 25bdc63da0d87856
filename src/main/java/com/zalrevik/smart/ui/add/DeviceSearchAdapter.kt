/*
 * A RecyclerView adapter that lists Bluetooth devices found by a scan and reports a tapped
 * device's address and name to selectClickListener. The owning screen appends to data itself and
 * sends the insert notices; this class only reads the list. Binding picks an icon and a localized
 * label from substrings of the device name.
 */
package com.zalrevik.smart.ui.add

import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.base.AIR_NAME
import com.zalrevik.smart.base.BATTERY
import com.zalrevik.smart.base.CUP_NAME

class DeviceSearchAdapter : RecyclerView.Adapter<DeviceSearchAdapter.DeviceSearchViewHolder>() {
    /**
     * Public, mutable backing list; getItemCount and onBindViewHolder read it directly, so a
     * caller that adds items must also call a notify method.
     */
    val data: ArrayList<BluetoothDevice> = ArrayList()
    var selectClickListener: SelectClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.search_device_item, parent, false)
        return DeviceSearchViewHolder(itemView)
    }

    class DeviceSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val deviceImage: ImageView = itemView.findViewById(R.id.iv_device)
    }

    override fun onBindViewHolder(holder: DeviceSearchViewHolder, position: Int) {
        val device = data[position]
        // Views are recycled, so the image and text are cleared first; a name that matches no
        // branch then shows an empty row instead of an older device's icon and label.
        holder.deviceImage.setImageDrawable(null)
        holder.name.text = ""
        // Rows lacking an address or a name are left blank here, and the click listener applies
        // the same check, so they never report a selection.
        if (!TextUtils.isEmpty(device.address) && !TextUtils.isEmpty(device.name)) {
            // Branches are tested in order, so a name containing both "CUP" and "CLEANER" is shown
            // as a cup.
            when {
                device.name.contains("CUP") -> {
                    holder.deviceImage.setImageResource(R.mipmap.icon_cup)
                    // The branch is chosen by the literal "CUP", but the text swapped for the
                    // localized string is CUP_NAME; if the name lacks CUP_NAME, the raw name is
                    // shown.
                    holder.name.text = device.name.replace(CUP_NAME, StringUtils.getString(R.string.cup_name))
                }
                device.name.contains("CLEANER") -> {
                    holder.deviceImage.setImageResource(R.mipmap.icon_air_clean)
                    holder.name.text = device.name.replace(AIR_NAME, StringUtils.getString(R.string.air_name))
                }
                device.name.contains(BATTERY) -> {
                    holder.deviceImage.setImageResource(R.mipmap.icon_battery)
                    holder.name.text = device.name.replace(BATTERY, StringUtils.getString(R.string.battery_name))
                }
            }
        }

        // The lambda captures the device bound to this position, so a tap reports that device even
        // after data changes, until the row is bound again.
        holder.itemView.setOnClickListener{
            if (!TextUtils.isEmpty(device.address) && !TextUtils.isEmpty(device.name)) selectClickListener?.click(device.address, device.name)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * The device address is passed as id.
     */
    interface SelectClickListener {
        fun click(id: String, name: String)
    }
}
