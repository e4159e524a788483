/*
 * Implements every user operation the same way. It puts the caller's values into a fresh map under
 * the form keys the request sends, signs the map with signParams, builds the matching UserApi call
 * and enqueues it, so the callbacks receive the result. tokenLogin adds no values and sends only
 * what signParams(null) returns.
 */
package com.privevan.hxh.service.define.impl;

import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.api.UserApi;
import com.privevan.hxh.service.define.IUserService;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户服务
 */

public class UserServiceImpl extends BaseServiceImpl implements IUserService {
    /**
     * Shared by all instances and created once from the base retrofit.
     */
    public static UserApi userApi = retrofit.create(UserApi.class);


    @Override
    public void login(String phone, String password, final ResultCallback<UserEntity> successCallback,
                      ErrorCallback errorCallback) {
        Map<String, Object> rawParams = new HashMap<>();
        // These keys become the form field names, so renaming one changes the request.
        rawParams.put("phone", phone);
        rawParams.put("password", password);

        enqueueRequest(userApi.login(signParams(rawParams)), successCallback, errorCallback);
    }

    @Override
    public void register(String phone, String password, String smsCode, final ResultCallback<Object> successCallback,
                         ErrorCallback errorCallback) {
        Map<String, Object> rawParams = new HashMap<>();
        rawParams.put("phone", phone);
        rawParams.put("password", password);
        // register and changePassword send the same three keys, phone, password and smsCode, to
        // different endpoints.
        rawParams.put("smsCode", smsCode);
        enqueueRequest(userApi.register(signParams(rawParams)), successCallback, errorCallback);
    }

    @Override
    public void sendVerifyCode(String phone, String smsType, final ResultCallback<SendSmsCodeVo> successCallback,
                               ErrorCallback errorCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("phone", phone);
        args.put("smsType", smsType);
        enqueueRequest(userApi.sendVerifyCode(signParams(args)), successCallback, errorCallback);
    }

    @Override
    public void bindDevice(int userId, String devicePushClientId, final ResultCallback<Object> successCallback,
                           ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        // userId goes in as an Integer. signParams takes Map<String, Object> and returns
        // Map<String, String>, so the conversion to text happens there.
        params.put("userId", userId);
        // The key spells ID in capitals, unlike the parameter name, and changing its case changes
        // the field that is sent.
        params.put("devicePushClientID", devicePushClientId);

        enqueueRequest(userApi.bindDevice(signParams(params)), successCallback, errorCallback);
    }

    @Override
    public void changePassword(String phone, String password, String smsCode, final ResultCallback<Object> successCallback,
                               ErrorCallback errorCallback) {
        Map<String, Object> args = new HashMap<>();
        args.put("phone", phone);
        args.put("password", password);
        args.put("smsCode", smsCode);
        enqueueRequest(userApi.changePassword(signParams(args)), successCallback, errorCallback);
    }

    @Override
    public void tokenLogin(ResultCallback<UserEntity> successCallback, ErrorCallback errorCallback) {
        // No user values are added, so the request carries only the fields signParams builds from
        // null.
        enqueueRequest(userApi.tokenLogin(signParams(null)), successCallback, errorCallback);
    }
}
