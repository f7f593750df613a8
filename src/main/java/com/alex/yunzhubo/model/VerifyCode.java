/*
 * Maps the SMS-code reply: IsError and ErrMsg report a failure, and Code holds the code the server
 * sent.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：获取短信验证码的结果
 * 回复格式同 Login：{IsError, ErrCode, ErrMsg, Code}
 */
public class VerifyCode {

    private boolean IsError;
    private String ErrMsg;
    //发送的验证码
    private String Code;

    public boolean isIsError() {
        return IsError;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getCode() {
        return Code;
    }
}
