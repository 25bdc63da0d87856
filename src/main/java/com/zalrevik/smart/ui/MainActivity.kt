/*
 * Shows the main layout and, on creation, asks through PermissionX for camera, fine location, and
 * external storage read and write permissions. A reason dialog and a settings dialog cover the
 * denied ones. When any permission stays denied, a toast lists them.
 */
package com.zalrevik.smart.ui

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.toast

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.permission_tip_one),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.permission_tip_two),
                    getString(R.string.ok),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, _, deniedList ->
                if (!allGranted) {
                    // deniedList is appended through its toString, so the toast ends with the
                    // bracketed list of permission names.
                    toast(getString(R.string.permission_refuse)+deniedList)
                }
            }
    }
}
