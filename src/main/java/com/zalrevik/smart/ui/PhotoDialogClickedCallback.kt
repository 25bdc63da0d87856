/*
 * Permission-result callback that opens the activity's image chooser with its stored isFromFirst
 * flag, whatever permissions were granted or denied.
 */
package com.zalrevik.smart.ui

class PhotoDialogClickedCallback(private val activity: WebViewActivity, private val isFromFirst: Boolean) :
    Function3<Boolean, List<String>, List<String>, Unit> {
    override fun invoke(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        activity.openImageChooserActivity(isFromFirst)
    }
}
