package com.zalrevik.smart.ui

/**
 * Renaming these keys orphans anything stored or passed under the old names.
 */
const val PASSWORD = "password"
const val ACCOUNT: String = "account"
