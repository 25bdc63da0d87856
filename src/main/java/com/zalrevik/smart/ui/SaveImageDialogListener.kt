/*
 * Handles the save-image dialog. It always dismisses the dialog. On confirm, it asks for storage
 * write permission and then saves the image at the long-pressed URL held in the shared reference,
 * once the permission request returns.
 */
package com.zalrevik.smart.ui

import android.Manifest
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.view.NoticeDialog
import kotlin.jvm.internal.Ref

/**
 * The URL is read from longClickUrl.element at click time, so later updates to the reference are
 * seen.
 */
class SaveImageDialogListener(private val activity: WebViewActivity, private val longClickUrl: Ref.ObjectRef<String>) :
    NoticeDialog.NormalListenerHasDialog {

    override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
        dialog.dismiss()
        if (isConfirm) {
            PermissionX.init(activity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { _: Boolean, grantedList: List<String>, deniedList: List<String> ->
                    //保存图片到本地
                    activity.saveImgToLocal(activity, longClickUrl.element, resultFunc = { })
                }
        }
    }
}
