/*
 * Lists Bluetooth devices by name in a RecyclerView and reports taps to a listener as positions.
 * The owner fills data directly. Positions passed to click index into that same list, so the owner
 * can look the device up again.
 */
package com.zalrevik.smart.ui.add

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zalrevik.smart.R

class BleDataAdapter : RecyclerView.Adapter<BleDataAdapter.BleViewHolder>() {
    /**
     * When this is null, taps are ignored.
     */
    var selectClickListener: SelectClickListener? = null

    /**
     * This list is filled by the owning screen, and its size drives getItemCount.
     */
    val data = arrayListOf<BluetoothDevice>()

    interface SelectClickListener {
        // id is the adapter position, which is an index into data.
        fun click(id: Int)
    }

    class BleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.ble_name)
        val bleLayout: ConstraintLayout = itemView.findViewById(R.id.ble_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleViewHolder {
        val item =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.usable_ble_list_item, parent, false)
        return BleViewHolder(item)
    }

    override fun onBindViewHolder(holder: BleViewHolder, position: Int) {
        val device: BluetoothDevice = data[position]
        // A device whose name is null gets no text and no click listener in this bind.
        if (device.name != null) {
            holder.name.text = device.name
            holder.bleLayout.setOnClickListener {
                // The position is captured when the row is bound.
                selectClickListener?.click(position)
            }
        }
    }

    override fun getItemCount() = data.size
}
