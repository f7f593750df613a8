/*
 * Holds the result of confirming receipt; StatusCode in the reply has no field here, so Gson skips
 * it.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：确认收货的结果
 * 回复格式：{Message, Status, StatusCode}
 */
public class ConfirmReceive {

    private String Message;
    private boolean Status;

    public String getMessage() {
        return Message;
    }

    public boolean isStatus() {
        return Status;
    }
}
