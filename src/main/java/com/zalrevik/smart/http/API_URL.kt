/*
 * Holds the server endpoint URLs as companion values, reachable as API_URL.GET_DEVICE_LIST_URL and
 * so on, for devices, token refresh, records by id, notices and video upload.
 */
package com.zalrevik.smart.http

class API_URL {

    companion object URL {
        //获取设备列表
        val GET_DEVICE_LIST_URL ="https://api.example/api/vehicle/device-share-user/app/list"
        //刷新token
        val REFRESH_TOKEN_URL="https://api.example/api/auth/oauth/token"
        //根据id获取
        val GET_ARTICLE_BY_ID="https://api.example/api/vehicle/file-upload-records/publicget"
        //获取消息列表
        val GET_NOTICE_LIST="https://api.example/api/vehicle/msg-send/active-notice/list"
        //上传视频
        val UPLOAD_VIDEO="https://api.example/api/video/videoSharing/userVideoUpload"
    }

}
