/*
 * Permission-result callback that saves the given URL with saveImgToLocal regardless of the grant
 * outcome, discarding the string result through SaveVideoClickedNoOp.
 */
package com.zalrevik.smart.ui

class SaveVideoClickedCallback(private val activity: WebViewActivity, private val longClickUrl: String) :
    Function3<Boolean, List<String>, List<String>, Unit> {
    override fun invoke(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        activity.saveImgToLocal(
            activity, longClickUrl
        ) { SaveVideoClickedNoOp(it) }
    }
}
