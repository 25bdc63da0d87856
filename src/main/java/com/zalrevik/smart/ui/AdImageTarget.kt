/*
 * Glide target that uses a downloaded drawable only to size an ImageView, fitting it to screen
 * width with a 457dp height cap, then loads the ad's activeIconUrl into that view; view and ad are
 * read from their Ref holders when the image arrives.
 */
package com.zalrevik.smart.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrevik.smart.http.model.AdDialogData
import kotlin.jvm.internal.Ref

class AdImageTarget(
    private val imageViewAd: Ref.ObjectRef<ImageView>,
    private val adData: Ref.ObjectRef<AdDialogData>
) :
    CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // Example: on a 1080px-wide screen a 750x1500 image gives 1080*1500/750 = 2160; at density
        // 3 the cap is 1371, so the height becomes 1371.
        val imageWidth = resource.intrinsicWidth
        val imageHeight = resource.intrinsicHeight
        //按屏幕宽度等比缩放后的高度
        var imageH = ScreenUtils.getScreenWidth() * imageHeight / imageWidth
        //高度最多为457dp
        if (imageH > 457 * ScreenUtils.getScreenDensity()) {
            imageH = (457 * ScreenUtils.getScreenDensity()).toInt()
        }
        val layoutParams = imageViewAd.element.layoutParams
        if (layoutParams != null) {
            layoutParams.height = imageH
            // Reassigning layoutParams makes the view lay out again with the new height.
            imageViewAd.element.layoutParams = layoutParams
        }
        Glide.with(imageViewAd.element.context).load(adData.element.activeIconUrl)
            .into(imageViewAd.element)
    }
}
