/*
 * Parses the status-only reply of Api.getApplyMissionResult, which sends a task order id and a
 * screenshot string.
 */
package com.alex.yunzhubo.model;

public class ApplyMissionResult {

    private String Message;
    /**
     * Gson matches these unannotated fields by their exact names, and absent keys leave them at
     * false and 0.
     */
    private boolean Status;
    private int StatusCode;

    @Override
    public String toString() {
        return "ApplyMissionResult{" +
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

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }
}
