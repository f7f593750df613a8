/*
 * Holds one parsed response made of a status envelope (Message, Status, StatusCode) and a Data
 * payload that groups page counters, a PageFilterBean and a Rows list of product records. Every
 * class here is a plain mutable holder: each getter returns the field as stored and each setter
 * overwrites it with no checks. Fields that are never set keep Java defaults of 0, false or null.
 * The toString overrides chain downward, so printing a HotItem prints the envelope, the DataBean
 * and every RowsBean in Rows.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class HotItem {

    /**
     * Null until set. toString wraps it in single quotes, so a null prints as Message='null' with
     * the quotes kept.
     */
    private String Message;
    /**
     * Primitive boolean, so a response that never sets it reads as false. isStatus cannot tell a
     * missing value from an explicit false.
     */
    private boolean Status;
    private int StatusCode;
    /**
     * Null until set, so a chain such as getData().getRows() throws NullPointerException unless
     * the caller checks for null first.
     */
    private DataBean Data;

    /**
     * Builds a one-line debug string by concatenation. Data is expanded through DataBean.toString,
     * and a null Data prints as the word null without failing.
     */
    @Override
    public String toString() {
        return "HotItem{" +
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

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Groups three int counters, a PageFilterBean and the Rows list. Nothing checks these values
     * against each other, so Rows.size() is not kept in line with PageSize or TotalRows.
     */
    public static class DataBean {

        private int CurrentPage;
        /**
         * PageFilterBean does not override toString, so DataBean.toString shows this field as the
         * default class name and hash code, not its contents.
         */
        private PageFilterBean PageFilter;
        private int PageSize;
        private int TotalRows;
        /**
         * Starts as null, which is distinct from an empty list, so code that loops over getRows
         * must handle both cases.
         */
        private List<RowsBean> Rows;

        /**
         * The Rows list prints each element through RowsBean.toString, so one call on a full page
         * can produce a very long string.
         */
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

        public PageFilterBean getPageFilter() {
            return PageFilter;
        }

        public void setPageFilter(PageFilterBean PageFilter) {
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

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * DataBean.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Has the same twenty field names as RowsBean, but its money fields are double where
         * RowsBean uses float. CouponUrl, ProductImage, ProductLink, ScriptUrl and Title are typed
         * Object here, so their runtime type depends on whatever was assigned.
         */
        public static class PageFilterBean {

            private int AddShowCase;
            private int CategorySysNo;
            private int Comments;
            private double Commission;
            private double CouponAmount;
            /**
             * Typed Object, so check the runtime type before casting; a direct cast to String
             * throws ClassCastException if something else is stored.
             */
            private Object CouponUrl;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;
            private int Favorites;
            private int Id;
            private int Liking;
            private double OriginalPrice;
            /**
             * Object here, while the matching field in RowsBean is a String, so values cannot be
             * passed between the two beans without a cast.
             */
            private Object ProductImage;
            private Object ProductLink;
            private int Sales;
            private Object ScriptUrl;
            private int Share;
            private Object Title;
            private int ViewCount;

            public int getAddShowCase() {
                return AddShowCase;
            }

            public void setAddShowCase(int AddShowCase) {
                this.AddShowCase = AddShowCase;
            }

            public int getCategorySysNo() {
                return CategorySysNo;
            }

            public void setCategorySysNo(int CategorySysNo) {
                this.CategorySysNo = CategorySysNo;
            }

            public int getComments() {
                return Comments;
            }

            public void setComments(int Comments) {
                this.Comments = Comments;
            }

            /**
             * A double holds about 15 to 17 significant digits. Putting this value into RowsBean's
             * float Commission needs an explicit cast and narrows it.
             */
            public double getCommission() {
                return Commission;
            }

            public void setCommission(double Commission) {
                this.Commission = Commission;
            }

            public double getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(double CouponAmount) {
                this.CouponAmount = CouponAmount;
            }

            public Object getCouponUrl() {
                return CouponUrl;
            }

            public void setCouponUrl(Object CouponUrl) {
                this.CouponUrl = CouponUrl;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public int getDsDealerSysNo() {
                return DsDealerSysNo;
            }

            public void setDsDealerSysNo(int DsDealerSysNo) {
                this.DsDealerSysNo = DsDealerSysNo;
            }

            public int getDsMallTypeSysNo() {
                return DsMallTypeSysNo;
            }

            public void setDsMallTypeSysNo(int DsMallTypeSysNo) {
                this.DsMallTypeSysNo = DsMallTypeSysNo;
            }

            public int getFavorites() {
                return Favorites;
            }

            public void setFavorites(int Favorites) {
                this.Favorites = Favorites;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getLiking() {
                return Liking;
            }

            public void setLiking(int Liking) {
                this.Liking = Liking;
            }

            public double getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(double OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public Object getProductImage() {
                return ProductImage;
            }

            public void setProductImage(Object ProductImage) {
                this.ProductImage = ProductImage;
            }

            public Object getProductLink() {
                return ProductLink;
            }

            public void setProductLink(Object ProductLink) {
                this.ProductLink = ProductLink;
            }

            public int getSales() {
                return Sales;
            }

            public void setSales(int Sales) {
                this.Sales = Sales;
            }

            public Object getScriptUrl() {
                return ScriptUrl;
            }

            public void setScriptUrl(Object ScriptUrl) {
                this.ScriptUrl = ScriptUrl;
            }

            public int getShare() {
                return Share;
            }

            public void setShare(int Share) {
                this.Share = Share;
            }

            public Object getTitle() {
                return Title;
            }

            public void setTitle(Object Title) {
                this.Title = Title;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }
        }

        /**
         * One product record in Rows. The money fields are float, so a value such as 19.99 is
         * stored as the nearest float. Float.toString prints it as 19.99, but widening it to
         * double gives 19.989999771118164.
         */
        public static class RowsBean {

            private int AddShowCase;
            private int CategorySysNo;
            private int Comments;
            /**
             * Typed float, not double: assigning a double here needs an explicit cast, and any
             * arithmetic with a double operand produces a double result.
             */
            private float Commission;
            private float CouponAmount;
            private Object CouponUrl;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;
            private int Favorites;
            private int Id;
            private int Liking;
            private float OriginalPrice;
            /**
             * A String here but an Object in PageFilterBean, so code that reads both beans needs
             * separate handling for this field.
             */
            private String ProductImage;
            private String ProductLink;
            private int Sales;
            /**
             * Typed Object, as in PageFilterBean, unlike the String fields around it; check its
             * runtime type before casting.
             */
            private Object ScriptUrl;
            private int Share;
            private String Title;
            private int ViewCount;

            /**
             * String fields are wrapped in single quotes, and the Object fields print through
             * their own toString. A null in any field prints as null without failing.
             */
            @Override
            public String toString() {
                return "RowsBean{" +
                        "AddShowCase=" + AddShowCase +
                        ", CategorySysNo=" + CategorySysNo +
                        ", Comments=" + Comments +
                        ", Commission=" + Commission +
                        ", CouponAmount=" + CouponAmount +
                        ", CouponUrl=" + CouponUrl +
                        ", DisplayOrder=" + DisplayOrder +
                        ", DsDealerSysNo=" + DsDealerSysNo +
                        ", DsMallTypeSysNo=" + DsMallTypeSysNo +
                        ", Favorites=" + Favorites +
                        ", Id=" + Id +
                        ", Liking=" + Liking +
                        ", OriginalPrice=" + OriginalPrice +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", ProductLink='" + ProductLink + '\'' +
                        ", Sales=" + Sales +
                        ", ScriptUrl=" + ScriptUrl +
                        ", Share=" + Share +
                        ", Title='" + Title + '\'' +
                        ", ViewCount=" + ViewCount +
                        '}';
            }

            public int getAddShowCase() {
                return AddShowCase;
            }

            public void setAddShowCase(int AddShowCase) {
                this.AddShowCase = AddShowCase;
            }

            public int getCategorySysNo() {
                return CategorySysNo;
            }

            public void setCategorySysNo(int CategorySysNo) {
                this.CategorySysNo = CategorySysNo;
            }

            public int getComments() {
                return Comments;
            }

            public void setComments(int Comments) {
                this.Comments = Comments;
            }

            public float getCommission() {
                return Commission;
            }

            public void setCommission(float Commission) {
                this.Commission = Commission;
            }

            public float getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(float CouponAmount) {
                this.CouponAmount = CouponAmount;
            }

            public Object getCouponUrl() {
                return CouponUrl;
            }

            public void setCouponUrl(Object CouponUrl) {
                this.CouponUrl = CouponUrl;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public int getDsDealerSysNo() {
                return DsDealerSysNo;
            }

            public void setDsDealerSysNo(int DsDealerSysNo) {
                this.DsDealerSysNo = DsDealerSysNo;
            }

            public int getDsMallTypeSysNo() {
                return DsMallTypeSysNo;
            }

            public void setDsMallTypeSysNo(int DsMallTypeSysNo) {
                this.DsMallTypeSysNo = DsMallTypeSysNo;
            }

            public int getFavorites() {
                return Favorites;
            }

            public void setFavorites(int Favorites) {
                this.Favorites = Favorites;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getLiking() {
                return Liking;
            }

            public void setLiking(int Liking) {
                this.Liking = Liking;
            }

            /**
             * Adding the result to a double widens it, so 19.99f becomes 19.989999771118164 in
             * that sum.
             */
            public float getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(float OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public String getProductLink() {
                return ProductLink;
            }

            public void setProductLink(String ProductLink) {
                this.ProductLink = ProductLink;
            }

            public int getSales() {
                return Sales;
            }

            public void setSales(int Sales) {
                this.Sales = Sales;
            }

            public Object getScriptUrl() {
                return ScriptUrl;
            }

            public void setScriptUrl(Object ScriptUrl) {
                this.ScriptUrl = ScriptUrl;
            }

            public int getShare() {
                return Share;
            }

            public void setShare(int Share) {
                this.Share = Share;
            }

            /**
             * Returns null when the field was never set, because String fields do not default to
             * an empty string.
             */
            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int ViewCount) {
                this.ViewCount = ViewCount;
            }
        }
    }
}
