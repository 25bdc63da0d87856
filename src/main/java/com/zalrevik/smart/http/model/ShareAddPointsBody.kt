/*
 * Carries two Long ids and an Int user id, all mutable.
 */
package com.zalrevik.smart.http.model

data class ShareAddPointsBody (
    var fileUploadId: Long,
    var fileUserId: Long,
    var userId: Int
)
