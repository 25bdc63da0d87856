/*
 * A WebView that calls an optional listener each time it draws, just before its normal drawing, so
 * callers can react to rendering.
 */
package com.zalrevik.smart.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.webkit.WebView

class OnDrawX5WebView : WebView {

    var onDrawListener:OnDrawListener? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int )
            : super(context, attributeSet,defStyleAttr )


    /**
     * Runs for every frame drawn, so the listener should return quickly.
     */
    override fun onDraw(canvas: Canvas?) {
        onDrawListener?.onDraw()
        super.onDraw(canvas)
    }

    interface OnDrawListener {
        fun onDraw()
    }
}
