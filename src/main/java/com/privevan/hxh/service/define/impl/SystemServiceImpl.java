/*
 * Fetches back-end configuration with no parameters of its own. The form fields are whatever
 * signParams(null) returns, and enqueueRequest delivers the RemoteConfigEntity or the error.
 */
package com.privevan.hxh.service.define.impl;

import com.privevan.hxh.entity.RemoteConfigEntity;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.api.SystemApi;
import com.privevan.hxh.service.define.ISystemService;

/**
 * 系统服务接口实现
 */

public class SystemServiceImpl extends BaseServiceImpl implements ISystemService {

    /**
     * Created once from the shared retrofit when the class initializes.
     */
    public static SystemApi systemApi = retrofit.create(SystemApi.class);

    @Override
    public void getRemoteConfig(ResultCallback<RemoteConfigEntity> successCallback, ErrorCallback errorCallback) {
        enqueueRequest(systemApi.getRemoteConfig(signParams(null)), successCallback, errorCallback);
    }
}
