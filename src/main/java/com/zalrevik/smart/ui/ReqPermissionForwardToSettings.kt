/*
 * PermissionX forward-to-settings callback that shows the dialog pointing the user to system
 * settings for the denied permissions, using text from the JSApi's activity.
 */
package com.zalrevik.smart.ui

import com.permissionx.guolindev.ForwardToSettingsScope
import com.zalrevik.smart.R

class ReqPermissionForwardToSettings(private val api: JSApi) :
    (ForwardToSettingsScope, List<String>) -> Unit {

    override fun invoke(scope: ForwardToSettingsScope, deniedList: List<String>) {

        scope.showForwardToSettingsDialog(deniedList, api.activity.getString(R.string.permission_tip_two), api.activity.getString(R.string.ok), api.activity.getString(R.string.cancel))
    }
}
