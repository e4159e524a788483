/*
 * Success callback that receives the parsed result.
 */
package com.privevan.hxh.http.callback;

/**
 * 请求成功回调
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
