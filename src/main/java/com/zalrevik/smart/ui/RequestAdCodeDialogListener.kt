/*
 * Dialog listener that always dismisses the dialog first. On confirm, it requests fine location
 * through PermissionX on api.activity. If permission is granted, it follows the same path as
 * RequestAdCodeCallback: currentLocation, then the lastSaveLocation value from Hawk, then a live
 * lookup from mLocationService. Cancelling, or denying the permission, sends no result.
 */
package com.zalrevik.smart.ui

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.service.LocationService
import com.zalrevik.smart.service.mLocationService
import com.zalrevik.smart.view.NoticeDialog

class RequestAdCodeDialogListener(private val api: JSApi):
    NoticeDialog.NormalListenerHasDialog {
    override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
        dialog.dismiss()
        if (isConfirm) {
            // api.activity must be a FragmentActivity, because PermissionX.init needs one;
            // otherwise the cast throws.
            PermissionX.init(api.activity as FragmentActivity)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // Both the placeholder ",,,,," and an empty string mean no known location,
                        // so the value saved in Hawk is tried next. The placeholder is also Hawk's
                        // default when nothing is stored.
                        if (currentLocation == ",,,,," || currentLocation.isEmpty()) {
                            currentLocation =
                                Hawk.get("lastSaveLocation", ",,,,,")
                        }
                        // A usable cached location is returned at once, with no location service
                        // call.
                        if (currentLocation != ",,,,," && currentLocation.isNotEmpty()) {
                            api.setResult(
                                SUCCESS,
                                "requestAdCodeResult",
                                currentLocation
                            )
                        } else {
                            // With no cached location, a listener is registered before getLocation
                            // runs. If mLocationService is null, no result is ever sent.
                            mLocationService?.setOnGetLocationListener(object :
                                LocationService.OnGetLocationListener {
                                // Sends currentLocation as it stands when this fires; the str
                                // argument is ignored.
                                override fun getLocation(str: String) {
                                    api.setResult(
                                        SUCCESS,
                                        "requestAdCodeResult",
                                        currentLocation
                                    )
                                }
                            })
                            mLocationService?.getLocation()
                        }
                    }
                }
        }
    }
}
