/*
 * Single-method listener that hands one value of type T back to its caller.
 */
package com.cydalin.common;

public interface ICallbackListener<T> {
    void callback(T t);
}
