/*
 * Request-result callback that runs the stored action whatever the outcome and ignores both
 * permission lists.
 */
package com.zalrevik.smart.ui

class ReqPermissionRequest(private val request: () -> Unit) :
    (Boolean, List<String>, List<String>) -> Unit {

    override fun invoke(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        request()
    }
}
