/*
 * Shared design width and location request code used by MyBaseActivity.
 */
@file:JvmName("MyBaseActivityKt")

package com.zalrevik.smart.app

/**
 * 设计图尺寸
 */
public const val DESIGN_WIDTH = 375

public const val REQUEST_CODE_LOCATION=304181
