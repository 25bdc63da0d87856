/*
 * Single-method callback type; Constructors holds one in its listener property.
 */
package com.zalrevik.smart.buz.protocol.test

interface listener{
    fun on()
}
