/*
 * Defines key and value strings for subclasses of WXModule to use when building result objects for
 * JavaScript callbacks.
 */
package com.privevan.hxh.weex;

import com.taobao.weex.common.WXModule;

public abstract class BaseWeexMoudle extends WXModule {
    public static final String JS_CB_RESULR_KEY = "result";
    public static final String JS_CB_RESULR_SUCCESS = "success";
    public static final String JS_CB_RESULR_FAILURE = "failure";

    public static final String JS_CB_DATA_KEY = "data";

    public static final String JS_CB_MSG_KEY = "";
}
