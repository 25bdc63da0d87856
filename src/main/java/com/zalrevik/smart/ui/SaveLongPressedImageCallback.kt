/*
 * Permission-result callback that saves the long-pressed image through saveImgToLocal, ignoring
 * the grant result and discarding the save result via NoOpStringCallback2.
 */
package com.zalrevik.smart.ui

import kotlin.jvm.internal.Ref

class SaveLongPressedImageCallback(
    val activity: WebViewActivity,
    val longClickUrl: Ref.ObjectRef<String>
) : Function3<Boolean, List<String>, List<String>, Unit> {
    /**
     * The URL is read from the shared ref only when this runs, so a value set after construction
     * is used; !! throws if it is still null.
     */
    override fun invoke(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        // The third parameter of saveImgToLocal keeps its default value
        activity.saveImgToLocal(activity, longClickUrl.element!!, resultFunc = NoOpStringCallback2)
    }

}
