// Stand-in for the Weex SDK (com.taobao.weex.common.WXResponse): what the IWXHttpAdapter reports back.
package com.taobao.weex.common;

public class WXResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
