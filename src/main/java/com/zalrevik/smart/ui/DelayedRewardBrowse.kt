/*
 * Waits 30 seconds, then calls browseTheRewards; cancelling during the wait skips it.
 */
package com.zalrevik.smart.ui

import kotlinx.coroutines.delay

internal suspend fun delayAndBrowseRewards() {
    delay((1000 * 30).toLong())
    jsApi.userBuz.browseTheRewards()
}
