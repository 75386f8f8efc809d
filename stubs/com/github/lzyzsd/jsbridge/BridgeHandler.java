// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (the JsBridge library, not served by any registry here):
// a native handler the page calls by name with its data.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
