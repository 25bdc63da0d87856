/*
 * Shows the outcome of adding a device. A successful result gets an icon and caption chosen by
 * device type, and a failed result gets a failure layout. open() packs two extras, and onCreate
 * reads them back under the same keys. Both the system back action and the layout's back handler
 * go through back(), which returns to WebViewActivity and closes this screen.
 */
package com.zalrevik.smart.ui.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.AIR_TYPE
import com.zalrevik.smart.base.BATTERY_TYPE
import com.zalrevik.smart.base.CUP_TYPE
import com.zalrevik.smart.ui.WebViewActivity

class AddDeviceResultActivity : MyBaseActivity()  {
    init {
        // Injection runs in the initializer, at construction, so injected members exist before
        // onCreate.
        activityComponent.inject(this)
    }

    companion object{
        /**
         * The keys "result" and "deviceType" must match the getters in onCreate.
         */
        fun open(context: Activity, result: Boolean, deviceType: String) {
            val intent = Intent(context, AddDeviceResultActivity::class.java)
            intent.putExtra("result",result)
            intent.putExtra("deviceType",deviceType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_success)
        // A missing extra reads as false, so this screen shows the failure layout.
        val result = intent.getBooleanExtra("result",false)
        if (result){
            setContentView(R.layout.activity_connect_success)
            val deviceType = intent.getStringExtra("deviceType")
            // A deviceType matching none of the three constants keeps the layout's default image
            // and text.
            if(deviceType == AIR_TYPE){
                Glide.with(this).load(R.mipmap.icon_air_clean).into(findViewById<ImageView>(R.id.iv_device))
                findViewById<TextView>(R.id.tv_device_name).text = "我的空气净化器"
            }else if(deviceType == CUP_TYPE){
                Glide.with(this).load(R.mipmap.icon_cup).into(findViewById<ImageView>(R.id.iv_device))
                findViewById<TextView>(R.id.tv_device_name).text = "我的水杯"
            }else if(deviceType == BATTERY_TYPE){
                Glide.with(this).load(R.mipmap.icon_battery).into(findViewById<ImageView>(R.id.iv_device))
                findViewById<TextView>(R.id.tv_device_name).text = "户外电源1000 "
            }
        }else{
            setContentView(R.layout.activity_connect_failure)
        }
    }

    override fun back(v: View){
        val intent = Intent(this, WebViewActivity::class.java)
        // With REORDER_TO_FRONT, an existing WebViewActivity in the task is brought forward
        // instead of a new one being stacked, and finish() then drops this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish()
    }

    override fun onBackPressed() {
        // System back takes the same route; the decor view is passed only to satisfy back's View
        // parameter.
        back(window.decorView)
    }
}
