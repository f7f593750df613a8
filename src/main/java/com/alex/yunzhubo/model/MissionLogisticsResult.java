/*
 * Holds a reply envelope of Message, Status and StatusCode whose Data carries two strings,
 * DeliveryTypeName and ExpressNo, each reachable through a plain getter and setter. Status and
 * StatusCode are primitives, so unset values read as false and 0, while Message and Data stay null
 * until set.
 */
package com.alex.yunzhubo.model;

public class MissionLogisticsResult {

    private String Message;
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "MissionLogisticsResult{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class. Its toString wraps both strings in single quotes, so an unset value
     * prints as 'null'.
     */
    public static class DataBean {

        private String DeliveryTypeName;
        private String ExpressNo;

        @Override
        public String toString() {
            return "DataBean{" +
                    "DeliveryTypeName='" + DeliveryTypeName + '\'' +
                    ", ExpressNo='" + ExpressNo + '\'' +
                    '}';
        }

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
