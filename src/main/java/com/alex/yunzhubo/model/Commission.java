/*
 * Models a response envelope made of a text Message, a boolean Status and an int StatusCode,
 * wrapped around one DataBean that holds twenty-one brokerage amounts as doubles. Every member is
 * a plain field with a matching getter and setter, so values pass through unchanged. Nothing is
 * computed, validated or cross-checked between fields. The two toString methods nest: the outer
 * one appends the inner bean's text, so printing a Commission shows both levels.
 */
package com.alex.yunzhubo.model;

public class Commission {
    /**
     * Field names start with a capital and carry no serialization annotation, so a
     * reflection-based mapper such as Gson would look for these exact names, and renaming a field
     * changes which key fills it.
     */
    private String Message;
    /**
     * As a primitive boolean this reads false both when a response says false and when the key is
     * absent, so the two cases cannot be told apart here.
     */
    private boolean Status;
    private int StatusCode;
    /**
     * Stays null until setData is called or a mapper fills it, so a chain like
     * getData().getBrokerage() needs a null check first.
     */
    private DataBean Data;

    @Override
    public String toString() {
        return "Commission{" +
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

    /**
     * Named isStatus rather than getStatus, following the bean convention for primitive boolean
     * properties.
     */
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
     * Static nested, so it can be built without a Commission instance and shares no state with the
     * outer object.
     */
    public static class DataBean {
        /**
         * All amounts are doubles that default to 0.0, so a missing value and a real zero look the
         * same. Binary doubles cannot hold most decimal fractions exactly (0.1 + 0.2 gives
         * 0.30000000000000004), so round sums before display.
         */
        private double Brokerage;
        private double BrokerageFreeze;
        private double BrokerageTotal;
        private double MonthsBrokerage;
        private double DayBrokerage;
        private double DsTaskBrokerage;
        private double OrderBrokerage;
        private double CountDsTaskBrokerage;
        private double CountOrderBrokerage;
        /**
         * The underscore variants are separate fields with their own accessors: setting
         * CountDsTaskBrokerage does not change CountDsTaskBrokerage_ or _CountDsTaskBrokerage, and
         * the reverse holds too.
         */
        private double CountDsTaskBrokerage_;
        private double CountOrderBrokerage_;
        private double _CountDsTaskBrokerage;
        private double _CountOrderBrokerage;
        private double DsTaskBrokerage_;
        private double OrderBrokerage_;
        private double _OrderBrokerage;
        private double _DsTaskBrokerage;
        /**
         * These four fields also stand alone, and none of them appears in toString.
         */
        private double B_DsTaskBrokerage;
        private double B_OrderBrokerage;
        private double DsTaskBrokerage_B;
        private double OrderBrokerage_B;

        @Override
        public String toString() {
            return "DataBean{" +
                    "Brokerage=" + Brokerage +
                    ", BrokerageFreeze=" + BrokerageFreeze +
                    ", BrokerageTotal=" + BrokerageTotal +
                    ", MonthsBrokerage=" + MonthsBrokerage +
                    ", DayBrokerage=" + DayBrokerage +
                    ", DsTaskBrokerage=" + DsTaskBrokerage +
                    ", OrderBrokerage=" + OrderBrokerage +
                    ", CountDsTaskBrokerage_=" + CountDsTaskBrokerage_ +
                    ", CountOrderBrokerage_=" + CountOrderBrokerage_ +
                    ", _CountDsTaskBrokerage=" + _CountDsTaskBrokerage +
                    ", _CountOrderBrokerage=" + _CountOrderBrokerage +
                    ", DsTaskBrokerage_=" + DsTaskBrokerage_ +
                    ", OrderBrokerage_=" + OrderBrokerage_ +
                    ", _OrderBrokerage=" + _OrderBrokerage +
                    ", _DsTaskBrokerage=" + _DsTaskBrokerage +
                    '}';
        }

        public double getBrokerage() {
            return Brokerage;
        }

        public void setBrokerage(double Brokerage) {
            this.Brokerage = Brokerage;
        }

        public double getBrokerageFreeze() {
            return BrokerageFreeze;
        }

        public void setBrokerageFreeze(double BrokerageFreeze) {
            this.BrokerageFreeze = BrokerageFreeze;
        }

        public double getBrokerageTotal() {
            return BrokerageTotal;
        }

        public void setBrokerageTotal(double BrokerageTotal) {
            this.BrokerageTotal = BrokerageTotal;
        }

        public double getMonthsBrokerage() {
            return MonthsBrokerage;
        }

        public void setMonthsBrokerage(double MonthsBrokerage) {
            this.MonthsBrokerage = MonthsBrokerage;
        }

        public double getDayBrokerage() {
            return DayBrokerage;
        }

        public void setDayBrokerage(double DayBrokerage) {
            this.DayBrokerage = DayBrokerage;
        }

        public double getDsTaskBrokerage() {
            return DsTaskBrokerage;
        }

        public void setDsTaskBrokerage(double DsTaskBrokerage) {
            this.DsTaskBrokerage = DsTaskBrokerage;
        }

        public double getOrderBrokerage() {
            return OrderBrokerage;
        }

        public void setOrderBrokerage(double OrderBrokerage) {
            this.OrderBrokerage = OrderBrokerage;
        }

        public double getCountDsTaskBrokerage() {
            return CountDsTaskBrokerage;
        }

        public void setCountDsTaskBrokerage(double CountDsTaskBrokerage) {
            this.CountDsTaskBrokerage = CountDsTaskBrokerage;
        }

        public double getCountOrderBrokerage() {
            return CountOrderBrokerage;
        }

        public void setCountOrderBrokerage(double CountOrderBrokerage) {
            this.CountOrderBrokerage = CountOrderBrokerage;
        }

        public double getCountDsTaskBrokerage_() {
            return CountDsTaskBrokerage_;
        }

        public void setCountDsTaskBrokerage_(double CountDsTaskBrokerage_) {
            this.CountDsTaskBrokerage_ = CountDsTaskBrokerage_;
        }

        public double getCountOrderBrokerage_() {
            return CountOrderBrokerage_;
        }

        public void setCountOrderBrokerage_(double CountOrderBrokerage_) {
            this.CountOrderBrokerage_ = CountOrderBrokerage_;
        }

        /**
         * Accessor names are get or set placed in front of the field name as written, underscores
         * included, so renaming a field means renaming both methods to match.
         */
        public double get_CountDsTaskBrokerage() {
            return _CountDsTaskBrokerage;
        }

        public void set_CountDsTaskBrokerage(double _CountDsTaskBrokerage) {
            this._CountDsTaskBrokerage = _CountDsTaskBrokerage;
        }

        public double get_CountOrderBrokerage() {
            return _CountOrderBrokerage;
        }

        public void set_CountOrderBrokerage(double _CountOrderBrokerage) {
            this._CountOrderBrokerage = _CountOrderBrokerage;
        }

        public double getDsTaskBrokerage_() {
            return DsTaskBrokerage_;
        }

        public void setDsTaskBrokerage_(double DsTaskBrokerage_) {
            this.DsTaskBrokerage_ = DsTaskBrokerage_;
        }

        public double getOrderBrokerage_() {
            return OrderBrokerage_;
        }

        public void setOrderBrokerage_(double OrderBrokerage_) {
            this.OrderBrokerage_ = OrderBrokerage_;
        }

        public double get_OrderBrokerage() {
            return _OrderBrokerage;
        }

        public void set_OrderBrokerage(double _OrderBrokerage) {
            this._OrderBrokerage = _OrderBrokerage;
        }

        public double get_DsTaskBrokerage() {
            return _DsTaskBrokerage;
        }

        public void set_DsTaskBrokerage(double _DsTaskBrokerage) {
            this._DsTaskBrokerage = _DsTaskBrokerage;
        }

        public double getB_DsTaskBrokerage() {
            return B_DsTaskBrokerage;
        }

        public void setB_DsTaskBrokerage(double B_DsTaskBrokerage) {
            this.B_DsTaskBrokerage = B_DsTaskBrokerage;
        }

        public double getB_OrderBrokerage() {
            return B_OrderBrokerage;
        }

        public void setB_OrderBrokerage(double B_OrderBrokerage) {
            this.B_OrderBrokerage = B_OrderBrokerage;
        }

        public double getDsTaskBrokerage_B() {
            return DsTaskBrokerage_B;
        }

        public void setDsTaskBrokerage_B(double DsTaskBrokerage_B) {
            this.DsTaskBrokerage_B = DsTaskBrokerage_B;
        }

        public double getOrderBrokerage_B() {
            return OrderBrokerage_B;
        }

        public void setOrderBrokerage_B(double OrderBrokerage_B) {
            this.OrderBrokerage_B = OrderBrokerage_B;
        }
    }
}
