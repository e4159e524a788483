/*
 * Serves Weex network requests through the app's shared OkHttp client. sendRequest trims query
 * strings from static asset URLs, reads three boolean switches from the request's paramMap,
 * optionally signs and form-encodes POST bodies, then builds an OkHttp Request for the method and
 * enqueues it. The callback from createCallback turns the OkHttp outcome into a WXResponse for the
 * listener. When a request raised the native loading indicator through EventBus, the callback
 * posts the matching close event on both success and failure.
 */
package com.privevan.hxh.weex.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.e.a.ProgressRequestBody;
import com.e.a.a.ProgressListener;
import com.privevan.hxh.entity.EventEntity;
import com.privevan.hxh.http.client.RequestParams;
import com.privevan.hxh.http.client.RetrofitClient;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OkHttpAdapter implements IWXHttpAdapter {

    @Override
    public void sendRequest(WXRequest request, OnHttpListener listener) {
        //静态资源 url 去掉问号参数
        if (request.url.contains("?")) {
            // Only static assets lose their query: "a/app.js?v=3" becomes "a/app.js", while
            // "a/list?page=2" is kept whole.
            String[] strs = request.url.split("\\?");
            String fixUrl = strs[0];
            if (fixUrl.endsWith(".js") || fixUrl.endsWith(".css") || fixUrl.endsWith(".jpg") || fixUrl.endsWith(".png")) {
                request.url = fixUrl;
            }
        }

        // paramMap is also the header source in buildHeaders, so these switches are sent as HTTP
        // headers too; a missing key or any value other than "true" (case ignored) leaves a switch
        // false.
        boolean nativeLoading = false;
        if (request.paramMap.containsKey("nativeLoading")) {
            nativeLoading = Boolean.parseBoolean(request.paramMap.get("nativeLoading"));
        }

        boolean apiRequest = false;
        if (request.paramMap.containsKey("apiRequest")) {
            apiRequest = Boolean.parseBoolean(request.paramMap.get("apiRequest"));
        }

        boolean nativeEncrypt = false;
        if (request.paramMap.containsKey("nativeEncrypt")) {
            nativeEncrypt = Boolean.parseBoolean(request.paramMap.get("nativeEncrypt"));
        }

        // Loading is shown only for API requests that ask for it, and the callback closes it under
        // the same condition, keeping show and close paired.
        if (apiRequest && nativeLoading) {
            EventBus.getDefault().post(new EventEntity("weex_show_loading"));
        }
        if (listener != null) {
            listener.onHttpStart();
        }


        Callback callback = createCallback(listener, nativeLoading, apiRequest);
        Request okRequest;

        //上传进度监听
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long totalSize, boolean done) {
                if (listener != null) {
                    // Reports the bytes written so far, narrowed to int, not a percentage.
                    listener.onHttpUploadProgress((int) bytesWritten);
                }
            }
        };
        // Method matching ignores case; a method other than GET or POST is sent with the body
        // through method(), and an empty method falls back to GET.
        if ("GET".equalsIgnoreCase(request.method)) {
            okRequest = new Request.Builder()
                    .headers(buildHeaders(request))
                    .url(request.url)
                    .get()
                    .build();
        } else if ("POST".equalsIgnoreCase(request.method)) {
            // For signed API calls the JSON body is parsed, passed through
            // RequestParams.buildSignedParams, and rewritten as a URL-encoded form, so
            // {"a":"1","b":"x y"} ends up like a=1&b=x%20y plus whatever the signing adds.
            if (apiRequest && nativeEncrypt) {
                //统一在java这边封装
                Map<String, String> httpParamsMap = RequestParams.buildSignedParams(JSON.parseObject(request.body));
                StringBuilder httpParamsS = new StringBuilder();
                for (Map.Entry<String, String> params : httpParamsMap.entrySet()) {
                    httpParamsS.append(Uri.encode(params.getKey())).append("=").append(Uri.encode(params.getValue())).append("&");
                }
                // Drops the trailing '&' left by the loop, e.g. "a=1&b=2&" becomes "a=1&b=2".
                httpParamsS.delete(httpParamsS.lastIndexOf("&"), httpParamsS.length());
                request.body = httpParamsS.toString();
            }
            okRequest = new Request.Builder()
                    .headers(buildHeaders(request))
                    .url(request.url)
                    .post(new ProgressRequestBody(RequestBody.create(MediaType.parse(request.body), request.body), progressListener))
                    .build();
        } else if (!TextUtils.isEmpty(request.method)) {
            okRequest = new Request.Builder()
                    .headers(buildHeaders(request))
                    .url(request.url)
                    .method(request.method, new ProgressRequestBody(RequestBody.create(MediaType.parse(request.body), request.body), progressListener))
                    .build();
        } else {
            okRequest = new Request.Builder()
                    .headers(buildHeaders(request))
                    .get()//weex中未设置默认加上get方法
                    .url(request.url)
                    .build();
        }

        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not on the
        // main thread.
        RetrofitClient.getInstance().getOkHttpClient().newCall(okRequest).enqueue(callback);
    }


    /**
     * Accepts 200 through 299 inclusive, so 204 counts as success and 304 does not.
     */
    private boolean isSuccessCode(int code) {
        return (code >= 200 && code <= 299);
    }

    /**
     * 设置请求头
     */
    private Headers buildHeaders(WXRequest request) {
        Headers.Builder builder = new Headers.Builder();
        // Every paramMap entry becomes a request header; a null paramMap yields no headers.
        if (request.paramMap != null) {
            for (String key : request.paramMap.keySet()) {
                builder.add(key, request.paramMap.get(key));
            }
        }
        return builder.build();
    }

    /**
     * 构造OkHttp请求回调函数作为参数透传给weex相关OnHttpListener回调
     */
    private Callback createCallback(final OnHttpListener listener, final boolean nativeLoading, final boolean apiRequest) {
        return new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (apiRequest && nativeLoading) {
                    EventBus.getDefault().post(new EventEntity("weex_close_loading"));
                }

                if (listener != null) {
                    WXResponse weexResponse = new WXResponse();
                    weexResponse.statusCode = String.valueOf(response.code());

                    // The status is stored as a string for Weex and parsed back here to choose
                    // between originalData and the error fields.
                    int statusCode = Integer.parseInt(weexResponse.statusCode);
                    if (isSuccessCode(statusCode)) {
                        // Success hands Weex the raw body bytes; any other status puts the code in
                        // errorCode and the body text in errorMsg.
                        weexResponse.originalData = response.body().bytes();
                    } else {
                        weexResponse.errorCode = String.valueOf(response.code());
                        weexResponse.errorMsg = response.body().string();
                    }
                    listener.onHttpFinish(weexResponse);
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                if (apiRequest && nativeLoading) {
                    EventBus.getDefault().post(new EventEntity("weex_close_loading"));
                }
                if (listener != null) {
                    WXResponse weexResponse = new WXResponse();
                    // Transport failures have no HTTP status, so -100 fills both status and error
                    // code, and the exception message becomes errorMsg.
                    weexResponse.errorCode = String.valueOf(-100);
                    weexResponse.statusCode = String.valueOf(-100);
                    weexResponse.errorMsg = exception.getMessage();
                    listener.onHttpFinish(weexResponse);
                }
            }
        };
    }
}
