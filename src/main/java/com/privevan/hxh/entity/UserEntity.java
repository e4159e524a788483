/*
 * Profile and credential fields for the signed-in user, including the IM identity and signature
 * pair that ImManager reads from the cached user info.
 */
package com.privevan.hxh.entity;

/**
 * Adds no behaviour of its own beyond toString; BaseEntity contributes only the type.
 */
public class UserEntity extends BaseEntity {
    /**
     * 用户认证身份
     */
    public int identity;
    public int userId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户头像
     */
    public String imgUrl;
    /**
     * 用户注册状态
     */
    public String userStatus;
    /**
     * 认证失败原因
     */
    public String rejectReason;
    /**
     * 进入app首页
     */
    public String indexPage;
    /**
     * 用户身份凭证
     */
    public String token;
    /**
     * 腾讯 IM UserSig
     */
    public String userSign;
    /**
     * 腾讯 IM 用户身份标识
     */
    public String timIdentify;

    /**
     * Prints every field with its value in single quotes, the int fields included; null strings
     * appear as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "identity='" + identity + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", userStatus='" + userStatus + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", indexPage='" + indexPage + '\'' +
                ", token='" + token + '\'' +
                ", userSign='" + userSign + '\'' +
                ", timIdentify='" + timIdentify + '\'' +
                '}';
    }
}
