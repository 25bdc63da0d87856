/*
 * Inflates every view binding class whose source sits in the databinding folder, loading each
 * class by reflection from its file name. It then walks each inflated tree for text views whose
 * text equals their own id name. Inflation errors and such echoes are gathered across all bindings
 * and asserted empty together, so one run lists every broken layout.
 */
package com.zalrevik.smart.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.zalrevik.smart.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every generated binding inflates its layout and finds each view it binds; no view shows its id as text. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the working directory, so the test must run from the module
        // root.
        val bindings = File("src/main/java/com/zalrevik/smart/databinding").list()!!.map { it.removeSuffix(".java") }
        // No view shows its own id as its text ("sp tv count" for sp_tv_count).
        val echoes = ArrayList<String>()
        fun echoes(view: android.view.View) {
            if (view is android.widget.TextView && view.id != android.view.View.NO_ID &&
                view.text.toString().equals(context.resources.getResourceEntryName(view.id).replace('_', ' '), ignoreCase = true)) echoes += view.text.toString()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { echoes(view.getChildAt(it)) }
        }
        val failures = bindings.mapNotNull { name ->
            val type = Class.forName("com.zalrevik.smart.databinding.$name")
            // Reflection wraps an inflation error in an InvocationTargetException, so the failure
            // reports its cause when there is one.
            runCatching {
                val parent = FrameLayout(context)
                // This binding's inflate takes only the inflater and parent, with no attach flag,
                // so its views land inside parent, which is walked in place of a root.
                if (name == "ActivityMergeTimepickerBinding") {
                    type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java).invoke(null, inflater, parent)
                    echoes(parent)
                } else {
                    val binding = type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                    echoes(type.getMethod("getRoot").invoke(binding) as android.view.View)
                }
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Adding or removing a binding source changes this count and fails the test until it is
        // updated.
        assertEquals(75, bindings.size)
        assertEquals(emptyList<String>(), failures)
        assertEquals(emptyList<String>(), echoes)
    }
}
