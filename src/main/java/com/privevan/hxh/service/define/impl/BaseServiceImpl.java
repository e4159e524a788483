/*
 * Shared base for the service implementations: it holds one Retrofit instance, signs parameter
 * maps and turns a ResponseEntity call into success or error callbacks. A subclass creates its API
 * interface from the static retrofit field, builds a parameter map, passes it through signParams
 * and hands the resulting call to enqueueRequest.
 */
package com.privevan.hxh.service.define.impl;

import android.content.Context;

import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.http.client.RequestParams;
import com.privevan.hxh.http.client.RetrofitClient;
import com.privevan.hxh.http.entity.ResponseEntity;
import com.privevan.hxh.service.define.IBaseService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 业务层基础实现 提供：
 * 1. 预加载retrofit对象为子类提供直接使用。
 * 2. 提供通用请求支持方法
 */

public class BaseServiceImpl implements IBaseService {
    /**
     * Static, so it is fetched once when this class initializes, which happens before any
     * subclass's static API field calls create on it.
     */
    public static Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();

        @Override
    public void init(Context context) {
    }

    public Map<String, String> signParams(Map<String, Object> params) {
        return RequestParams.buildSignedParams(params);
    }

    public <T> void enqueueRequest(Call<ResponseEntity<T>> call,
                                   final ResultCallback<T> successCallback,
                                   final ErrorCallback errorCallback) {
        call.enqueue(new Callback<ResponseEntity<T>>() {
            @Override
            public void onResponse(Call<ResponseEntity<T>> call, Response<ResponseEntity<T>> response) {
                // A 200 reply with body code 0 passes data to successCallback. A 200 reply with
                // another code passes that code and msg, and any other HTTP status passes the HTTP
                // code and message, both with false. For example, a 200 reply with code 3 reaches
                // onError(3, msg, false).
                if (response.code() == 200) {
                    if (response.body().code == 0) {
                        successCallback.onResult(response.body().data);
                    } else {
                        errorCallback.onError(response.body().code, response.body().msg, false);
                    }
                } else {
                    errorCallback.onError(response.code(), response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseEntity<T>> call, Throwable t) {
                // Network failures use the fixed code 1000 and true, so the last flag tells a
                // transport failure apart from a server answer.
                errorCallback.onError(1000, "服务器离家出走了", true);
            }
        });
    }
}
