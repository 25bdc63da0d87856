// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_user_info: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_user_info

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrevik.smart.R

val Activity.birthday: TextView get() = findViewById(R.id.birthday)
val Activity.birthday_layout: ConstraintLayout get() = findViewById(R.id.birthday_layout)
/**
 * boy and girl are typed as LinearLayout containers, so casting either to a button or text view
 * type fails.
 */
val Activity.boy: LinearLayout get() = findViewById(R.id.boy)
val Activity.city_layout: ConstraintLayout get() = findViewById(R.id.city_layout)
val Activity.city_name: TextView get() = findViewById(R.id.city_name)
/**
 * This property shares its name with Activity.finish(): the bare name reads the TextView, while
 * finish() with parentheses still closes the activity, so a dropped pair of parentheses compiles
 * and closes nothing.
 */
val Activity.finish: TextView get() = findViewById(R.id.finish)
val Activity.girl: LinearLayout get() = findViewById(R.id.girl)
val Activity.head_icon: ImageView get() = findViewById(R.id.head_icon)
val Activity.icon_man: ImageView get() = findViewById(R.id.icon_man)
val Activity.icon_woman: ImageView get() = findViewById(R.id.icon_woman)
val Activity.man_tv: TextView get() = findViewById(R.id.man_tv)
/**
 * nick_name is the only EditText here; the other text values are TextViews, which show text but
 * take no typing.
 */
val Activity.nick_name: EditText get() = findViewById(R.id.nick_name)
val Activity.skip_button: TextView get() = findViewById(R.id.skip_button)
val Activity.woman_tv: TextView get() = findViewById(R.id.woman_tv)
