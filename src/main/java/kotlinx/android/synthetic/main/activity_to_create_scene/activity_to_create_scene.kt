// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_to_create_scene: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_to_create_scene

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrevik.smart.R

/**
 * Each property has only a getter, so every read walks the view tree again with findViewById; code
 * that touches one view many times can keep it in a local.
 */
val Activity.activity_title: TextView get() = findViewById(R.id.activity_title)
/**
 * The declared type is non-null while findViewById returns a platform type, so Kotlin checks the
 * result on every read: reading a property whose id is missing from the activity's current content
 * view throws instead of yielding null.
 */
val Activity.condition_empty_view: ConstraintLayout get() = findViewById(R.id.condition_empty_view)
val Activity.condition_title_layout: ConstraintLayout get() = findViewById(R.id.condition_title_layout)
val Activity.device_empty_view: ConstraintLayout get() = findViewById(R.id.device_empty_view)
/**
 * Several synthetic packages declare properties with the same name, such as next_step or show; the
 * import decides which one a call uses, and importing two with one name into one file does not
 * compile.
 */
val Activity.finish_button: TextView get() = findViewById(R.id.finish_button)
val Activity.reset: TextView get() = findViewById(R.id.reset)
val Activity.scene_name: EditText get() = findViewById(R.id.scene_name)
val Activity.trigger_condition_layout: ConstraintLayout get() = findViewById(R.id.trigger_condition_layout)
val Activity.trigger_condition_list: LinearLayout get() = findViewById(R.id.trigger_condition_list)
val Activity.trigger_device_layout: ConstraintLayout get() = findViewById(R.id.trigger_device_layout)
val Activity.trigger_device_list: LinearLayout get() = findViewById(R.id.trigger_device_list)
val Activity.trigger_method_layout: ConstraintLayout get() = findViewById(R.id.trigger_method_layout)
val Activity.trigger_method_tv: TextView get() = findViewById(R.id.trigger_method_tv)
val Activity.trigger_time: TextView get() = findViewById(R.id.trigger_time)
val Activity.trigger_time_layout: ConstraintLayout get() = findViewById(R.id.trigger_time_layout)
val Activity.trigger_time_tv: TextView get() = findViewById(R.id.trigger_time_tv)
