/*
 * Three nullable strings with no defaults, so each must be passed explicitly.
 */
package com.zalrevik.smart.http.model

data class UploadFileData(
    val bucketName: String?,
    val fileName: String?,
    val fileUrl: String?
)
