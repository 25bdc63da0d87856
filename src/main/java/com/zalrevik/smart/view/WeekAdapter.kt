/*
 * Shows each weekday as a row with a label and an image that reflects whether it is selected, and
 * tapping a row flips that selection. The adapter keeps the caller's list itself, not a copy, so
 * each toggle made here is what the owning dialog reads back later.
 */
package com.zalrevik.smart.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrevik.smart.R

/**
 * Rows are bound by position into data, so the list order is the display order.
 */
class WeekAdapter(
    val data: ArrayList<WeekBean>
) : RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {

    var trigger = true

    /**
     * Caches the three child views once per inflated row, so binding does not search the view tree
     * again.
     */
    class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView = itemView.findViewById(R.id.tv_selector_adapter_weekdialog)
        val iv: ImageView = itemView.findViewById(R.id.iv_selector_adapter_weekdialog)
        var ll: LinearLayout = itemView.findViewById(R.id.ll_selector_adapter_weekdialog)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_rcv_weekdialog, parent, false)
        return WeekViewHolder(view)
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        holder.tv.text = data[position].day
        // The image follows the pointed flag: icon_select when selected, otherwise the stroked
        // background.
        if (data[position].pointed) holder.iv.setImageResource(R.drawable.icon_select)
        else holder.iv.setImageResource(R.drawable.white_bg_gray_stroke_18)

        // Tapping a row toggles its selection
        holder.ll.setOnClickListener {
            // Flip the flag, then rebind only this row so the image above is swapped; without the
            // notify the row would keep its old image.
            data[position].pointed = !data[position].pointed
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The dialog assigns dayIndex 0 for Monday through 6 for Sunday, so it stays the same even
     * when rows are removed.
     */
    class WeekBean(var day: String, var pointed: Boolean, var dayIndex: Int)
}
