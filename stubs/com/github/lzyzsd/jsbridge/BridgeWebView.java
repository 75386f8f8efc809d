// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (the JsBridge library, not served by any registry here):
// a WebView with native handlers registered by name. The page calls one through the JavaScript interface
// "WebViewJavascriptBridge": window.WebViewJavascriptBridge.callHandler(name, data, callbackFunctionName);
// the handler's reply is passed to window[callbackFunctionName] when one is named.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addJavascriptInterface(new PageBridge(), JS_INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the handler registered under handlerName with data, as the page does through the bridge.
     * Returns false when no handler has that name.
     */
    public boolean callRegisteredHandler(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }

    /** The object the page sees as window.WebViewJavascriptBridge. Its calls arrive off the main thread. */
    private class PageBridge {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackName) {
            mainHandler.post(() -> callRegisteredHandler(handlerName, data, reply -> {
                if (!TextUtils.isEmpty(callbackName)) {
                    evaluateJavascript("javascript:" + callbackName + "(" + JSONObject.quote(reply) + ")", null);
                }
            }));
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            callHandler(handlerName, data, null);
        }
    }
}
