/*
 * PermissionX explain-reason callback that only shows a toast. It never calls scope, so no
 * rationale dialog appears.
 */
package com.zalrevik.smart.ui

import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.ExplainReasonScope
import com.zalrevik.smart.R

class SendPictureExplainReason(private val api:JSApi): (ExplainReasonScope, List<String>, Boolean) -> Unit {
    override fun invoke(
        scope: ExplainReasonScope,
        deniedList: List<String>,
        beforeRequest: Boolean
    ) {
        // Same text as the denial toast in SendPictureCameraCallback.
        ToastUtils.showShort(
            api.activity.getString(R.string.permission_tip_two) +
                    ":" + api.activity.getString(R.string.permission_write)
        )
    }
}
