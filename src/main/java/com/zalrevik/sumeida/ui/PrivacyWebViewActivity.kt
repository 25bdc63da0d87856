/*
 * Shows one web page under a title bar. open packs the URL and title into the start intent under
 * the keys URL and TITLE, and onCreate reads them back, sets the title and loads the page into the
 * layout's WebView; the back button only finishes the activity.
 */
package com.zalrevik.sumeida.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity

/**
 * Shows the service agreement or the privacy policy page with its title.
 */
class PrivacyWebViewActivity : MyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra(TITLE)
        findViewById<ImageView>(R.id.back_button).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        fun open(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, PrivacyWebViewActivity::class.java).putExtra(URL, url).putExtra(TITLE, title)
            )
        }
    }
}
