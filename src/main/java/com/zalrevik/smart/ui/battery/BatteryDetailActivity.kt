package com.zalrevik.smart.ui.battery

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ConvertUtils
import com.zalrevik.smart.http.model.EnergyStorageDeviceAppDTO

/**
 * Renders the whole view to a bitmap on each call; x and y must lie inside the view's bounds.
 */
fun View.getColor(x: Int, y: Int): Int {
    val bitmap = ConvertUtils.view2Bitmap(this)
    val color = bitmap.getPixel(x, y)
    return color
}
var energyStorageDeviceAppDTO = MutableLiveData(EnergyStorageDeviceAppDTO())
//获取scrollView截图
fun getBitmapByScorw(viewLayout: View):Bitmap{
    // The view must already be laid out, because a zero width or height makes createBitmap throw.
    val bitmap = Bitmap.createBitmap(viewLayout.width, viewLayout.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Fill white first so transparent areas of the view come out white in the capture.
    canvas.drawColor(Color.WHITE)
    viewLayout.draw(canvas)
    return bitmap
}
