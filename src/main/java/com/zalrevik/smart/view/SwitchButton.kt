package com.zalrevik.smart.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * An on/off switch: a rounded track, filled in the check colour when on and grey when off, with
 * its knob at the right or the left. A tap toggles it and tells the listener.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton, isChecked: Boolean)
    }

    var isChecked = false
        private set
    private var checkColor = Color.rgb(0x3D, 0xC1, 0xA2)
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    init {
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    /** The track colour when on. */
    fun sheCheckColor(color: Int) {
        checkColor = color
        invalidate()
    }

    /** Flips the state; notify tells the listener. */
    fun toggle(animate: Boolean, notify: Boolean) = toggle(animate, notify, !isChecked)

    /** Sets the state; notify tells the listener when it changes. */
    fun toggle(animate: Boolean, notify: Boolean, checked: Boolean) {
        if (checked == isChecked) return
        isChecked = checked
        invalidate()
        if (notify) listener?.onCheckedChanged(this, checked)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled && event.actionMasked == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun performClick(): Boolean {
        toggle(true, true)
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isChecked) checkColor else Color.rgb(0xC4, 0xC4, 0xC4)
        canvas.drawRoundRect(bounds, radius, radius, paint)
        paint.color = Color.WHITE
        val knobX = if (isChecked) width - radius else radius
        canvas.drawCircle(knobX, radius, radius - 3, paint)
    }
}
