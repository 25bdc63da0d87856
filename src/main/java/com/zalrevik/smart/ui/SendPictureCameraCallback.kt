/*
 * Permission result callback. If every permission is granted, it stores the target cup's address
 * and MAC on api, sets photo mode 0 and the crop flag, and opens the photo picker. Otherwise it
 * shows a toast naming the write permission.
 */
package com.zalrevik.smart.ui

import com.blankj.utilcode.util.ToastUtils
import com.zalrevik.smart.R
import com.zalrevik.smart.buz.util.CameraManager

class SendPictureCameraCallback(
    private val api: JSApi, private val iaAddr:String,
    private val mac: String
) : (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            api.userInfo
            // SendPictureDownloadListener later reads these two fields to address the request, so
            // they must be set before pickPhoto.
            api.currentCupIAaddr = iaAddr
            api.currentCupMac = mac
            api.cupPhotoMode = 0
            api.activity.startCropPhoto = true
            CameraManager.pickPhoto(api.activity, false)
        } else {
            // Built from two string resources joined by a colon.
            ToastUtils.showShort(
                api.activity.getString(R.string.permission_tip_two) +
                        ":" + api.activity.getString(R.string.permission_write)
            )
        }
    }
}
