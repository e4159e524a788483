/*
 * Declares the service that fetches back-end configuration and hands a RemoteConfigEntity to
 * successCallback or the failure to errorCallback.
 */
package com.privevan.hxh.service.define;

import com.privevan.hxh.entity.RemoteConfigEntity;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;

/**
 * 系统服务接口定义
 */

public interface ISystemService extends IBaseService {

    void getRemoteConfig(ResultCallback<RemoteConfigEntity> successCallback,
                         ErrorCallback errorCallback);
}
