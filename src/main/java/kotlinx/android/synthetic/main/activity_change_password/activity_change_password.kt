// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_change_password: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_change_password

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.R

val Activity.finish_tv: TextView get() = findViewById(R.id.finish_tv)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.password_rule: TextView get() = findViewById(R.id.password_rule)
val Activity.repeat_password: EditText get() = findViewById(R.id.repeat_password)
val Activity.repeatshow: ImageView get() = findViewById(R.id.repeatshow)
val Activity.show: ImageView get() = findViewById(R.id.show)
