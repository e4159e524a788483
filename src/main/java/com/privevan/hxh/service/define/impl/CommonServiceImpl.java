/*
 * Implements file upload and download on top of FileApi. Upload wraps the file in a multipart part
 * and reuses enqueueRequest, so its result follows the ResponseEntity code rules. Download handles
 * the reply itself, because its body is raw content rather than a ResponseEntity.
 */
package com.privevan.hxh.service.define.impl;

import com.privevan.hxh.entity.vo.UploadResultVO;
import com.privevan.hxh.http.callback.ErrorCallback;
import com.privevan.hxh.http.callback.ResultCallback;
import com.privevan.hxh.service.api.FileApi;
import com.privevan.hxh.service.define.ICommonService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通用服务接口实现
 */

public class CommonServiceImpl extends BaseServiceImpl implements ICommonService {
    /**
     * 文件相关Api
     */
    public static FileApi fileApi = retrofit.create(FileApi.class);

    @Override
    public void uploadFile(File file, final ResultCallback<UploadResultVO> successCallback,
                           ErrorCallback errorCallback) {
        // The whole file becomes the request body with media type multipart/form-data. The part is
        // named "file" and carries the file's own name, so photo.jpg is sent under field file with
        // filename photo.jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        enqueueRequest(fileApi.uploadFile(multipartFile), successCallback, errorCallback);
    }

    /**
     * Unlike uploadFile, success here means any 2xx status rather than exactly 200, and there is
     * no body code to check.
     */
    @Override
    public void downloadFile(String fileUrl, final ResultCallback<ResponseBody> successCallback, final ErrorCallback errorCallback) {
        // A 2xx response's body goes to successCallback; any other status goes to errorCallback
        // with the HTTP code and false, as in enqueueRequest.
        fileApi.downloadFile(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The body is handed over unread, so reading and closing it falls to
                    // successCallback.
                    successCallback.onResult(response.body());
                } else {
                    errorCallback.onError(response.code(), response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures reach errorCallback with the same 1000/true pair used by
                // enqueueRequest.
                errorCallback.onError(1000, "服务器离家出走了", true);
            }
        });
    }
}
