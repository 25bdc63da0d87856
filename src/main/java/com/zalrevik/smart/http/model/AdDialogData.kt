/*
 * Carries a notice's title, text or HTML body, icon and link URLs, targeting codes and timing
 * strings; every property is nullable and defaults to null.
 */
package com.zalrevik.smart.http.model

/**
 * The two flags differ in type: sendNowFlag holds a String, sendStatus a nullable Boolean.
 */
data class AdDialogData (
        var activeIconUrl: String? = null,
        var appVersion: String? = null,
        var areaCode: String? = null,
        var content: String? = null,
        var effectEndAt: String? = null,
        var effectStartAt: String? = null,
        var htmlText: String? = null,
        var id: String? = null,
        var largeIconUrl: String? = null,
        var linkUrl: String? = null,
        var noticeTypeCode: String? = null,
        var operatingSystemCode: String? = null,
        var sendAt: String? = null,
        var sendNowFlag: String? = null,
        var sendStatus: Boolean? = null,
        var smallIconUrl: String? = null,
        var title: String? = null
)
