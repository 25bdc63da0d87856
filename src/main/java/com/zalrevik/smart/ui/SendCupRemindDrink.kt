/*
 * Reads the cup's drink-reminder alarms for a device address and returns them as a JSON array.
 * Each entry holds the index, an HH:mm time and the text, sent under getAllCupRemindDrinkResult.
 */
package com.zalrevik.smart.ui

import org.json.JSONArray
import org.json.JSONObject

suspend fun sendCupRemindDrink(api: JSApi, deviceAddr:String) {
    val remindClockList = api.deviceBuz.getCupAlarm(deviceAddr)
    val array = JSONArray()
    for (remindClock in remindClockList){
        val o = JSONObject()
        o.put("remindClockIndex",remindClock.alarmIndex)
        // Hour and minute are zero-padded below 10, so 7 and 5 give "07:05". A null alarmAt throws
        // NullPointerException.
        o.put("remindTime",""+(if (remindClock.alarmAt?.hour!! >= 10) remindClock.alarmAt?.hour else "0" + remindClock.alarmAt?.hour)+":"+(if (remindClock.alarmAt?.minute!! >= 10) remindClock.alarmAt?.minute else "0" + remindClock.alarmAt?.minute))
        o.put("text",remindClock.descText)
        array.put(o)
    }
    api.setResult(SUCCESS,"getAllCupRemindDrinkResult",array.toString())
}
