/*
 * Holds one card record with all fields non-null: identifiers, usage figures and dates as plain
 * strings, status as an Int with its description, and only id, packagesn and userId as Long.
 */
package com.zalrevik.smart.http.model

/**
 * No field has a default, so every one of the 23 values must be supplied on construction.
 */
data class ICCIDCardData constructor(
    val amountUsage: String,
    val createdAt: String,
    val expireDate: String,
    val firstActive: String,
    val iccid: String,
    val id: Long,
    val imei: String,
    val imsi: String,
    val iotPackage: String,
    val lastActive: String,
    val monthUsage: String,
    val packagesn: Long,
    val realnameStatus: String,
    val realnameStatusName: String,
    val sim: String,
    val status: Int,
    val statusDesc: String,
    val surplusPeriod: String,
    val surplusUsage: String,
    val totalUsage: String,
    val updatedAt: String,
    val userId: Long,
    val userName: String
)
