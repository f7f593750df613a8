/*
 * Holds the reply carrying the subordinate total: the usual Message, Status and StatusCode
 * envelope with the count in Data, all stored and returned unchanged.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：下线总数
 */

public class SubordinateCount {

    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * The count arrives as text, so a caller must parse it, e.g. Integer.parseInt("12") gives 12,
     * and must handle null or non-numeric values itself.
     */
    private String Data;

    @Override
    public String toString() {
        return "SubordinateCount{" +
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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
