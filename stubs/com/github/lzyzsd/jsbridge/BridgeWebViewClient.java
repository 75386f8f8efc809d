// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebViewClient (the JsBridge library, not served by any registry
// here): the WebViewClient the bridge's web view is given; the bridge itself needs no URL interception here.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
