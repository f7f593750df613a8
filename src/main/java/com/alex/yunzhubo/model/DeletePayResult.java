/*
 * Has the same three-field shape as the address deletion result: Gson fills Message, Status and
 * StatusCode through @SerializedName keys that match the field names.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class DeletePayResult {
    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;

    @Override
    public String toString() {
        return "DeletePayResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                '}';
    }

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
