/*
 * Declares the asynchronous user account operations. Each method takes its values plus a success
 * and an error callback and returns nothing, so the outcome arrives later through one of the
 * callbacks. Through IBaseService it is an ARouter IProvider.
 */
package com.privevan.hxh.service.define;

import com.privevan.hxh.entity.UserEntity;
import com.privevan.hxh.entity.vo.SendSmsCodeVo;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;

/**
 * 用户服务定义接口
 */

public interface IUserService extends IBaseService {

    void login(String phone, String password,
               ResultCallback<UserEntity> successCallback, ErrorCallback errorCallback);

    void register(String phone, String password, String smsCode,
                  ResultCallback<Object> successCallback, ErrorCallback errorCallback);

    void sendVerifyCode(String phone, String smsType,
                        ResultCallback<SendSmsCodeVo> successCallback, ErrorCallback errorCallback);

    void bindDevice(int userId, String devicePushClientId, ResultCallback<Object> successCallback,
                    ErrorCallback errorCallback);

    void changePassword(String phone, String password, String smsCode,
                        ResultCallback<Object> successCallback, ErrorCallback errorCallback);

    /**
     * Takes no user values from the caller, unlike the other operations.
     */
    void tokenLogin(ResultCallback<UserEntity> successCallback,
                    ErrorCallback errorCallback);
}
