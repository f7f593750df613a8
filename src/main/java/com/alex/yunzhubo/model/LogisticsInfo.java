/*
 * Holds a response whose Data is a list of entries, each with DeliveryTypeName and ExpressNo
 * strings. Status and StatusCode are primitives, so unset values read false and 0, while Data and
 * the strings stay null until set. Neither class overrides toString.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class LogisticsInfo {

    private String Message;
    private boolean Status;
    private int StatusCode;
    private List<DataBean> Data;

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

    /**
     * Returns the stored list itself, which may be null; changes made through it affect this
     * object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String DeliveryTypeName;
        private String ExpressNo;

        public String getDeliveryTypeName() {
            return DeliveryTypeName;
        }

        public void setDeliveryTypeName(String DeliveryTypeName) {
            this.DeliveryTypeName = DeliveryTypeName;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }
    }
}
