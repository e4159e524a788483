/*
 * Keeps one shared OkHttpClient and Retrofit pair, created on first use. The base URL is taken
 * once at creation, so the system property must be set before the first getInstance(). Callers
 * build their API interfaces from getRetrofit(), and responses are converted with fastjson.
 */
package com.privevan.hxh.http.client;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.blankj.utilcode.util.Utils;
import com.privevan.hxh.app.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 网络请求客户端：一个 OkHttpClient 和一个 Retrofit，服务器地址取自系统属性 hxh.base.url，否则取 base_url
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private RetrofitClient() {
        // Connecting may take at most 15 seconds and reading at most 30.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hxh.base.url", Utils.getApp().getString(R.string.base_url)))
                .client(okHttpClient)
                // 回调在主线程执行（Retrofit 只在 Dalvik 上自动如此）
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .build();
    }

    /**
     * The method is synchronized, so threads that arrive at the same time still share one
     * instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
