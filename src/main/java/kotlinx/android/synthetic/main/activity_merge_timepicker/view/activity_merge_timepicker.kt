// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_merge_timepicker: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_merge_timepicker.view

import android.view.View
import com.contrarywind.view.WheelView
import com.zalrevik.smart.R

val View.wheelview1_timepicker: WheelView get() = findViewById(R.id.wheelview1_timepicker)
val View.wheelview2_timepicker: WheelView get() = findViewById(R.id.wheelview2_timepicker)
