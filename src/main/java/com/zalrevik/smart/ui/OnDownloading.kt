/*
 * Switches to the main dispatcher, runs an empty block, then returns.
 */
package com.zalrevik.smart.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JSApi.onDownloading() {
    withContext(Dispatchers.Main) {

    }

}
