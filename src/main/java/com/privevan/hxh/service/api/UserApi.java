/*
 * Declares the Retrofit endpoints for user account calls. Each one posts a form-encoded body built
 * from the given map and wraps the reply in a ResponseEntity typed by what the caller reads:
 * UserEntity for login and token login, SendSmsCodeVo for the verify code, and Object where the
 * payload is not used.
 */
package com.privevan.hxh.service.api;

import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.http.entity.ResponseEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户相关API
 */

public interface UserApi {

    /**
     * Paths are relative and resolve against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Call<ResponseEntity<UserEntity>> login(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("api/user/regist")
    Call<ResponseEntity<Object>> register(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("api/sendVerifyCode")
    Call<ResponseEntity<SendSmsCodeVo>> sendVerifyCode(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("api/user/bindDevice")
    Call<ResponseEntity<Object>> bindDevice(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("api/user/changePwd")
    Call<ResponseEntity<Object>> changePassword(@FieldMap Map<String, String> args);

    @FormUrlEncoded
    @POST("api/user/tokenLogin")
    Call<ResponseEntity<UserEntity>> tokenLogin(@FieldMap Map<String, String> args);

}
