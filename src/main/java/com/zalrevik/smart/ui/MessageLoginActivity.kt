/*
 * Message-code login screen. On creation it hides the divider row, the WeChat button and both tip
 * texts. It wires only the back button, the switch to password login and the agreement tick.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity

class MessageLoginActivity :MyBaseActivity(){
    var agreeFlag = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_login)
        findViewById<LinearLayout>(R.id.line_layout).visibility = View.GONE
        findViewById<ImageView>(R.id.to_wx_login).visibility = View.GONE
        findViewById<TextView>(R.id.send_tip).visibility = View.GONE
        findViewById<TextView>(R.id.err_tip).visibility = View.GONE
        findViewById<ImageView>(R.id.back_icon).setOnClickListener { finish() }
        // Opens password login and finishes, so going back does not return to this screen.
        findViewById<TextView>(R.id.to_pwd_login).setOnClickListener {
            LoginActivity.open(this)
            finish()
        }

        findViewById<ImageView>(R.id.ig_agree).setOnClickListener {
            // The tick only flips the icon; agreeFlag is not stored.
            agreeFlag = !agreeFlag
            if (agreeFlag) {
                findViewById<ImageView>(R.id.ig_agree).setImageResource(R.mipmap.icon_select)
            } else {
                findViewById<ImageView>(R.id.ig_agree).setImageResource(R.mipmap.icon_unselect)
            }
        }
    }

    companion object {
        fun open(context: Activity) {
            context.startActivity(Intent(context,MessageLoginActivity::class.java))
        }
    }
}
