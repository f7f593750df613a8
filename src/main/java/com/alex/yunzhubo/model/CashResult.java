/*
 * Parses the status-only reply of Api.getCashResult, the withdrawal submission.
 */
package com.alex.yunzhubo.model;

public class CashResult {

    /**
     * Primitives: an absent Status reads as false and an absent StatusCode as 0.
     */
    private boolean Status;
    private int StatusCode;
    private String Message;

    @Override
    public String toString() {
        // Message is printed without quotes, so a null Message and the text null look the same.
        return "CashResult{" +
                "Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Message=" + Message +
                '}';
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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
