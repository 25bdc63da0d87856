/*
 * Maps animation progress to a decaying sine wave that starts at 0, overshoots, and settles near
 * 1.
 */
package com.zalrevik.smart.ui.battery

import android.view.animation.LinearInterpolator
import kotlin.math.pow
import kotlin.math.sin

class JellyInterpolator : LinearInterpolator() {
    private val factor: Float = 0.15f


    override fun getInterpolation(input: Float): Float {
        // At input 0 this gives 1 + sin(-π/2) = 0; at input 1 the factor 2^-10 leaves about 1.
        return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
    }
}
