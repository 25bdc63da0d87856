/*
 * A full-width dialog pinned to the bottom of the screen lets the user pick several weekdays, then
 * reports their dayIndex values to weekListener and closes. The day list is built on first use and
 * handed to WeekAdapter. That adapter's toggles change these same objects, and the confirm button
 * reads them back. Call hideDay before the dialog is first shown, so that the adapter created in
 * onCreate is built over the shortened list.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrevik.smart.R

class WeekDialog : Dialog {

    var weekListener: WeekListener? = null
    /**
     * Lazy, so getString runs only on first access. The list holds Monday to Sunday, dayIndex 0 to
     * 6, with nothing selected.
     */
    val daysNoRepeat by lazy {
        arrayListOf<WeekAdapter.WeekBean>(
            WeekAdapter.WeekBean(context.getString(R.string.monday), false, 0),
            WeekAdapter.WeekBean(context.getString(R.string.tuesday), false, 1),
            WeekAdapter.WeekBean(context.getString(R.string.wednesday), false, 2),
            WeekAdapter.WeekBean(context.getString(R.string.thursday), false, 3),
            WeekAdapter.WeekBean(context.getString(R.string.friday), false, 4),
            WeekAdapter.WeekBean(context.getString(R.string.saturday), false, 5),
            WeekAdapter.WeekBean(context.getString(R.string.sunday), false, 6)
        )
    }
    var trigger = true
    /**
     * Assigned in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: WeekAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_week)
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top12)

        // Changes the window's layout params and writes them back so the window applies the full
        // width and bottom gravity.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            window?.attributes = this
        }

        findViewById<TextView>(R.id.tv_cancel_weekdialog).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm_weekdialog).setOnClickListener {
            // Example: with Wednesday and Friday selected, the list is [2, 4], in display order.
            // With none selected, it is empty but is still reported.
            val list = mutableListOf<Int>()
            if (trigger) {
                for (i in daysNoRepeat.indices) {
                    if (daysNoRepeat[i].pointed) list.add(daysNoRepeat[i].dayIndex)
                }
            } else {
                for (i in daysNoRepeat.indices) {
                    if (daysNoRepeat[i].pointed) list.add(daysNoRepeat[i].dayIndex)
                }
            }

            // If no listener is set, nothing is reported, but the dialog still closes.
            weekListener?.choosed(list.toList())
            dismiss()
        }

        adapter =
            if (trigger) WeekAdapter(daysNoRepeat)
        else WeekAdapter(daysNoRepeat)
        adapter.trigger = trigger
        findViewById<RecyclerView>(R.id.rcv_weekdialog).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcv_weekdialog).adapter = adapter
    }

    /**
     * Removes the first entry whose dayIndex matches, and does nothing if none matches. For
     * example, hideDay(6) drops Sunday, while the other entries keep their dayIndex values. The
     * break ends the loop right after removal, before the shifted indices are read.
     */
    fun hideDay(dayIndex: Int) {
        for (i in 0 until daysNoRepeat.size) {
            if (daysNoRepeat[i].dayIndex == dayIndex){
                daysNoRepeat.removeAt(i)
                break
            }
        }
    }

    /**
     * Receives the dayIndex values of the selected days, not their row positions.
     */
    interface WeekListener {
        fun choosed(datas: List<Int>)
    }
}
