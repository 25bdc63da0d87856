/*
 * Fetches the notice list and, when it is non-empty, shows one full-screen, cancellable dialog
 * whose banner pages through every notice, with a close button that dismisses it. The other branch
 * builds a full-screen dialog per list element, resizing its ImageView to the loaded image and
 * sending taps to InnerWebviewActivity.
 */
package com.zalrevik.smart.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kongzue.dialog.v3.CustomDialog
import com.zalrevik.smart.R
import com.zalrevik.smart.http.model.AdDialogData
import com.zalrevik.smart.ui.WebViewActivity.MBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

internal suspend fun WebViewActivity.showNoticeDialogs() {
    val noticeList = jsApi.userBuz.getNoticeList()
    if (noticeList.isNotEmpty()) {
        // The dialog is built inside runOnUiThread because this suspend function may resume off
        // the main thread after getNoticeList returns.
        runOnUiThread {
            CustomDialog.build(
                this@showNoticeDialogs,
                R.layout.dialog_full_ad_banner,
                CustomDialog.OnBindView { dialog, v ->
                    v.findViewById<ImageView>(R.id.ad_cancel)
                        .setOnClickListener { dialog.doDismiss() }
                    val banner =
                        v.findViewById<Banner<AdDialogData, MBannerAdapter>>(R.id.ad_banner)
                    // The adapter gets its own mutable copy, so changes made through the banner
                    // never reach noticeList.
                    banner.setAdapter(MBannerAdapter(noticeList.toMutableList(), this@showNoticeDialogs))
                    banner.visibility = View.VISIBLE
                    //设置指示器
                    if (noticeList.size > 1) {
                        banner.setIndicator(CircleIndicator(this@showNoticeDialogs))
                    }
                })
                .setFullScreen(true)
                .setCancelable(true).show()
        }
    } else {
        noticeList.forEach { data: AdDialogData ->
            CustomDialog.build(
                this@showNoticeDialogs,
                R.layout.dialog_full_ad,
                CustomDialog.OnBindView { dialog, v ->
                    v.findViewById<ImageView>(R.id.ad_cancel)
                        .setOnClickListener { dialog.doDismiss() }
                    val imageViewAd = v.findViewById<ImageView>(R.id.ad_imgs)
                    // This first load only reads the drawable's intrinsic size; the image shown in
                    // the view comes from the second load after resizing.
                    Glide.with(v).load(data.activeIconUrl).into(object : CustomTarget<Drawable?>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // Uses the same width-fitting and 457dp cap as AdImageTarget.
                            val imageWidth = resource.intrinsicWidth
                            val imageHeight = resource.intrinsicHeight
                            //按屏幕宽度等比缩放后的高度
                            var imageH = ScreenUtils.getScreenWidth() * imageHeight / imageWidth
                            //高度最多为457dp
                            if (imageH > 457 * ScreenUtils.getScreenDensity()) {
                                imageH = (457 * ScreenUtils.getScreenDensity()).toInt()
                            }
                            val layoutParams: ViewGroup.LayoutParams? =
                                imageViewAd.getLayoutParams()
                            if (layoutParams != null) {
                                layoutParams.height = imageH
                                // Reassigning layoutParams makes the ImageView lay out again with
                                // the capped height.
                                imageViewAd.layoutParams = layoutParams
                            }
                            Glide.with(imageViewAd.context)
                                .load(data.activeIconUrl)
                                .into(imageViewAd)
                        }
                    })
                    // Each non-null field is passed to InnerWebviewActivity.open, html text with 2
                    // first, then the link with 0; if both are set, both calls happen on one tap.
                    imageViewAd.setOnClickListener {
                        data.htmlText?.let { htmlStr ->
                            InnerWebviewActivity.open(this, htmlStr, 2)
                        }
                        data.linkUrl?.let { linkUrl ->
                            InnerWebviewActivity.open(this, linkUrl, 0)
                        }
                    }
                })
                .setFullScreen(true)
                .setCancelable(true).show()
        }
    }
}
