/*
 * Holds a paged list of product rows as a three-level tree of mutable beans. HomeContent carries a
 * message, a status flag, a status code and one DataBean. DataBean carries paging numbers and a
 * list of RowsBean, and each RowsBean carries one product's counts, prices, image, link and title.
 * Values go in through setters and come out through getters, which store and return the exact
 * references given, so lists and nested beans are shared with callers rather than copied. Each
 * level's toString calls into the next, so printing the root prints the whole tree; no setter
 * checks its argument and no call order is required.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * No constructor or initializer sets any field, so a new instance has Message and Data null,
 * Status false and StatusCode 0. Readers of Data must allow for null until setData runs.
 */
public class HomeContent {

    private String Message;
    private boolean Status;
    /**
     * StatusCode and Status are stored independently, and nothing here keeps them consistent, so
     * Status may be true alongside any code value.
     */
    private int StatusCode;
    private DataBean Data;

    /**
     * String concatenation prints null references as null and renders Data through
     * DataBean.toString. For a new instance the result is HomeContent{Message='null',
     * Status=false, StatusCode=0, Data=null}.
     */
    @Override
    public String toString() {
        return "HomeContent{" +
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
     * The boolean getter uses the is prefix, per the JavaBeans naming rule for boolean properties.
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

    /**
     * Returns the stored DataBean itself, so changes made through the result show up in this
     * object.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without a HomeContent instance. It holds one page
     * of RowsBean plus the paging numbers.
     */
    public static class DataBean {

        private int CurrentPage;
        /**
         * Typed as Object, so any value can be stored; toString prints it through its own
         * toString, without quotes.
         */
        private Object PageFilter;
        private int PageSize;
        /**
         * PageSize, CurrentPage and TotalRows are plain ints with no checks. Nothing here ties
         * Rows.size() to PageSize or derives a page count from TotalRows.
         */
        private int TotalRows;
        private List<RowsBean> Rows;

        /**
         * Rows is concatenated through the list's own toString. For the standard JDK lists that
         * renders each element with RowsBean.toString inside square brackets, e.g. [RowsBean{...},
         * RowsBean{...}], so the output grows with the row count.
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

        /**
         * Returns the live list, not a copy: adding or removing through it changes this bean. It
         * is null until setRows is called.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        /**
         * Keeps the caller's list reference as given, so later changes the caller makes to that
         * list appear here too.
         */
        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Static nested class for one product row. Until set, the int counts are 0, the float
         * prices are 0.0, and the String and Object fields are null.
         */
        public static class RowsBean {

            private int AddShowCase;
            private int CategorySysNo;
            private int Comments;
            /**
             * Commission, CouponAmount and OriginalPrice are float, so fractional amounts fit but
             * only approximately, with about seven significant digits. For example, 19.99 is not
             * stored exactly.
             */
            private float Commission;
            private float CouponAmount;
            /**
             * CouponUrl and ScriptUrl are Object, while ProductLink and ProductImage are String;
             * the Object fields accept any value.
             */
            private Object CouponUrl;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;
            private int Favorites;
            private int Id;
            private int Liking;
            private float OriginalPrice;
            private String ProductImage;
            private String ProductLink;
            private int Sales;
            private Object ScriptUrl;
            private int Share;
            private String Title;
            private int ViewCount;

            /**
             * Wraps only the String fields ProductImage, ProductLink and Title in single quotes.
             * Object fields such as CouponUrl print bare, so a null shows as 'null' in the first
             * case and null in the second.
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
