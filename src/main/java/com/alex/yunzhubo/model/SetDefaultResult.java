/*
 * Holds a bare result envelope of message, status flag and status code, each bound to its JSON key
 * by @SerializedName. Because Boolean and Integer are boxed, a missing key yields null. Unboxing
 * getStatus() in an if condition then throws NullPointerException.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class SetDefaultResult {
    @Override
    public String toString() {
        return "SetDefaultResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                '}';
    }

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean Status) {
        this.Status = Status;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer StatusCode) {
        this.StatusCode = StatusCode;
    }
}
