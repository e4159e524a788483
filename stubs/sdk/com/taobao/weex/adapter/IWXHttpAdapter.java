// Stand-in for the Weex SDK (com.taobao.weex.adapter.IWXHttpAdapter): the HTTP adapter the engine fetches through.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

public interface IWXHttpAdapter {
    void sendRequest(WXRequest request, OnHttpListener listener);

    /**
     * Lacks onHeadersReceived and onHttpResponseProgress, which Weex's listener also declares.
     */
    interface OnHttpListener {
        void onHttpStart();

        void onHttpUploadProgress(int uploadProgress);

        void onHttpFinish(WXResponse response);
    }
}
