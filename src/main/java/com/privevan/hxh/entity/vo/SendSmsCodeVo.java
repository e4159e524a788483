/*
 * Result of sending an SMS code; countdown is the number of seconds to wait before resending.
 */
package com.privevan.hxh.entity.vo;

/**
 * 发送验证码结果：再次发送前的倒计时秒数
 */
public class SendSmsCodeVo {
    public int countdown;
}
