/*
 * Builds an hour-and-minute picker from an inflated layout, with one wheel holding 0–23 and the
 * other 0–59 through a small list-backed adapter. Each list starts at 0 and steps by 1, so a
 * wheel's index equals its value, and the hour and min fields hold both. Selection listeners keep
 * those fields current, and changeTime pushes them back onto the wheels.
 */
package com.zalrevik.smart.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.zalrevik.smart.R
import kotlinx.android.synthetic.main.activity_merge_timepicker.view.*

class TimePickerView : LinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // With a null context nothing is inflated, and all of the wheel setup below is skipped.
        if (context != null) LayoutInflater.from(context)
            .inflate(R.layout.activity_merge_timepicker, this, true)
        orientation = VERTICAL

        // Index i holds value i; for example, index 14 is hour 14.
        for (i in 0..23) {
            time1Item.add(i)
        }

        for (i in 0..59) {
            time2Item.add(i)
        }

        time3Item.add(0)

        wheelview1_timepicker.setCyclic(false)
        wheelview2_timepicker.setCyclic(false)

        if (context != null) {
            // The first access to timePickers happens here, after inflation, so its lazy
            // findViewById calls find the wheels.
            timePickers.forEach {
                it.setDividerColor(ContextCompat.getColor(context, R.color.black_4D4D))
                it.setTextColorOut(ContextCompat.getColor(context, R.color.gray_8f96))
                it.setTextColorCenter(ContextCompat.getColor(context, android.R.color.black))
                it.setItemsVisibleCount(5)
                it.setIsOptions(true)
                it.setLineSpacingMultiplier(4f)
                it.setTextXOffset(0)
            }
            wheelview1_timepicker.adapter = adapters[0]
            wheelview1_timepicker.setGravity(Gravity.CENTER)
            wheelview2_timepicker.setGravity(Gravity.CENTER)
            wheelview2_timepicker.adapter = adapters[1]
            // Changing the hour resets the minute wheel
            wheelview1_timepicker.setOnItemSelectedListener(
                OnItemSelectedListener { index ->
                    hour = index
                    // min is cleared along with the wheel so the field matches what is shown.
                    wheelview2_timepicker.currentItem = 0
                    min = 0
                })
            wheelview2_timepicker.setOnItemSelectedListener(
                OnItemSelectedListener { index -> min = index })

            wheelview1_timepicker.currentItem = 0
            wheelview2_timepicker.currentItem = 0
        }
    }

    val timePickers by lazy {
        arrayOf<WheelView>(
            findViewById(R.id.wheelview1_timepicker),
            findViewById(R.id.wheelview2_timepicker)
        )
    }

    val time1Item = ArrayList<Int>()
    val time2Item = ArrayList<Int>()
    val time3Item = ArrayList<Int>()

    val adapters by lazy {
        arrayOf<ArrayWheelAdapter>(
            ArrayWheelAdapter(time1Item),
            ArrayWheelAdapter(time2Item),
            ArrayWheelAdapter(time3Item)
        )
    }

    var hour = 0
    var min = 0

    // Callers assign hour and min and then call this. The values are used directly as indexes, so
    // they must stay within 0–23 and 0–59.
    fun changeTime() {
        wheelview1_timepicker.currentItem = hour
        wheelview2_timepicker.currentItem = min
    }

    // Replaces the black center color set in the constructor.
    fun setSelectedTextColorWhite() {
        timePickers.forEach {
            it.setTextColorCenter(ContextCompat.getColor(context, android.R.color.white))
        }
    }

    inner class ArrayWheelAdapter(val data: ArrayList<Int>) : WheelAdapter<Int> {
        override fun getItemsCount(): Int {
            return data.size
        }

        override fun getItem(index: Int): Int {
            return data.get(index)
        }

        /**
         * Returns -1 for a value that is not in the list, as ArrayList.indexOf does.
         */
        override fun indexOf(o: Int): Int {
            return data.indexOf(o)
        }

    }
}
