/*
 * Records a notice dialog's confirm or cancel choice on the activity and closes the dialog,
 * starting the permission request only after a confirm.
 */
package com.zalrevik.smart.ui.add

import com.zalrevik.smart.view.NoticeDialog

class CanRequestPermissionListener(
    private val activity: ToAddActivity
) : NoticeDialog.NormalListenerHasDialog {
    override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
        activity.canRequestPermission = isConfirm
        dialog.dismiss()
        // The flag was just set from isConfirm, so cancelling skips initPermisson.
        if (activity.canRequestPermission) {
            activity.initPermisson()
        }
    }
}
