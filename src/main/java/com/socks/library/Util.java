package com.socks.library;

/**
 * The name most callers import; the helpers themselves stand in com.socks.library.klog.Util.
 */
public class Util extends com.socks.library.klog.Util {
}
