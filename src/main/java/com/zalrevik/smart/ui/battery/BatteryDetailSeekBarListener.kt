/*
 * A no-op ArcSeekBar.OnChangeListener: every callback, onDrawed included, has an empty body, so
 * touch, tap and draw notifications go unhandled.
 */
package com.zalrevik.smart.ui.battery

import com.zalrevik.smart.view.ArcSeekBar

class BatteryDetailSeekBarListener : ArcSeekBar.OnChangeListener {
    override fun onSingleTapUp() {
    }

    override fun onStartTrackingTouch(isCanDrag: Boolean) {

    }

    override fun onStopTrackingTouch(isCanDrag: Boolean) {

    }

    override fun onProgressChanged(
        progress: Float,
        max: Float,
        fromUser: Boolean
    ) {
    }

    override fun onDrawed() {

    }

}
