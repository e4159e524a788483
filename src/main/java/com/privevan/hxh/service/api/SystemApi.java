package com.privevan.hxh.service.api;

import com.privevan.hxh.entity.RemoteConfigEntity;
import com.privevan.hxh.http.entity.ResponseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 系统配置Api
 */

public interface SystemApi {
    /**
     * 拉系统后台配置数据
     */
    @FormUrlEncoded
    @POST("api/config/configCenter")
    Call<ResponseEntity<RemoteConfigEntity>> getRemoteConfig(@FieldMap Map<String, String> args);
}
