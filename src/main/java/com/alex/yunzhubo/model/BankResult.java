/*
 * Parses the reply of Api.getBankList, mapping each field to its JSON key explicitly through
 * @SerializedName.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class BankResult {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    @SerializedName("Data")
    private String Data;

    @Override
    public String toString() {
        return "BankResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data='" + Data + '\'' +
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

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
