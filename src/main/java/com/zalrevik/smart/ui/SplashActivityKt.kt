/*
 * Top-level splash constants serve as storage and intent keys, and top-level mutable globals hold
 * the location, login flag and shop click state shared across screens.
 */
package com.zalrevik.smart.ui

const val AD_MESSAGE = "AD_MESSAGE"
var isSplashed = false
var shopInnerUrl = "https://www.shopsite.example/pages/index/home"

var androidId = ""
const val IMEI = "IMEI"
const val OAID = "OAID"
const val ARGUEMENT = "JF_ARGUEMENT"
var currentLocation = ",,,,,"
const val JIAFU_SHOP = "shopsite"
var isShopClick = false
var loginFlag = false
