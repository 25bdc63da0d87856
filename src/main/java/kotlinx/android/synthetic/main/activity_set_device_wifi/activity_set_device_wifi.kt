// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_set_device_wifi: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_set_device_wifi

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.zalrevik.smart.R

val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.next_step: TextView get() = findViewById(R.id.next_step)
val Activity.refresh: ImageView get() = findViewById(R.id.refresh)
val Activity.show: ImageView get() = findViewById(R.id.show)
val Activity.skip: TextView get() = findViewById(R.id.skip)
val Activity.wifi_pwd: EditText get() = findViewById(R.id.wifi_pwd)
val Activity.wifi_ssid: AppCompatSpinner get() = findViewById(R.id.wifi_ssid)
