/*
 * Server reply envelope: a status code, message text and a payload of type T.
 */
package com.privevan.hxh.http.entity;

/**
 * 服务器统一返回结构，code 为 0 表示成功
 */
public class ResponseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
