/*
 * Shows the wait dialog if asked, then dismisses it four seconds later unless cancelled first.
 */
package com.zalrevik.smart.ui

import com.zalrevik.smart.app.MyBaseActivity
import kotlinx.coroutines.delay

suspend fun showToastDialog(needShowWait: Boolean, act: MyBaseActivity){
    if (needShowWait) act.showDialog()
    delay(4000)
    act.dismissDialog()
}
