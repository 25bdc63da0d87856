/*
 * Shows three trigger-method options and returns the one the user picks to the caller of open,
 * which starts it with request code 256. Each option sets result code 512 with an Intent extra
 * "type" and finishes at once. Manual execution gives 0, smart trigger gives 1, and timing gives
 * 2. Leaving by back sends no 512 result, so the caller gets no type.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity

/**触发方式选择
 * 1.手动执行
 * 2.智能触发
 * 3.定时
 */
class SelectTriggerMethodActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_select_trigger_method)

        // All three handlers differ only in the type value they put in the result Intent.
        findViewById<ConstraintLayout>(R.id.manual_execution).setOnClickListener {
            val intent = Intent()
            intent.putExtra("type",0)
            setResult(512,intent)
            finish()
        }
        findViewById<ConstraintLayout>(R.id.smart_trigger).setOnClickListener {
            val intent = Intent()
            intent.putExtra("type",1)
            setResult(512,intent)
            finish()
        }
        findViewById<ConstraintLayout>(R.id.timing).setOnClickListener {
            val intent = Intent()
            intent.putExtra("type",2)
            setResult(512,intent)
            finish()
        }
    }

    companion object {
        fun open(context: Activity) {
            val intent = Intent(context, SelectTriggerMethodActivity::class.java)
            context.startActivityForResult(intent, 256)
        }
    }
}
