/*
 * Draws a progress arc whose sweep follows progress. showAnimation animates progress, and each
 * frame reports the value to the listener and redraws. onDraw sizes the stroke, arc and text from
 * the view's current width and height on every pass. Touches never change the value; only a finger
 * lift is passed on as a tap.
 */
package com.zalrevik.smart.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A 270° arc that shows a value from 0 to max (100), its number in the middle; showAnimation
 * moves it to a new value, and changeShader colours it for input (green) or output (orange).
 */
class ArcSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnChangeListener {
        fun onStartTrackingTouch(isCanDrag: Boolean)
        fun onProgressChanged(progress: Float, max: Float, fromUser: Boolean)
        fun onStopTrackingTouch(isCanDrag: Boolean)
        fun onSingleTapUp()
        /**
         * The default does nothing, so a listener implements it only when it must act after each
         * draw.
         */
        fun onDrawed() {}
    }

    private val max = 100f
    private var progress = 0f
    private var isInput = true
    private var listener: OnChangeListener? = null
    private var animator: ValueAnimator? = null
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0xE6, 0xE9, 0xEE)
    }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x33, 0x33, 0x33)
        textAlign = Paint.Align.CENTER
    }
    private val bounds = RectF()

    fun setOnChangeListener(listener: OnChangeListener) {
        this.listener = listener
    }

    /** Moves the arc from its value to value (clamped to 0..max) in durationMs. */
    fun showAnimation(value: Int, durationMs: Int) {
        // Cancelling first stops an earlier animation from writing progress alongside the new one.
        animator?.cancel()
        // Starts from the current progress, so an interrupted animation continues from where it
        // stopped. Example: a target of 150 is clamped to 100.
        animator = ValueAnimator.ofFloat(progress, value.toFloat().coerceIn(0f, max)).apply {
            duration = durationMs.toLong()
            addUpdateListener {
                progress = it.animatedValue as Float
                listener?.onProgressChanged(progress, max, false)
                invalidate()
            }
            start()
        }
    }

    fun changeShader(isInput: Boolean) {
        this.isInput = isInput
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            listener?.onSingleTapUp()
            performClick()
        }
        // Returns true for every event so the view keeps receiving the gesture through to
        // ACTION_UP.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the shorter side, for example 24 on a 288-pixel view.
        // Insetting by half of it plus one keeps the thick stroke inside the view's edges.
        val stroke = minOf(width, height) / 12f
        val inset = stroke / 2 + 1
        bounds.set(inset, inset, width - inset, height - inset)
        track.strokeWidth = stroke
        arc.strokeWidth = stroke
        val colors = if (isInput) intArrayOf(Color.rgb(0x3D, 0xC1, 0xA2), Color.rgb(0x1E, 0x8C, 0x6E))
        else intArrayOf(Color.rgb(0xFC, 0xA5, 0x00), Color.rgb(0xFC, 0x50, 0x00))
        arc.shader = SweepGradient(bounds.centerX(), bounds.centerY(), colors, null)
        // Android angles run clockwise from the right, so 135° starts at the lower left and a 270°
        // sweep ends at the lower right, leaving a gap at the bottom. The value arc sweeps 270 ×
        // progress / max, for example 135° at progress 50.
        canvas.drawArc(bounds, 135f, 270f, false, track)
        canvas.drawArc(bounds, 135f, 270f * progress / max, false, arc)
        text.textSize = minOf(width, height) / 5f
        // Adding a third of the text size to the baseline moves the number roughly to the vertical
        // centre. The value is truncated, so 49.9 shows as 49.
        canvas.drawText(progress.toInt().toString(), bounds.centerX(), bounds.centerY() + text.textSize / 3, text)
        listener?.onDrawed()
    }
}
