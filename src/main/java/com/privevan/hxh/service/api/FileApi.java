package com.privevan.hxh.service.api;

import com.privevan.hxh.entity.vo.UploadResultVO;
import com.privevan.hxh.http.entity.ResponseEntity;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 文件上传API
 */

public interface FileApi {

    /**
     * 上传文件
     *
     * @param file file of upload
     * @return call
     */
    @Multipart
    @POST("api/fileUploadByMult")
    Call<ResponseEntity<UploadResultVO>> uploadFile(@Part MultipartBody.Part file);
    /**
     * 文件下载
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
