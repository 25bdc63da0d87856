// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_forget_password: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_forget_password

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.R

val Activity.back_icon: ImageView get() = findViewById(R.id.back_icon)
val Activity.code_et: EditText get() = findViewById(R.id.code_et)
val Activity.err_tip: TextView get() = findViewById(R.id.err_tip)
val Activity.mobile_num: EditText get() = findViewById(R.id.mobile_num)
val Activity.next_step: TextView get() = findViewById(R.id.next_step)
val Activity.send_code: TextView get() = findViewById(R.id.send_code)
val Activity.send_tip: TextView get() = findViewById(R.id.send_tip)
