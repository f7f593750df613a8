/*
 * Parses the reply of Api.getNoWaterMarkLink, which sends a link as the url query; Data carries
 * the string the endpoint returns.
 */
package com.alex.yunzhubo.model;

public class ClearWaterMarkResult {

    private String Message;
    /**
     * Unannotated fields are matched by their exact names; the primitives read false and 0 when
     * absent, while Data stays null.
     */
    private boolean Status;
    private int StatusCode;
    private String Data;

    @Override
    public String toString() {
        return "ClearWaterMarkResult{" +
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

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
