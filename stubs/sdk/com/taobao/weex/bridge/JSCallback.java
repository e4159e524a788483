// Stand-in for the Weex SDK (com.taobao.weex.bridge.JSCallback): the answer of a module method to the page.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * No invokeAndKeepAlive here, unlike Weex's JSCallback.
     */
    void invoke(Object data);
}
