package com.cydalin.network.bean;

/**
 * The envelope every server answer comes in: {code, msg, data}. The account and order APIs use
 * code 0 for success, the trial, token-list and activity APIs use 200.
 */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;

    public ResponseBean() {
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
