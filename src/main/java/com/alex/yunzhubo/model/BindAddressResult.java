/*
 * Parses the status-only reply of Api.bindAddress, which saves an address sent as query
 * parameters.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class BindAddressResult {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;

    @Override
    public String toString() {
        return "BindAddressResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                '}';
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer statusCode) {
        StatusCode = statusCode;
    }
}
