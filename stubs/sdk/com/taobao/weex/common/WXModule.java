// Stand-in for the Weex SDK (com.taobao.weex.common.WXModule): base of the native modules a page calls by name;
// WXSDKInstance.callModule sets mWXSDKInstance.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    /**
     * Weex's WXModule also declares the activity callbacks modules override.
     */
    public WXSDKInstance mWXSDKInstance;
}
