/*
 * Holds a paged result: a boolean status, an integer status code, a message and one DataBean that
 * wraps an id, a page count and a list of PredepositCashListBean entries. Each entry records one
 * cash transaction with amounts, a fee, payment details, int status codes and date strings. All
 * three levels are plain mutable holders whose setters store values without checks. Calling
 * toString on the outer object prints the whole tree, going through the nested list down to each
 * entry.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class WithdrawalResult {

    /**
     * Data is a single object, not a list; when it is absent it stays null and toString prints
     * Data=null.
     */
    private DataBean Data;
    private boolean Status;
    private int StatusCode;
    private String Message;

    @Override
    public String toString() {
        // Message is quoted and Data is rendered through DataBean's toString, so one call prints
        // the whole nested tree.
        return "WithdrawalResult{" +
                "Data=" + Data +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Message='" + Message + '\'' +
                '}';
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Wraps the entry list together with an id and a TotalPage count; nothing here checks that the
     * list size agrees with the page count.
     */
    public static class DataBean {

        private int Id;
        /**
         * TotalPage is a plain int that defaults to 0, so an unset value cannot be told apart from
         * a result that reported zero pages.
         */
        private int TotalPage;
        /**
         * The list reference is kept as given, without a copy; getPredepositCashList returns it
         * unchanged, and a null value prints as null.
         */
        private List<PredepositCashListBean> PredepositCashList;

        @Override
        public String toString() {
            // PredepositCashList prints through the list's toString, so each entry appears inside
            // the brackets using PredepositCashListBean's override.
            return "DataBean{" +
                    "Id=" + Id +
                    ", TotalPage=" + TotalPage +
                    ", PredepositCashList=" + PredepositCashList +
                    '}';
        }

        /**
         * Id defaults to 0 until setId is called.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public List<PredepositCashListBean> getPredepositCashList() {
            return PredepositCashList;
        }

        public void setPredepositCashList(List<PredepositCashListBean> PredepositCashList) {
            this.PredepositCashList = PredepositCashList;
        }

        /**
         * One cash entry with no behaviour beyond accessors and toString; its Status, InvalidBy
         * and type fields are raw int codes whose meanings are not defined in this class.
         */
        public static class PredepositCashListBean {

            private int Id;
            private int AccountType;
            private String OrderNumber;
            private int CustomerType;
            private int CrCustomerSysNo;
            /**
             * Amount, Fee and TotalAmount are independent doubles; no code here ties TotalAmount
             * to Amount and Fee, so each one must be set separately.
             */
            private double Amount;
            private double Fee;
            private double TotalAmount;
            private int PaymentType;
            private String PaymentName;
            /**
             * PaymentName, PaymentAccountNumber, PaymentBankName and SerialNumber are plain
             * strings, and each appears verbatim in the toString output.
             */
            private String PaymentAccountNumber;
            private String PaymentBankName;
            private String SerialNumber;
            /**
             * Status and InvalidBy default to 0 when never set, so a zero cannot be told apart
             * from a missing value.
             */
            private int Status;
            private int InvalidBy;
            private String InvalidRemark;
            /**
             * The three date fields stay as raw strings and are never parsed, so comparing
             * settlement ranges needs conversion by the caller.
             */
            private String CreatedDate;
            private String BeginSettlementDate;
            private String EndSettlementDate;

            @Override
            public String toString() {
                // Every String field is wrapped in single quotes and every number prints bare; a
                // null string shows as 'null' inside its quotes.
                return "PredepositCashListBean{" +
                        "Id=" + Id +
                        ", AccountType=" + AccountType +
                        ", OrderNumber='" + OrderNumber + '\'' +
                        ", CustomerType=" + CustomerType +
                        ", CrCustomerSysNo=" + CrCustomerSysNo +
                        ", Amount=" + Amount +
                        ", Fee=" + Fee +
                        ", TotalAmount=" + TotalAmount +
                        ", PaymentType=" + PaymentType +
                        ", PaymentName='" + PaymentName + '\'' +
                        ", PaymentAccountNumber='" + PaymentAccountNumber + '\'' +
                        ", PaymentBankName='" + PaymentBankName + '\'' +
                        ", SerialNumber='" + SerialNumber + '\'' +
                        ", Status=" + Status +
                        ", InvalidBy=" + InvalidBy +
                        ", InvalidRemark='" + InvalidRemark + '\'' +
                        ", CreatedDate='" + CreatedDate + '\'' +
                        ", BeginSettlementDate='" + BeginSettlementDate + '\'' +
                        ", EndSettlementDate='" + EndSettlementDate + '\'' +
                        '}';
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getAccountType() {
                return AccountType;
            }

            public void setAccountType(int AccountType) {
                this.AccountType = AccountType;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public void setOrderNumber(String OrderNumber) {
                this.OrderNumber = OrderNumber;
            }

            public int getCustomerType() {
                return CustomerType;
            }

            public void setCustomerType(int CustomerType) {
                this.CustomerType = CustomerType;
            }

            public int getCrCustomerSysNo() {
                return CrCustomerSysNo;
            }

            public void setCrCustomerSysNo(int CrCustomerSysNo) {
                this.CrCustomerSysNo = CrCustomerSysNo;
            }

            /**
             * Returns the double exactly as stored, with no rounding, so an amount such as 0.1
             * keeps its floating-point error.
             */
            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public double getFee() {
                return Fee;
            }

            public void setFee(double Fee) {
                this.Fee = Fee;
            }

            /**
             * TotalAmount is returned as stored and is not recomputed from Amount and Fee.
             */
            public double getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(double TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            public int getPaymentType() {
                return PaymentType;
            }

            public void setPaymentType(int PaymentType) {
                this.PaymentType = PaymentType;
            }

            public String getPaymentName() {
                return PaymentName;
            }

            public void setPaymentName(String PaymentName) {
                this.PaymentName = PaymentName;
            }

            public String getPaymentAccountNumber() {
                return PaymentAccountNumber;
            }

            public void setPaymentAccountNumber(String PaymentAccountNumber) {
                this.PaymentAccountNumber = PaymentAccountNumber;
            }

            public String getPaymentBankName() {
                return PaymentBankName;
            }

            public void setPaymentBankName(String PaymentBankName) {
                this.PaymentBankName = PaymentBankName;
            }

            public String getSerialNumber() {
                return SerialNumber;
            }

            public void setSerialNumber(String SerialNumber) {
                this.SerialNumber = SerialNumber;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getInvalidBy() {
                return InvalidBy;
            }

            public void setInvalidBy(int InvalidBy) {
                this.InvalidBy = InvalidBy;
            }

            public String getInvalidRemark() {
                return InvalidRemark;
            }

            public void setInvalidRemark(String InvalidRemark) {
                this.InvalidRemark = InvalidRemark;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public String getBeginSettlementDate() {
                return BeginSettlementDate;
            }

            public void setBeginSettlementDate(String BeginSettlementDate) {
                this.BeginSettlementDate = BeginSettlementDate;
            }

            public String getEndSettlementDate() {
                return EndSettlementDate;
            }

            public void setEndSettlementDate(String EndSettlementDate) {
                this.EndSettlementDate = EndSettlementDate;
            }
        }
    }
}
