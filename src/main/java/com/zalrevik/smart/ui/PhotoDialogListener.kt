/*
 * Handles the confirm or cancel answer of a NoticeDialog: the dialog is dismissed first, then
 * confirm asks PermissionX for write-storage permission and cancel answers the activity's pending
 * upload callbacks.
 */
package com.zalrevik.smart.ui

import android.Manifest

import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.view.NoticeDialog

class PhotoDialogListener(private val activity: WebViewActivity, private val isFromFirst: Boolean) :
    NoticeDialog.NormalListenerHasDialog {
    override fun clicked(confirm: Boolean, dialog: NoticeDialog) {
        dialog.dismiss()
        if (confirm) {
            // PhotoDialogClickedCallback opens the chooser whatever the grant result.
            PermissionX.init(activity).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request(PhotoDialogClickedCallback(activity, isFromFirst))
        } else {
            // Each pending upload callback that is set gets null, so the page's request ends with
            // no file; ?. skips any that is unset.
            activity.uploadMessage?.onReceiveValue(null)
            activity.uploadMessageAboveL?.onReceiveValue(null)
        }
    }
}
