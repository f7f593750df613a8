/*
 * Parses the status-only reply of Api.getApplyLiveResult, which submits the live-monitoring
 * application form as query parameters.
 */
package com.alex.yunzhubo.model;

public class ApplyLiveResult {

    private String Message;
    /**
     * Primitive fields, so a missing Status reads as false and a missing StatusCode as 0.
     */
    private boolean Status;
    private int StatusCode;

    @Override
    public String toString() {
        return "ApplyLiveResult{" +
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
}
