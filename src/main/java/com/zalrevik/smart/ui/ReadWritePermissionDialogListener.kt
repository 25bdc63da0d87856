/*
 * Closes the notice dialog on either choice; only a confirm asks the register screen to request
 * read/write permission.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.view.NoticeDialog

class ReadWritePermissionDialogListener(val activity: RegisterActivity) : NoticeDialog.NormalListenerHasDialog {
  override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
    if(isConfirm) {
      activity.requestReadWritePermission()
    }
    dialog.dismiss()
  }
}
