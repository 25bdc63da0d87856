/*
 * Holds one agreement record: its content or URL, the page it shows on and its link type, each a
 * code with a name. Every field is nullable and defaults to null.
 */
package com.zalrevik.smart.http.model

/**
 * All fields are var and feed equals and hashCode, so altering one changes both.
 */
data class AgreementData (
    /**
     * 协议内容
     */
    var content: String? = null,

    /**
     * 创建时间
     */
    var createdAt: String? = null,

    /**
     * 协议显示页面
     */
    var displayPageCode: String? = null,

    /**
     * 协议显示页面
     */
    var displayPageName: String? = null,
    var id: Int? = null,

    /**
     * 链接类型
     */
    var linksTypeCode: String? = null,

    /**
     * 链接类型
     */
    var linksTypeName: String? = null,

    /**
     * 协议名称
     */
    var name: String? = null,

    /**
     * 协议链接
     */
    var url: String? = null
)
