package com.zalrevik.smart.ui

val SUCCESS: Int = 0
val ERROR: Int = 1
// type
val type_SET: String = "setting"
val type_GET: String = "getting"
val type_REPORT: String = "report"
val BACKMIRROR: Long = 0x100L
val AIRCLEANER: Long = 0x101L
val SMARTCUP: Long = 0x102L
val OBD: Long = 0x103L
val BATTERY: Long = 0x10f
val ble_SEND_PIC_SIZE: Long = 384
val ble_OTA_SIZE: Long = 384
/**
 * Request codes must stay distinct so activity results can be told apart.
 */
const val REQ_PERMISSION: Int = 100
const val REQUEST_CODE_CAPTURE_CAMEIA: Int = 110
const val FILE_CHOOSER_RESULT_CODE = 120
const val REQUEST_SELECT_CUP_IMG = 140
const val REQUEST_NOTIFY_RESULT = 130

/**
 * Top-level and mutable, so every caller in the process shares it.
 */
var currentToast:String = ""
