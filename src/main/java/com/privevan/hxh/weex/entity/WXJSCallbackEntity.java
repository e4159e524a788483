/*
 * Builds the map that a Weex module returns to its page. success and failure choose the result
 * value, and getResult() returns the entity itself rather than a copy.
 */
package com.privevan.hxh.weex.entity;

import com.privevan.hxh.weex.BaseWeexMoudle;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调给 weex 页面的结果：result 为 success 或 failure，另带 data 和 message；
 * 本身就是这个 Map，直接或经 getResult() 交给页面都一样
 */
public class WXJSCallbackEntity extends HashMap<String, Object> {

    /**
     * All three keys are always present, even when data or msg is null.
     */
    private WXJSCallbackEntity(String result, Object data, String msg) {
        put(BaseWeexMoudle.JS_CB_RESULR_KEY, result);
        put(BaseWeexMoudle.JS_CB_DATA_KEY, data);
        put(BaseWeexMoudle.JS_CB_MSG_KEY, msg);
    }

    public static WXJSCallbackEntity success(Object data) {
        return success(data, null);
    }

    public static WXJSCallbackEntity success(Object data, String msg) {
        return new WXJSCallbackEntity(BaseWeexMoudle.JS_CB_RESULR_SUCCESS, data, msg);
    }

    /**
     * On failure data is always null, and msg carries the reason.
     */
    public static WXJSCallbackEntity failure(String msg) {
        return new WXJSCallbackEntity(BaseWeexMoudle.JS_CB_RESULR_FAILURE, null, msg);
    }

    public Map<String, Object> getResult() {
        return this;
    }
}
