/*
 * Models a status envelope whose Data list carries product entries: image, title, link,
 * commission, original price, coupon amount, and ordering and view counters. No field has
 * @SerializedName, so a field-name based mapper such as Gson would match JSON keys against the
 * capitalized names exactly as written. Primitive fields default to false, 0 or 0.0 when a key is
 * missing, so a missing value can't be told apart from a real zero.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class PackageDetails {
    private String Message;
    /**
     * isStatus follows the bean convention for a primitive boolean, so unlike MissionTypeResult
     * there is no null state for the flag.
     */
    private boolean Status;
    private int StatusCode;
    /**
     * May be null if the payload lacks Data, so callers iterating it need to check first.
     */
    private List<DataBean> Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * One product entry. It has no toString, so printing it shows only the default class name and
     * hash, and printing the envelope's list shows those too.
     */
    public static class DataBean {
        private int Id;
        private int CategorySysNo;
        private String ProductImage;
        private String Title;
        private String ProductLink;
        /**
         * ScriptUrl, CouponUrl and DsDealerMallProductStatistics are typed Object, so whatever
         * JSON value arrives is kept in a generic form. Callers have to inspect or cast it before
         * use.
         */
        private Object ScriptUrl;
        private Object CouponUrl;
        /**
         * The money amounts are doubles, so arithmetic on them carries binary rounding; for
         * example 0.1 + 0.2 gives 0.30000000000000004, which matters when subtracting CouponAmount
         * from OriginalPrice.
         */
        private double Commission;
        private double OriginalPrice;
        private double CouponAmount;
        private int DsDealerSysNo;
        private Object DsDealerMallProductStatistics;
        private int DsMallTypeSysNo;
        /**
         * DisplayOrder and ViewCount are plain ints stored as received, and nothing in this class
         * sorts or counts by them.
         */
        private int DisplayOrder;
        private int ViewCount;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getCategorySysNo() {
            return CategorySysNo;
        }

        public void setCategorySysNo(int categorySysNo) {
            CategorySysNo = categorySysNo;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public void setProductImage(String productImage) {
            ProductImage = productImage;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getProductLink() {
            return ProductLink;
        }

        public void setProductLink(String productLink) {
            ProductLink = productLink;
        }

        public Object getScriptUrl() {
            return ScriptUrl;
        }

        public void setScriptUrl(Object scriptUrl) {
            ScriptUrl = scriptUrl;
        }

        public Object getCouponUrl() {
            return CouponUrl;
        }

        public void setCouponUrl(Object couponUrl) {
            CouponUrl = couponUrl;
        }

        public double getCommission() {
            return Commission;
        }

        public void setCommission(double commission) {
            Commission = commission;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            OriginalPrice = originalPrice;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            CouponAmount = couponAmount;
        }

        public int getDsDealerSysNo() {
            return DsDealerSysNo;
        }

        public void setDsDealerSysNo(int dsDealerSysNo) {
            DsDealerSysNo = dsDealerSysNo;
        }

        public Object getDsDealerMallProductStatistics() {
            return DsDealerMallProductStatistics;
        }

        public void setDsDealerMallProductStatistics(Object dsDealerMallProductStatistics) {
            DsDealerMallProductStatistics = dsDealerMallProductStatistics;
        }

        public int getDsMallTypeSysNo() {
            return DsMallTypeSysNo;
        }

        public void setDsMallTypeSysNo(int dsMallTypeSysNo) {
            DsMallTypeSysNo = dsMallTypeSysNo;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            DisplayOrder = displayOrder;
        }

        public int getViewCount() {
            return ViewCount;
        }

        public void setViewCount(int viewCount) {
            ViewCount = viewCount;
        }
    }
}
