/*
 * Holds a decoded response whose Data is a list of receipt-account records, beside Message, Status
 * and StatusCode. Each element has the same fields as UserCardInfo.Data. Gson fills everything by
 * reflection under the @SerializedName keys, leaving a field null when its key is absent.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPayInfo {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * A JSON array is required; a single object under Data makes Gson throw JsonSyntaxException,
     * and UserCardInfo reads that single-object shape instead.
     */
    @SerializedName("Data")
    private List<Data> Data;

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each element's toString; an empty
        // list shows as Data=[] and a missing one as Data=null.
        return "UserPayInfo{" +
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

    /**
     * Returns the stored list itself, so edits through it change this object; null when the
     * response lacked Data.
     */
    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * Same fields and keys as UserCardInfo.Data, but a distinct type, so records cannot be passed
     * between the two without copying field by field.
     */
    public static class Data {

        @SerializedName("CrCustomerSysNo")
        private Integer CrCustomerSysNo;
        /**
         * Kept as the raw JSON string, with no parsing or check of its format.
         */
        @SerializedName("CreatedDate")
        private String CreatedDate;
        @SerializedName("Id")
        private Integer Id;
        @SerializedName("ReceiptAccountNumber")
        private String ReceiptAccountNumber;
        @SerializedName("ReceiptBankName")
        private String ReceiptBankName;
        @SerializedName("ReceiptBranchBankName")
        private String ReceiptBranchBankName;
        @SerializedName("ReceiptName")
        private String ReceiptName;
        /**
         * Integer, so a missing key leaves null and a fractional number makes Gson throw.
         */
        @SerializedName("ReceiptType")
        private Integer ReceiptType;

        @Override
        public String toString() {
            // Prints every field in full, the account number and receipt name included.
            return "Data{" +
                    "CrCustomerSysNo=" + CrCustomerSysNo +
                    ", CreatedDate='" + CreatedDate + '\'' +
                    ", Id=" + Id +
                    ", ReceiptAccountNumber='" + ReceiptAccountNumber + '\'' +
                    ", ReceiptBankName='" + ReceiptBankName + '\'' +
                    ", ReceiptBranchBankName='" + ReceiptBranchBankName + '\'' +
                    ", ReceiptName='" + ReceiptName + '\'' +
                    ", ReceiptType=" + ReceiptType +
                    '}';
        }

        public Integer getCrCustomerSysNo() {
            return CrCustomerSysNo;
        }

        public void setCrCustomerSysNo(Integer CrCustomerSysNo) {
            this.CrCustomerSysNo = CrCustomerSysNo;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public Integer getId() {
            return Id;
        }

        public void setId(Integer Id) {
            this.Id = Id;
        }

        public String getReceiptAccountNumber() {
            return ReceiptAccountNumber;
        }

        public void setReceiptAccountNumber(String ReceiptAccountNumber) {
            this.ReceiptAccountNumber = ReceiptAccountNumber;
        }

        public String getReceiptBankName() {
            return ReceiptBankName;
        }

        public void setReceiptBankName(String ReceiptBankName) {
            this.ReceiptBankName = ReceiptBankName;
        }

        public String getReceiptBranchBankName() {
            return ReceiptBranchBankName;
        }

        public void setReceiptBranchBankName(String ReceiptBranchBankName) {
            this.ReceiptBranchBankName = ReceiptBranchBankName;
        }

        public String getReceiptName() {
            return ReceiptName;
        }

        public void setReceiptName(String ReceiptName) {
            this.ReceiptName = ReceiptName;
        }

        public Integer getReceiptType() {
            return ReceiptType;
        }

        public void setReceiptType(Integer ReceiptType) {
            this.ReceiptType = ReceiptType;
        }
    }
}
