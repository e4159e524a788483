/*
 * Failure callback that receives the error code, the message and whether the failure happened
 * locally.
 */
package com.privevan.hxh.http.callback;

/**
 * 请求失败回调，isLocal 为 true 表示请求没有到达服务器
 */
public interface ErrorCallback {
    void onError(int code, String msg, boolean isLocal);
}
