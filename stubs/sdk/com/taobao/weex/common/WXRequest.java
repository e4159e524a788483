// Stand-in for the Weex SDK (com.taobao.weex.common.WXRequest): the request handed to the IWXHttpAdapter.
package com.taobao.weex.common;

import java.util.Map;

public class WXRequest {
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
}
