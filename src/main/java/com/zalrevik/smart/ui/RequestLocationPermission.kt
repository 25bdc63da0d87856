/*
 * Asks for coarse and fine location through PermissionX on the JSApi's activity, which must be a
 * FragmentActivity or the cast throws. Whichever of its three callbacks PermissionX reaches, the
 * code only logs and sets reqFlag to true. Because the Ref box is shared, the caller can see that
 * the flow answered.
 */
package com.zalrevik.smart.ui

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.apkfuns.logutils.LogUtils
import com.permissionx.guolindev.PermissionX
import kotlin.jvm.internal.Ref

fun requestLocationPermission(api: JSApi, reqFlag: Ref.BooleanRef) {
    PermissionX.init(api.activity as FragmentActivity)

        .permissions(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        .onForwardToSettings { scope, deniedList ->
            LogUtils.e("onForwardToSettings")
            reqFlag.element = true
        }
        .onExplainRequestReason { scope, deniedList ->
            LogUtils.e("onExplainRequestReason")
            reqFlag.element = true
        }

        .request(
            { allGranted, grantedList, deniedList ->
                LogUtils.e("request")
                reqFlag.element = true

            },
        )
}
