/*
 * A Spinner adapter over a list of strings. The closed view is inflated from spinner_selected and
 * the drop-down rows from spinner_dropdown. In both, a TextView is cached in a ViewHolder stored
 * in the view's tag, so a recycled convertView is reused and only its text is set.
 */
package com.zalrevik.smart.ui.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zalrevik.smart.R

class WifiSpinnerAdapter(val context: Context, val data: ArrayList<String>) : BaseAdapter() {
    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * The position doubles as the row id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view already carries its ViewHolder in tag; a new one gets it right after
        // inflation, so the cast below always finds one.
        var selectedView = convertView as ViewGroup?
        if (selectedView == null) {
            selectedView = LayoutInflater.from(context).inflate(R.layout.spinner_selected, parent, false) as ViewGroup
            val selectedViewTv: TextView = selectedView.findViewById(R.id.tv_content_spinnerselected)
            selectedView.tag = ViewHolder(selectedViewTv)
        }
        val holder = selectedView.tag as ViewHolder
        holder.tv.text = data[position]
        return selectedView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var dropView = convertView as ViewGroup?
        if (dropView == null) {
            dropView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown, parent, false) as ViewGroup
            val selectedViewTv: TextView = dropView.findViewById(R.id.tv_spinnerdropdown)
            dropView.tag = ViewHolder(selectedViewTv)
        }
        val holder = dropView.tag as ViewHolder
        holder.tv.text = data[position]
        return dropView
    }

    /**
     * Holds the one TextView each row uses, so findViewById runs only when a view is inflated.
     */
    class ViewHolder(val tv: TextView)
}
