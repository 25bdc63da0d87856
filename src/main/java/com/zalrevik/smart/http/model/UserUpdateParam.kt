/*
 * Carries user-profile and account fields as one object for an HTTP call; the first eighteen
 * properties are var, and the last seven are val and fixed once the object is built.
 */
package com.zalrevik.smart.http.model

/**
 * All fields default to null except operatingSystemCode, preset to "android", and appVersion,
 * which is non-null; use copy to change val fields.
 */
data class UserUpdateParam(
    var avatar: String? = null,
    var countryRegion: String? = null,
    var birthday: String? = null,
    var email: String? = null,
    var gardenArea: String? = null,
    var grassCategoryCode: String? = null,
    var nickname: String? = null,
    var occupationCode: String? = null,
    var phone: String? = null,
    var stateRegion: String? = null,
    var genderCode: String? = null,
    var addr: String? = null,
    var age: String? = null,
    var password: String? = null,
    var fbToken:String? = null,
    var jPushToken: String? = null,
    var code: String? = null,
    var newpassword1: String? = null,
    val areaCode:String? = null,
    val lang:String? = null,
    val lat:Double? = null,
    val lng:Double? = null,
    val mobileModel:String? = null,
    val operatingSystemCode:String? = "android",
    val appVersion:String = "1.0.12"
)
