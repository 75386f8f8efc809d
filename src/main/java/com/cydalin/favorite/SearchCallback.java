/*
 * Receives either a result of type T or a bare error signal.
 */
package com.cydalin.favorite;

public interface SearchCallback<T>{
    void onResult(T data);
    void onError();
}
