package com.zalrevik.smart.http.model

/**
 * 帖子详情
 */
data class ArticleDetail(
        var abcode: String? = null,
        var addr: String? = null,
        var avatar: String? = null,
        var collectNum: Int? = null,
        var commentedNum: Int? = null,
        var createdAt: String? = null,
        var descText: String? = null,
        var fileName: String? = null,
        var fileTypeCode: String? = null,
        var fileTypeName: String? = null,
        var fileUrl: String? = null,
        var id: String? = null,
        var ip: String? = null,
        var ipAddr: String? = null,
        var isAlreadyCollect: Boolean? = null,
        var isAlreadyLikes: Boolean? = null,
        var isUserCare: Boolean? = null,
        var level: Any? = null,
        var likesNum: Int? = null,
        var mobileModel: String? = null,
        var nickname: String? = null,
        var pictureHeight: Int? = null,
        var pictureUpload: String? = null,
        var pictureWidth: Int? = null,
        var province: String? = null,
        var realPublishAt: String? = null,
        var realPublishId: String? = null,
        var recommendFlag: Boolean? = null,
        var remark: String? = null,
        var shareNum: Int? = null,
        var text: String? = null,
        var userId: Int? = null,
        var username: String? = null,
        var videoTime: Any? = null,
        var visibleRangeCode: String? = null,
        var visitorsNum: Int? = null
)
