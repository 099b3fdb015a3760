/*
 * Opens a URL in a full-screen WebView with JavaScript enabled and shows the given title as the
 * window title. start builds the intent from url and title, mapping null to empty, and onCreate
 * reads them back. Back navigates the page history before closing, and onDestroy releases the
 * WebView.
 */
package com.base.subscribe.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a protocol or policy page: the url in a WebView, the title as the window title. */
class WebClientActivity : AppCompatActivity() {
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty title rather than null.
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val view = WebView(this)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        setContentView(view)
        webView = view
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // A blank URL loads nothing and leaves an empty page.
        if (url.isNotBlank()) view.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        // Back goes one page back while there is history; only at the first page does it close the
        // activity.
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroying and nulling the WebView frees it along with the activity.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebClientActivity::class.java)
                .putExtra(EXTRA_URL, url.orEmpty())
                .putExtra(EXTRA_TITLE, title.orEmpty())
            // A non-Activity context, such as the application, has no task to join, so the new
            // activity needs NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
