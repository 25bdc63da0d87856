package com.zalrevik.smart.ui.add

/**
 * This is a top-level mutable list, so one instance lives for the whole process and is shared by
 * every caller.
 */
var boundedBleList = ArrayList<String>()
