/*
 * Uploads a file through UserBuz's apiService as one multipart form part named "file".
 */
package com.zalrevik.smart.buz

import java.io.File
import okhttp3.MediaType.Companion.toMediaType

/**
 * 上传视频
 */
internal class UploadVideoTask(
    private val file: File,
    private val buz: UserBuz,
) {

    suspend fun execute() {
        //视频/语音文件
        val multipartBodyBuilder = okhttp3.MultipartBody.Builder()
        multipartBodyBuilder.setType(okhttp3.MultipartBody.FORM)
        //此处设置表单提交字段
        val suffix = file.name.substring(file.name.lastIndexOf(".").takeIf { it >= 0 } ?: file.name.length)
        multipartBodyBuilder.addPart(
            okhttp3.MultipartBody.Part.createFormData(
                "file",
                "file_$suffix",
                okhttp3.RequestBody.create(
                    "multipart/form-data".toMediaType(),
                    file
                )
            )
        )
        buz.apiService.uploadVideo(multipartBodyBuilder.build())
    }
}
