/*
 * Upload result; imgPath is the path of the stored file.
 */
package com.privevan.hxh.entity.vo;

/**
 * 文件上传结果
 */
public class UploadResultVO {
    public String imgPath;
}
