package com.privevan.hxh.service.define;

import com.privevan.hxh.entity.vo.UploadResultVO;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * 通用接口
 */
public interface ICommonService extends IBaseService {

    /**
     * In CommonServiceImpl, failures are reported through errorCallback, never thrown.
     */
    void uploadFile(File file, ResultCallback<UploadResultVO> successCallback,
                    ErrorCallback errorCallback);

    /**
     * Success delivers the raw body of a 2xx response; other statuses and transport failures go to
     * errorCallback.
     */
    void downloadFile(String fileUrl, ResultCallback<ResponseBody> successCallback,
                      ErrorCallback errorCallback);
}
