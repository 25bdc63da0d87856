package com.zalrevik.smart.ui.add

/**
 * These are plain string keys, compared by value. One marks failed reads and the other failed
 * writes.
 */
val type_ERROR_GET = "getting_error"

val type_ERROR_SET = "setting_error"
