/*
 * Holds a response whose Data is a list of entries, each with LogContent, OperateDate and SysNo.
 * Fields carry Gson @SerializedName annotations and use boxed types, so any value the JSON omits
 * stays null instead of becoming 0 or false.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogisticsDetailResult {

    /**
     * Gson reads and writes the JSON key named here rather than the field name, so renaming the
     * Java field keeps the same key.
     */
    @SerializedName("Message")
    private String Message;
    /**
     * Boxed Boolean, so getStatus may return null, and unboxing a null in a condition throws
     * NullPointerException.
     */
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * The nested class is also named Data, so in this file the type List<Data> and the field Data
     * share a name; Java resolves each use by context.
     */
    @SerializedName("Data")
    private List<Data> Data;

    @Override
    public String toString() {
        return "LogisticsDetailResult{" +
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

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean Status) {
        this.Status = Status;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(Integer StatusCode) {
        this.StatusCode = StatusCode;
    }

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data {

        @SerializedName("LogContent")
        private String LogContent;
        /**
         * Kept as the String received; nothing here parses it into a date.
         */
        @SerializedName("OperateDate")
        private String OperateDate;
        @SerializedName("SysNo")
        private Integer SysNo;

        @Override
        public String toString() {
            return "Data{" +
                    "LogContent='" + LogContent + '\'' +
                    ", OperateDate='" + OperateDate + '\'' +
                    ", SysNo=" + SysNo +
                    '}';
        }

        public String getLogContent() {
            return LogContent;
        }

        public void setLogContent(String LogContent) {
            this.LogContent = LogContent;
        }

        public String getOperateDate() {
            return OperateDate;
        }

        public void setOperateDate(String OperateDate) {
            this.OperateDate = OperateDate;
        }

        public Integer getSysNo() {
            return SysNo;
        }

        public void setSysNo(Integer SysNo) {
            this.SysNo = SysNo;
        }
    }
}
