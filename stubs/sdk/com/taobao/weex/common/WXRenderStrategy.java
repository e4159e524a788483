// Stand-in for the Weex SDK (com.taobao.weex.common.WXRenderStrategy): a plain stand-in, the JS renderer is not rebuilt.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    /**
     * Weex also has APPEND_ONCE.
     */
    APPEND_ASYNC
}
