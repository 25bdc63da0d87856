/*
 * Completion callback that sets the activity's pointsJob to null, whatever the cause.
 */
package com.zalrevik.smart.ui

private class PointsJobCleaner(
    private val activity: WebViewActivity
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        activity.pointsJob = null
    }
}
