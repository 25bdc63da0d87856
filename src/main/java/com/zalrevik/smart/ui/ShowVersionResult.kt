/*
 * Handles a version-check result. When the server version is newer than the installed one, a
 * notice dialog offers an update. Confirming opens a progress dialog and downloads the package,
 * updating the progress as it arrives. When the download ends, the progress dialog is dismissed
 * and installation of the file starts. In every other case a toast says the app is already
 * current.
 */
package com.zalrevik.smart.ui

import com.blankj.utilcode.util.AppUtils
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.http.model.APPVersion
import com.zalrevik.smart.util.VersionUtil
import com.zalrevik.smart.view.NoticeDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun JSApi.showVersionResult(appVersion: APPVersion?, noticeDialog:Ref.ObjectRef<NoticeDialog>) {
    // A null result gets the same up-to-date toast as a version that is not newer.
    if (appVersion != null) {
        if (VersionUtil.isNewVersion(
                newVersionName = appVersion.version,
                oldVersionName = AppUtils.getAppVersionName()
            )
        ) {
            // The dialog is stored in the shared ref so that the listener below, and the caller,
            // can reach it later to dismiss it.
            noticeDialog.element = NoticeDialog(activity)
                .showDialog()
                .setContentText("有新的版本是否更新")
                .setNormalListener(object : NoticeDialog.NormalListener {

                    override fun clicked(isConfirm: Boolean) {
                        if (isConfirm) {
                            // Dialog calls are posted to the main thread, and the safe calls skip
                            // them when the JSApi dialog is null.
                            GlobalScope.launch(Dispatchers.Main) {
                                dialog?.show()
                                dialog?.setProgress(0F)
                            }
                            download(
                                appVersion.fileUrl, appVersion.apkName,
                                object : JSApi.mDownloaderListener {
                                    override fun onProgress(progress: Int) {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            // Progress arrives as a percentage and the dialog
                                            // takes a fraction, so 45 becomes 0.45.
                                            dialog?.setProgress(progress.toFloat() / 100)
                                        }

                                    }

                                    override fun finish(path: String) {
                                        GlobalScope.launch(Dispatchers.Main) {
                                            dialog?.dismiss()
                                        }

                                        // Install is requested at once on the callback's thread
                                        // and does not wait for the posted dismiss to run.
                                        AppUtils.installApp(path)
                                    }
                                })
                        } else {
                            // Declining closes the notice dialog held in the ref.
                            noticeDialog.element?.dismiss()
                        }
                    }
                })
        } else {
            toast(msg = "已是最新版本")
        }
    }else{
        toast(msg = "已是最新版本")
    }
}
