/*
 * Holds a decoded response carrying one receipt-account record in Data, beside the same Message,
 * Status and StatusCode keys as UserPayInfo. Gson fills the fields by reflection under the
 * @SerializedName keys, and a missing key leaves its field null.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class UserCardInfo {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * A single JSON object is expected; an array under Data fails to parse here, and UserPayInfo
     * reads the same record shape as a list.
     */
    @SerializedName("Data")
    private Data Data;

    @Override
    public String toString() {
        // Data is printed through the nested toString, so the whole record appears inline; a null
        // Data prints as null.
        return "UserCardInfo{" +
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
     * Null when the response had no Data key, so check it before reading record fields.
     */
    public Data getData() {
        return Data;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    /**
     * Same fields and keys as UserPayInfo.Data, but a separate type, so an instance of one cannot
     * be assigned to the other.
     */
    public static class Data {

        @SerializedName("CrCustomerSysNo")
        private Integer CrCustomerSysNo;
        /**
         * Kept as the raw JSON text; no date parsing or format check happens here.
         */
        @SerializedName("CreatedDate")
        private String CreatedDate;
        @SerializedName("Id")
        private Integer Id;
        /**
         * A String rather than a number, so the digits are kept as sent and values beyond int or
         * long range do not overflow.
         */
        @SerializedName("ReceiptAccountNumber")
        private String ReceiptAccountNumber;
        @SerializedName("ReceiptBankName")
        private String ReceiptBankName;
        @SerializedName("ReceiptBranchBankName")
        private String ReceiptBranchBankName;
        @SerializedName("ReceiptName")
        private String ReceiptName;
        /**
         * Integer, so a missing key leaves null and a non-integral number such as 1.5 makes Gson
         * throw.
         */
        @SerializedName("ReceiptType")
        private Integer ReceiptType;

        @Override
        public String toString() {
            // Every field is printed in full, the account number and receipt name included, so
            // logging this string writes them out whole.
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
