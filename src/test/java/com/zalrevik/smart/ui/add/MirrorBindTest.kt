package com.zalrevik.smart.ui.add

import android.widget.EditText
import com.zalrevik.smart.R
import com.zalrevik.smart.support.Servers
import com.zalrevik.smart.support.lastToast
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.webShell
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.jsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Binding a rear-view mirror by its typed IMEI. */
@RunWith(RobolectricTestRunner::class)
class MirrorBindTest {
    @Test
    fun aTypedImeiBindsTheMirrorAndAFourteenDigitOneIsRefused() {
        val shell = webShell("13200000001").get()
        val me = runBlocking { jsApi.userBuz.getUserInfo() }
        ManualInputActivity.open(shell, me.userId)
        val input = Robolectric.buildActivity(ManualInputActivity::class.java, nextScreen(shell)).setup().get()
        input.findViewById<EditText>(R.id.et_imei).setText("86123456789012")
        input.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals(input.getString(R.string.no_regex_imei), lastToast())
        assertNull(Servers.app().device("86123456789012"))

        input.findViewById<EditText>(R.id.et_imei).setText("861234567890123")
        input.findViewById<android.view.View>(R.id.commit).performClick()
        assertEquals(WebViewActivity::class.java.name, nextScreen(input).component!!.className)
        assertEquals("256", Servers.app().device("861234567890123")!!.get("deviceTypeId").asString)
    }
}
