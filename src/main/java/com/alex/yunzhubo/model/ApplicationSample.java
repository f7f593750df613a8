/*
 * Holds the server's answer to a sample application; Gson fills the capitalised fields by their
 * exact JSON key names.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：申请样品的结果
 * StatusCode 为 -1 时需要先进行抖音授权
 */
public class ApplicationSample {

    private String Message;
    private boolean Status;
    private int StatusCode;

    public String getMessage() {
        return Message;
    }

    public boolean isStatus() {
        return Status;
    }

    public int getStatusCode() {
        return StatusCode;
    }
}
