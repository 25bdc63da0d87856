/*
 * Permission-result callback that saves the given URL through saveImgToLocal whatever was granted,
 * passing its string result to SaveVideoImgNoOp.
 */
package com.zalrevik.smart.ui

class SaveVideoImgCallback(private val activity: WebViewActivity, private val longClickUrl: String) :
    Function3<Boolean, List<String>, List<String>, Unit> {
    override fun invoke(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        activity.saveImgToLocal(activity, longClickUrl) { SaveVideoImgNoOp(it) }
    }
}
