// Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction (the JsBridge library, not served by any registry here):
// the reply a handler hands back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
