// The view properties that kotlinx.android.synthetic (a Gradle-only compiler plugin) made from
// layout activity_web_view: each a findViewById of its id, typed as the layout's view.
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.widget.FrameLayout
import com.tencent.smtt.sdk.WebView
import com.zalrevik.smart.R

val Activity.full_video: FrameLayout get() = findViewById(R.id.full_video)
val Activity.web_view: WebView get() = findViewById(R.id.web_view)
