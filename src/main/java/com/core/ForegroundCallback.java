/*
 * Notifies listeners whenever the app moves between foreground and background.
 */
package com.core;

//回调监听，但应用前后台发生变化时触发
public interface ForegroundCallback {
    void onForegroundStateChange(boolean isForeground);
}
