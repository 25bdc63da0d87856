/*
 * Result function that takes a string and ignores it.
 */
package com.zalrevik.smart.ui

object SaveVideoNoOp : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
