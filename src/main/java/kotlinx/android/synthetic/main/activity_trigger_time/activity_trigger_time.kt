// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_trigger_time: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_trigger_time

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrevik.smart.R
import com.zalrevik.smart.view.TimePickerView

val Activity.confirm: TextView get() = findViewById(R.id.confirm)
val Activity.time1: TimePickerView get() = findViewById(R.id.time1)
val Activity.time2: TimePickerView get() = findViewById(R.id.time2)
val Activity.title_tv: TextView get() = findViewById(R.id.title_tv)
val Activity.to_tv: TextView get() = findViewById(R.id.to_tv)
val Activity.week: TextView get() = findViewById(R.id.week)
val Activity.week_dialog: ConstraintLayout get() = findViewById(R.id.week_dialog)
