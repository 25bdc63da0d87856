/*
 * Handles a NoticeDialog answer for saving the long-pressed URL: the dialog is always dismissed,
 * and on confirm write-storage permission is requested with SaveVideoClickedCallback doing the
 * save.
 */
package com.zalrevik.smart.ui

import android.Manifest

import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.view.NoticeDialog

class SaveVideoListener(
    private val activity: WebViewActivity,
    private val longClickUrl: String
) :NoticeDialog.NormalListenerHasDialog {
    override fun clicked(confirm: Boolean, dialog: NoticeDialog) {
        dialog.dismiss()
        // On cancel nothing happens beyond closing the dialog.
        if (confirm) {
            PermissionX.init(activity).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE

            ).request(
                SaveVideoClickedCallback(
                    activity,
                    longClickUrl
                )
            )
        }
    }
}
