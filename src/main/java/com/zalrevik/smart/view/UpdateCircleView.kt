/*
 * Draws a square circular progress ring: a gray full circle as the track, an orange arc that
 * starts at the top and sweeps clockwise by progress times 360 degrees, and the percentage drawn
 * in the centre. progress is a fraction from 0 to 1. setCurrentProgress sets it at once, while
 * setProgress animates it from 0 up to the target. onMeasure sizes the view and the arc bounds
 * that onDraw uses.
 */
package com.zalrevik.smart.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalrevik.smart.R

class UpdateCircleView : View {
    private val rectF: RectF = RectF()
    /**
     * Fraction of the ring that is filled; for example, 0.5 draws a half arc labelled 50%.
     */
    private var progress: Float = 0f
    private val mCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint: Paint

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = context.resources.getDimension(R.dimen.dp_3)
        mCirclePaint.color = ContextCompat.getColor(context, R.color.orange_fe)
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = context.resources.getDimension(R.dimen.sp_8)
        mTextPaint.color = ContextCompat.getColor(context, R.color.black)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Keeps the view square using the smaller side; a 300 by 200 spec measures as 200 by 200.
        if (width > height) width = height
        setMeasuredDimension(width, width)
        // The stroke is centred on the path, so the bounds are inset by half its width to keep the
        // arc from being clipped at the edges.
        rectF.left = 0f + mCirclePaint.strokeWidth / 2
        rectF.top = 0f + mCirclePaint.strokeWidth / 2
        rectF.right = width.toFloat() - mCirclePaint.strokeWidth / 2
        rectF.bottom = width.toFloat() - mCirclePaint.strokeWidth / 2
    }

    override fun onDraw(canvas: Canvas) {
        // The color is set again on every draw, so the orange_fe value from init is never used for
        // drawing.
        mCirclePaint.color = ContextCompat.getColor(context, R.color.gray_c4)
        canvas.drawCircle(
            measuredWidth.toFloat() / 2,
            measuredHeight.toFloat() / 2,
            measuredWidth.toFloat() / 2 - mCirclePaint.strokeWidth / 2,
            mCirclePaint
        )
        mCirclePaint.strokeCap = Paint.Cap.ROUND
        mCirclePaint.color = ContextCompat.getColor(context, android.R.color.holo_orange_dark)
        // An angle of -90 starts the arc at twelve o'clock.
        canvas.drawArc(rectF, -90f, progress * 360, false, mCirclePaint)
        // The percentage is truncated, not rounded: 0.456 becomes 45%.
        val pro = (progress * 100).toInt().toString() + "%"
        val textWidth = mTextPaint.measureText(pro)
        val x = measuredWidth.toFloat() / 2 - textWidth / 2
        val fontMetrics = mTextPaint.fontMetrics
        // Moves the baseline down from the centre by half the font height minus the descent, so
        // the text is centred vertically.
        val y = measuredHeight.toFloat() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        canvas.drawText(pro, x, y, mTextPaint)
    }

    fun setProgress(p: Float) {
        // The value is animated as an integer scaled by 1000 to give steps of 0.001; p = 0.75 runs
        // from 0 to 750 over five seconds, and each frame redraws. Every call starts again from 0.
        val animator = ValueAnimator.ofInt(0, (p * 1000).toInt())
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Int / 1000F
            invalidate()
        }
        animator.duration = (5 * 1000).toLong()
        animator.start()
    }

    fun setCurrentProgress(p: Float) {
        progress = p
        invalidate()
    }
}
