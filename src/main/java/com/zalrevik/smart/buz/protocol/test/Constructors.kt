/*
 * Each instance starts a GlobalScope coroutine that invokes the shared listeners callback ten
 * times, 20 ms apart, then stores onA there and in type; since listeners is one object, each new
 * instance replaces what every running loop calls.
 */
package com.zalrevik.smart.buz.protocol.test

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Constructors(onA: () -> Unit, onB : (() -> Unit)? = null) {

    var listener : listener? = null
    var mlisteners : listeners? = listeners
    var type : (() -> Unit)? = null

    init {
        println("Init block")

        GlobalScope.launch {
            repeat(10) {
                delay(20)
                mlisteners?.initListener?.invoke()
            }
        }

        println("Constructor")
        mlisteners?.initListener = onA
        type = onA

    }

    constructor(i : Int) : this({
        println("wtf")
    }){
        println("Constructor $i")
    }

    object listeners {
        var initListener : (() -> Unit)? = null
    }
}
