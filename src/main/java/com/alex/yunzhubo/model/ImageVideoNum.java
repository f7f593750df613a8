/*
 * A status envelope like the other response holders, except that Data is a single String rather
 * than a nested object. There is no toString override, so printing an instance shows only the
 * class name and hash code.
 */
package com.alex.yunzhubo.model;

public class ImageVideoNum {

    private String Message;
    private boolean Status;
    private int StatusCode;
    private String Data;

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
