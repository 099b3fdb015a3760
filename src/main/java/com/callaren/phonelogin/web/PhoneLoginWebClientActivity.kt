/*
 * Loads one page in a WebView under a title bar whose back button closes the screen, while the
 * system back key first walks back through the WebView's own history. The binding, url and WebView
 * come from ActivityLazyValue lookups, each cast to its type on first use in onCreate. onDestroy
 * detaches the WebView from its container before destroying it.
 */
package com.callaren.phonelogin.web

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.config2.ActivityLazyValue
import app.config2.PhoneLoginWebBinding

/** Shows the agreement or privacy page given by the "url" and "title" extras. */
class PhoneLoginWebClientActivity : AppCompatActivity() {

    private val binding by lazy { ActivityLazyValue(this, 0).invoke() as PhoneLoginWebBinding }
    private val url by lazy { ActivityLazyValue(this, 1).invoke() as String? }
    private val webView by lazy { ActivityLazyValue(this, 2).invoke() as WebView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleView.text = intent.getStringExtra("title").orEmpty()
        binding.backButton.setOnClickListener { finish() }
        webView.webViewClient = WebViewClient()
        binding.webContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // With no url extra nothing is loaded, and the page stays blank under its title.
        url?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webContainer.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
