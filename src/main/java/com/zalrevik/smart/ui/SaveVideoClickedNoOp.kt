/*
 * Result function that ignores the string it receives and does nothing.
 */
package com.zalrevik.smart.ui

object SaveVideoClickedNoOp : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
