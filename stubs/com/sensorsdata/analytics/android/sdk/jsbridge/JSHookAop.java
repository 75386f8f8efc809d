// Stand-in for com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop (the Sensors Analytics SDK, not served by
// any registry here): the SDK's hook after WebView.loadUrl; the stand-in adds nothing to the page.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {
    private JSHookAop() {
    }

    public static void loadUrl(View webView, String url) {
    }
}
