/*
 * Holds the paged reply of Api.getApplyResult: a Message, Status and StatusCode envelope wrapping
 * a DataBean page, whose Rows list carries one RowsBean per record. Gson fills the fields straight
 * from the JSON keys. The nested toString methods chain, so printing the top object prints the
 * page and every row.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class ApplicationResult {

    private String Message;
    /**
     * Primitive, so a missing or null Status reads as false and a missing StatusCode as 0, which
     * cannot be told apart from a sent false or 0.
     */
    private boolean Status;
    private int StatusCode;
    /**
     * Stays null when the reply has no Data object, so callers must check it before reading the
     * page.
     */
    private DataBean Data;

    @Override
    public String toString() {
        return "ApplicationResult{" +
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
     * Paging fields and the record list read from the reply's Data object.
     */
    public static class DataBean {

        private int CurrentPage;
        /**
         * Typed as Object, so Gson builds whatever the JSON holds: a LinkedTreeMap for an object,
         * a List for an array, a Double for a number, a String, or null.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
        /**
         * Null, not empty, when the JSON lacks Rows; an empty JSON array gives an empty list.
         */
        private List<RowsBean> Rows;

        @Override
        public String toString() {
            return "DataBean{" +
                    "CurrentPage=" + CurrentPage +
                    ", PageFilter=" + PageFilter +
                    ", PageSize=" + PageSize +
                    ", TotalRows=" + TotalRows +
                    ", Rows=" + Rows +
                    '}';
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;

        }

        public Object getPageFilter() {
            return PageFilter;
        }

        public void setPageFilter(Object PageFilter) {
            this.PageFilter = PageFilter;

        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int TotalRows) {
            this.TotalRows = TotalRows;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * One record of Rows; its int fields read 0 and its Strings null when their keys are
         * absent.
         */
        public static class RowsBean {

            /**
             * A double, so Gson accepts an integer or a decimal number here, and a value like 12.5
             * keeps its fraction.
             */
            private double Amount;
            /**
             * Kept as the raw string the server sends; nothing here parses it into a date.
             */
            private String BeginDate;
            private int BusinessType;
            private int CrCustomerSysNo;
            private String DouYinAccount;
            private int Id;
            private String Remark;
            private String Screenshots;
            private int Status;

            @Override
            public String toString() {
                // Every field is printed, with Strings in quotes, so a null String shows as 'null'
                // in quotes.
                return "RowsBean{" +
                        "Amount=" + Amount +
                        ", BeginDate='" + BeginDate + '\'' +
                        ", BusinessType=" + BusinessType +
                        ", CrCustomerSysNo=" + CrCustomerSysNo +
                        ", DouYinAccount='" + DouYinAccount + '\'' +
                        ", Id=" + Id +
                        ", Remark='" + Remark + '\'' +
                        ", Screenshots='" + Screenshots + '\'' +
                        ", Status=" + Status +
                        '}';
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public int getBusinessType() {
                return BusinessType;
            }

            public void setBusinessType(int BusinessType) {
                this.BusinessType = BusinessType;
            }

            public int getCrCustomerSysNo() {
                return CrCustomerSysNo;
            }

            public void setCrCustomerSysNo(int CrCustomerSysNo) {
                this.CrCustomerSysNo = CrCustomerSysNo;
            }

            public String getDouYinAccount() {
                return DouYinAccount;
            }

            public void setDouYinAccount(String DouYinAccount) {
                this.DouYinAccount = DouYinAccount;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getScreenshots() {
                return Screenshots;
            }

            public void setScreenshots(String Screenshots) {
                this.Screenshots = Screenshots;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }
        }
    }
}
