package com.zalrevik.smart.util

/**
 * Dotted version names ("1.0.12") compared part by part as numbers; a missing part counts as 0.
 */
object VersionUtil {
    fun isNewVersion(newVersionName: String, oldVersionName: String): Boolean {
        val new = newVersionName.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val old = oldVersionName.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(new.size, old.size)) {
            val n = new.getOrElse(i) { 0 }
            val o = old.getOrElse(i) { 0 }
            if (n != o) return n > o
        }
        return false
    }
}
