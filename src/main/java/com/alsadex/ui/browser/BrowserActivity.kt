/*
 * Opens a web page in an in-app WebView with JavaScript on, with a title taken from the intent.
 */
package com.alsadex.ui.browser

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alsadex.nubeprint.R

/** Shows the page of extra `url`, under the optional extra `title`. */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        findViewById<TextView>(R.id.browser_title_text).text = intent.getStringExtra("title") ?: ""
        val web = findViewById<WebView>(R.id.browser_web_view)
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        web.webViewClient = WebViewClient()
        web.settings.javaScriptEnabled = true
        // Without a url extra the WebView loads an empty page.
        web.loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }
}
