/*
 * Models one paged response on three levels. The outer class holds Message, Status and StatusCode
 * and a single DataBean, not a list. That DataBean holds the paging numbers and the Rows list, and
 * each RowsBean holds one record with an amount, dates, image and screenshot strings, a refuse
 * reason, a rule, status codes and two ids. Each level overrides toString to include the level
 * below, so printing the outer object dumps the whole tree. Nothing checks the paging numbers
 * against Rows; the class only stores what it is given.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class MineMission {

    private String Message;
    /**
     * These are primitives with defaults of false and 0, so a missing value cannot be told apart
     * from a sent false or 0.
     */
    private boolean Status;
    private int StatusCode;

    /**
     * Here Data is one object rather than a list as in MineMissionAd, so the records are reached
     * through getData().getRows(), and getData() may be null.
     */
    private DataBean Data;

    /**
     * Nested toString calls chain outward, for example "MineMission{Message='ok', Status=true,
     * StatusCode=200, Data=DataBean{CurrentPage=1, PageFilter=null, PageSize=10, TotalRows=25,
     * Rows=[RowsBean{…}]}}".
     */
    @Override
    public String toString() {
        return "MineMission{" +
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

    public static class DataBean {
        private int CurrentPage;
        /**
         * PageFilter is typed Object, so it accepts any value, and callers must check its type
         * before using it.
         */
        private Object PageFilter;
        private int PageSize;
        /**
         * TotalRows is stored independently of Rows. With PageSize 10 and TotalRows 25, a page
         * could hold 10 rows, and no code here checks that.
         */
        private int TotalRows;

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

        public static class RowsBean {
            /**
             * Amount is a double and so keeps fractional values. CreatedDate is stored as an
             * unparsed String.
             */
            private double Amount;
            private String CreatedDate;
            private int Id;
            private String Name;
            private String ProductImage;
            private String RefuseReason;
            private String Rule;
            private String Screenshot;
            private int ShipStatus;
            private int Status;
            private String Title;
            /**
             * IsSample and DsTaskId are ints and default to 0 when never set.
             */
            private int IsSample;
            private int DsTaskId;

            /**
             * Strings are wrapped in single quotes by concatenation, so a null Name prints as
             * Name='null' and looks the same as the literal text "null".
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "Amount=" + Amount +
                        ", CreatedDate='" + CreatedDate + '\'' +
                        ", Id=" + Id +
                        ", Name='" + Name + '\'' +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", RefuseReason='" + RefuseReason + '\'' +
                        ", Rule='" + Rule + '\'' +
                        ", Screenshot='" + Screenshot + '\'' +
                        ", ShipStatus=" + ShipStatus +
                        ", Status=" + Status +
                        ", Title='" + Title + '\'' +
                        ", IsSample=" + IsSample +
                        ", DsTaskId=" + DsTaskId +
                        '}';
            }

            public double getAmount() {
                return Amount;
            }

            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public String getRefuseReason() {
                return RefuseReason;
            }

            public void setRefuseReason(String RefuseReason) {
                this.RefuseReason = RefuseReason;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public String getScreenshot() {
                return Screenshot;
            }

            public void setScreenshot(String Screenshot) {
                this.Screenshot = Screenshot;
            }

            public int getShipStatus() {
                return ShipStatus;
            }

            public void setShipStatus(int ShipStatus) {
                this.ShipStatus = ShipStatus;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getIsSample() {
                return IsSample;
            }

            /**
             * The parameter isSample differs from the field IsSample only in case. Java is
             * case-sensitive, so the bare assignment targets the field without needing this.
             */
            public void setIsSample(int isSample) {
                IsSample = isSample;
            }

            public int getDsTaskId() {
                return DsTaskId;
            }

            /**
             * This assignment works the same way: dsTaskId and DsTaskId are distinct names.
             */
            public void setDsTaskId(int dsTaskId) {
                DsTaskId = dsTaskId;
            }
        }
    }
}
