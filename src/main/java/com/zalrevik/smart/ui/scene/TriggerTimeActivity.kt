/*
 * Lets the user pick an automation time and the weekdays it repeats on, either a single trigger
 * time or a start-to-end activation window, and returns the result to the caller. open starts the
 * screen for a result with the previous value; onCreate parses that value into the time1/time2
 * pickers and the week label. The week dialog rewrites both the label and repeatDay. Confirm
 * checks the input and returns the formatted time string plus repeatDay.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.view.WeekDialog
import kotlinx.android.synthetic.main.activity_trigger_time.*
import kotlin.properties.Delegates

/**
 * 自动化触发时间
 */
class TriggerTimeActivity : MyBaseActivity(){

    companion object {

        /**
         * time is "HH:mm <days>" when isTrigger is true, otherwise "HH:mm-HH:mm <days>"; an empty
         * string means no previous value.
         */
        fun open(context: Activity, isTrigger: Boolean,time:String, repeatDay: String){
            val intent = Intent(context, TriggerTimeActivity::class.java)
            intent.putExtra("isTrigger",isTrigger)
            intent.putExtra("oldTime", time)
            // The days the time's text shows, so a confirm without the week dialog keeps them.
            intent.putExtra("repeatDay", repeatDay)
            context.startActivityForResult(intent,257)
        }
    }

    lateinit var oldTime: String
    val days by lazy {
        arrayListOf(
            getString(R.string.monday),
            getString(R.string.tuesday),
            getString(R.string.wednesday),
            getString(R.string.thursday),
            getString(R.string.friday),
            getString(R.string.saturday),
            getString(R.string.sunday),
            getString(R.string.please_repeat_data)
        )
    }
    //新增场景是选择的是触发时间
    var isTrigger by Delegates.notNull<Boolean>()
    /**
     * Holds comma-separated 1-based indexes into days. For example, Monday and Wednesday give
     * "1,3". It is replaced by the intent extra when one is given.
     */
    var repeatDay = "8"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trigger_time)
        isTrigger = intent.getBooleanExtra("isTrigger",false)
        oldTime = intent.getStringExtra("oldTime") ?: ""
        repeatDay = intent.getStringExtra("repeatDay") ?: repeatDay
        if (isTrigger){
            to_tv.visibility = View.GONE
            time2.visibility = View.GONE
            if (oldTime.isNotEmpty()){
                // The part before the first space is the time and the next part is the week label.
                // An empty oldTime leaves the pickers at their defaults.
                val times = oldTime.split(" ")
                time1.hour = times[0].split(":")[0].toInt()
                time1.min = times[0].split(":")[1].toInt()
                time1.changeTime()
                week.text = times[1]
            }
        }else{
            title_tv.text = getString(R.string.activation_time)
            if (oldTime.isNotEmpty()){
                val times = oldTime.split(" ")
                // For example, "08:00-18:30 X" gives times2 = ["08:00", "18:30"], which fill time1
                // and time2.
                val times2 = times[0].split("-")
                time1.hour = times2[0].split(":")[0].toInt()
                time1.min = times2[0].split(":")[1].toInt()
                time2.hour = times2[1].split(":")[0].toInt()
                time2.min = times2[1].split(":")[1].toInt()
                week.text = times[1]
                time1.changeTime()
                time2.changeTime()
            }else{
                // An empty label makes confirm refuse until days are picked.
                week.text = ""
            }
        }
        week_dialog.setOnClickListener {
            val weekDialog = WeekDialog(this)
            weekDialog.trigger = isTrigger
            weekDialog.weekListener = (object :WeekDialog.WeekListener{
                override fun choosed(datas: List<Int>) {
                    // isDay becomes true when the chosen indexes leave a gap. A gap shows every
                    // name joined together, while an unbroken run shows its first and last day.
                    var isDay = false
                    if (datas.isEmpty()){
                        // An empty selection leaves both the label and repeatDay unchanged.
                        return
                    }

                    // Each index is compared with the previous one plus one, so datas is treated
                    // as ascending. For [0,2], temp steps to 1, which is not 2, so isDay is set;
                    // the result is "1,3" with concatenated names. For [0,1,2], the result is
                    // "1,2,3" and the label reads first至last.
                    var temp = datas[0]
                    var result = ""
                    repeatDay = ""
                    datas.forEach {
                        if (it != temp){
                            temp++
                            if (temp != it){
                                isDay = true
                            }
                        }
                        result += days[it]
                        if (repeatDay.isNotEmpty()){
                            repeatDay += ","
                        }
                        repeatDay += it+1
                        temp = it
                    }
                    if (isDay){
                        week.text = result
                    }else{
                        if (datas.size == 1){
                            week.text = days[datas[0]]
                        }else{
                            week.text = days[datas[0]] + "至"+ days[datas[datas.size - 1]]
                        }
                    }

                }
            })
            weekDialog.show()
        }
        confirm.setOnClickListener {

            // The label text is copied into the returned string, so it must hold real days, not
            // the placeholder.
            if (week.text.toString().isEmpty()){
                toast(msg = getString(R.string.please_repeat_data))
                return@setOnClickListener
            }
            if (week.text.toString() == getString(R.string.please_repeat_data)){
                toast(msg = getString(R.string.please_repeat_data))
                return@setOnClickListener
            }


            val time = if (isTrigger){
                //触发器只有一个时间
                val hour1 = String.format("%02d",time1.hour)
                val min1 = String.format("%02d",time1.min)
                "$hour1:$min1 ${week.text}"
            }else{
                // Compares minutes since midnight, and the end must be strictly later. A window
                // across midnight such as 22:00-06:00 (1320 vs 360) is rejected.
                if ((time2.hour*60+time2.min) <= (time1.hour*60+time1.min)){
                    toast(msg = getString(R.string.time_set_error))
                    return@setOnClickListener
                }
                //生效时间需要起始时间和结束时间
                val hour1 = String.format("%02d",time1.hour)
                val min1 = String.format("%02d",time1.min)
                val hour2 = String.format("%02d",time2.hour)
                val min2 = String.format("%02d",time2.min)

                "$hour1:$min1-$hour2:$min2 ${week.text}"
            }

            val intent = Intent().apply {
                putExtra("time",time)
                putExtra("repeatDay",repeatDay)
            }
            // 513 is the result code the caller gets for the request sent with 257 in open.
            setResult(513,intent)
            finish()
        }

    }
}
