/*
 * Holds the reply carrying a task count. Gson's SerializedName binds each field to the JSON key
 * with the same capitalised name.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：任务数量
 */

public class TaskCountResult {
    @SerializedName("Message")
    private String Message;
    /**
     * The boxed Boolean and Integer stay null when the key is absent. Unboxing them then throws
     * NullPointerException, as in if (r.getStatus()).
     */
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * The count is text, so a caller must parse it, e.g. "5" to 5, and handle null.
     */
    @SerializedName("Data")
    private String Data;

    @Override
    public String toString() {
        return "TaskNumberResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data='" + Data + '\'' +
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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
