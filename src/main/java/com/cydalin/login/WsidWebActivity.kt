/*
 * Shows account web pages in a WebView. Callers start it through startResetPsd or showUrl, which
 * both put the address under KEY_WEB_URL, and onCreate loads that address. initView turns on
 * JavaScript, turns off caching, installs the two clients and exposes this activity to page script
 * as PadLoginState. The page can therefore call logout to close the screen. The chrome client
 * drives the progress bar, the back key steps through web history, and certificate errors stop the
 * load.
 */
package com.cydalin.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.socks.library.KLog
import com.cydalin.base.BaseBackActivity
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityResetPsdBinding

/**
 *
 * 账号网页（如重置密码）页面
 */
class WsidWebActivity : BaseBackActivity() {

    companion object {
        const val KEY_WEB_URL = "KEY_WEB_URL"
        fun startResetPsd(context: Context, email: String) {
            val url =
                "https://accounts.example/web/reset?app_reset=1&email=${Uri.encode(email)}"
            val intent = Intent(context, WsidWebActivity::class.java)
            intent.putExtra(KEY_WEB_URL, url)
            context.startActivity(intent)
        }
        fun showUrl(context: Context, url: String) {
            val intent = Intent(context, WsidWebActivity::class.java)
            intent.putExtra(KEY_WEB_URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in getInflateView, so that method must have run before onCreate reads it, or
     * the access throws.
     */
    private lateinit var binding: ActivityResetPsdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(KEY_WEB_URL)
        // A missing or empty extra only logs the problem and leaves the page blank. initView still
        // runs either way.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url!!)
            JSHookAop.loadUrl(binding.webView, url)
        } else {
            KLog.e("url is empty")
        }
        initView()
    }

    private fun initView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // With no cache and a cleared cache, each visit loads the page fresh from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.clearCache(true)
        binding.webView.webViewClient = MyWebViewClient()
        binding.webView.webChromeClient = MyWebChromeClient()
        //该类提供javascript调用页面端方法
        binding.webView.addJavascriptInterface(this, "PadLoginState")
        // A back press on key down is used up only while the WebView has history to go back to.
        // Otherwise false is returned and the activity handles back as usual.
        binding.webView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                //表示按返回键 时的操作
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack() // 后退
                    return@setOnKeyListener true
                }
            }
            false
        }
    }


    /**
     * 此方法为了给页面端调用
     */
    @JavascriptInterface
    fun logout() {
        // Calls from JavaScript arrive on a WebView thread, not the main thread, so finish is
        // posted to the main looper and runs 2000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({ finish() },
            2000)
        KLog.i("logout")
    }

    override fun getInflateView(): View {
            // Creates the binding here, which is the only place it is set, before the base class
            // uses the root view.
            binding = ActivityResetPsdBinding.inflate(layoutInflater)
            return binding.root
        }

    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The activity itself is passed as the context, so the certificate error leads to
            // handler.cancel.
            handleSSLError(this@WsidWebActivity, handler)
        }

        fun handleSSLError(context: Context, handler: SslErrorHandler) {
            if (context is Activity) {
                // 证书错误时不继续加载
                handler.cancel()
            } else {
                try {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.lbNetworkSSLError)
                    builder.setPositiveButton(getString(R.string.permission_continue))
                    { dialog, which ->
                        handler.proceed()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    builder.setNegativeButton(getString(R.string.cancel))
                    { dialog, which ->
                        handler.cancel()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    val dialog = builder.create()
                    dialog.show()
                } catch (ignore: Exception) {
                }
            }
        }
    }


    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress runs from 0 to 100. At 100 the bar is hidden. Any lower value, such as 40,
            // shows the bar at that value.
            if (newProgress == 100) {
                binding.progressBar1.visibility = View.GONE
            } else {
                binding.progressBar1.visibility = View.VISIBLE
                binding.progressBar1.progress = newProgress
            }
        }
    }
}
