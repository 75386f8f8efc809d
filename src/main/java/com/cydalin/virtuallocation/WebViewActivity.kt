/*
 * Loads the web page whose URL is kept in a string resource into the layout's WebView when the
 * base activity builds its views.
 */
package com.cydalin.virtuallocation

import android.webkit.WebViewClient
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.virtuallocation.databinding.ActivityWebViewBinding

/**
 * Help page on turning on developer options, opened from DevelopGuideActivity's dialog.
 */
class WebViewActivity : BaseViewBindingActivity<ActivityWebViewBinding>() {

    override fun getViewBinding() = ActivityWebViewBinding.inflate(layoutInflater)

    override fun initData() {}

    override fun initListeners() {}

    override fun initViews() {
        binding.webview.settings.javaScriptEnabled = true
        // Without a WebViewClient, followed links would open in an outside browser instead of this
        // view.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(getString(R.string.virtual_location_official_url))
    }
}
