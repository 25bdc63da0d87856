/*
 * Lists carbon credit records in a RecyclerView. It inflates one item_carbon row per element of
 * data and fills in its title, time and value texts.
 */
package com.zalrevik.smart.ui.battery.carbon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrevik.smart.R
import com.zalrevik.smart.http.model.CarbonDataItem

/**
 * The list is read on every bind and count query, so after changing it the caller must notify the
 * adapter for the rows to update.
 */
class CarbonAdapter(var context: Context, var data: ArrayList<CarbonDataItem>) :
    RecyclerView.Adapter<CarbonAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_carbon, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        var d = data[position] as CarbonDataItem
        holder.setView(d)
    }

    override fun getItemCount(): Int {
        // An empty list produces no rows.
        return data.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the three text views on every bind instead of caching them in the holder.
         */
        fun setView(dataItem: CarbonDataItem) {
            itemView.findViewById<TextView>(R.id.tv_carbon_item_title).text = dataItem.title
            itemView.findViewById<TextView>(R.id.tv_carbon_item_time).text = dataItem.time
            itemView.findViewById<TextView>(R.id.tv_carbon_item_val).text = dataItem.value
        }
    }
}
