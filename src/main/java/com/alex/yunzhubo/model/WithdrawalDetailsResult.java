/*
 * Holds a list-shaped result: a boolean status, an integer status code, a message and a list of
 * DataBean records, each carrying amounts, rebate figures, ids and dates. Both levels are plain
 * mutable holders whose setters store what they are given without checks, so any field may be null
 * or zero. Calling toString on the outer object also prints the list, which calls each DataBean's
 * own toString.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class WithdrawalDetailsResult {

    private boolean Status;
    private int StatusCode;
    private String Message;
    /**
     * Data is stored as passed in, with no copy or null check, so getData returns null or the same
     * list reference the caller supplied, including any later changes to it.
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        // With standard list implementations, Data prints inside square brackets with each
        // DataBean rendered by its own override; a null list prints as null.
        return "WithdrawalDetailsResult{" +
                "Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One record of the result list with no logic beyond accessors and toString; its Status is an
     * int code, unlike the boolean Status of the outer class.
     */
    public static class DataBean {

        /**
         * CourseName, FrontCoverImage, PayDate, OrderNumber and Genre are typed as Object, so
         * readers must test or cast them, and toString prints them unquoted through their own
         * toString.
         */
        private Object CourseName;
        private Object FrontCoverImage;
        /**
         * Amount and ViewCount are ints while RebateScale and Rebates are doubles, so arithmetic
         * that mixes them is promoted to double.
         */
        private int Amount;
        private int ViewCount;
        private Object PayDate;
        private int Status;
        private int TempGenre;
        /**
         * Detail and CreatedDate are kept as raw strings; nothing here parses a date or checks a
         * format.
         */
        private String Detail;
        private String CreatedDate;
        private Object OrderNumber;
        private int Id;
        private int Source;
        private int SourceId;
        private int CrCustomerSysNo;
        private int CrSellBusinessGradeId;
        private Object Genre;
        /**
         * Both rebate fields are doubles, so a value such as 0.1 is held inexactly, and rounding
         * for display or sums is left to callers.
         */
        private double RebateScale;
        private double Rebates;

        @Override
        public String toString() {
            // Object and numeric fields print bare while Detail and CreatedDate are quoted; an
            // unset Object field prints as null.
            return "DataBean{" +
                    "CourseName=" + CourseName +
                    ", FrontCoverImage=" + FrontCoverImage +
                    ", Amount=" + Amount +
                    ", ViewCount=" + ViewCount +
                    ", PayDate=" + PayDate +
                    ", Status=" + Status +
                    ", TempGenre=" + TempGenre +
                    ", Detail='" + Detail + '\'' +
                    ", CreatedDate='" + CreatedDate + '\'' +
                    ", OrderNumber=" + OrderNumber +
                    ", Id=" + Id +
                    ", Source=" + Source +
                    ", SourceId=" + SourceId +
                    ", CrCustomerSysNo=" + CrCustomerSysNo +
                    ", CrSellBusinessGradeId=" + CrSellBusinessGradeId +
                    ", Genre=" + Genre +
                    ", RebateScale=" + RebateScale +
                    ", Rebates=" + Rebates +
                    '}';
        }

        /**
         * Returns the stored Object reference unchanged, which is null if no value was ever set.
         */
        public Object getCourseName() {
            return CourseName;
        }

        public void setCourseName(Object CourseName) {
            this.CourseName = CourseName;
        }

        public Object getFrontCoverImage() {
            return FrontCoverImage;
        }

        public void setFrontCoverImage(Object FrontCoverImage) {
            this.FrontCoverImage = FrontCoverImage;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int ViewCount) {
            this.ViewCount = ViewCount;
        }

        public Object getPayDate() {
            return PayDate;
        }

        public void setPayDate(Object PayDate) {
            this.PayDate = PayDate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getTempGenre() {
            return TempGenre;
        }

        public void setTempGenre(int TempGenre) {
            this.TempGenre = TempGenre;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public Object getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(Object OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getSource() {
            return Source;
        }

        public void setSource(int Source) {
            this.Source = Source;
        }

        public int getSourceId() {
            return SourceId;
        }

        public void setSourceId(int SourceId) {
            this.SourceId = SourceId;
        }

        public int getCrCustomerSysNo() {
            return CrCustomerSysNo;
        }

        public void setCrCustomerSysNo(int CrCustomerSysNo) {
            this.CrCustomerSysNo = CrCustomerSysNo;
        }

        public int getCrSellBusinessGradeId() {
            return CrSellBusinessGradeId;
        }

        public void setCrSellBusinessGradeId(int CrSellBusinessGradeId) {
            this.CrSellBusinessGradeId = CrSellBusinessGradeId;
        }

        public Object getGenre() {
            return Genre;
        }

        public void setGenre(Object Genre) {
            this.Genre = Genre;
        }

        public double getRebateScale() {
            return RebateScale;
        }

        public void setRebateScale(double RebateScale) {
            this.RebateScale = RebateScale;
        }

        public double getRebates() {
            return Rebates;
        }

        public void setRebates(double Rebates) {
            this.Rebates = Rebates;
        }
    }
}
