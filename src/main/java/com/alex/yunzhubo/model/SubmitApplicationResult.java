/*
 * Holds a status flag, a message and a status code, with toString printing all three.
 */
package com.alex.yunzhubo.model;

public class SubmitApplicationResult {

    /**
     * Status is a primitive boolean, so a missing key reads as false and can't be told apart from
     * an explicit false. StatusCode likewise reads as 0.
     */
    private boolean Status;
    private String Message;
    private int StatusCode;

    @Override
    public String toString() {
        return "SubmitApplicationResult{" +
                "Status=" + Status +
                ", Message='" + Message + '\'' +
                ", StatusCode=" + StatusCode +
                '}';
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }
}
