/*
 * PermissionX explain-reason callback that shows the rationale dialog for the denied permissions,
 * with its message and button texts loaded from the JSApi's activity resources.
 */
package com.zalrevik.smart.ui

import com.permissionx.guolindev.ExplainReasonScope
import com.zalrevik.smart.R

class ReqPermissionExplainReason(private val api: JSApi) :
    (ExplainReasonScope, List<String>) -> Unit {

    override fun invoke(scope: ExplainReasonScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, api.activity.getString(R.string.permission_tip_one), api.activity.getString(R.string.ok), api.activity.getString(R.string.cancel))
    }
}
