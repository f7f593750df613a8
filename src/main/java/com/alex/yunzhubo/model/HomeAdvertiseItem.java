/*
 * Models a page of product items inside the Message, Status and StatusCode envelope. DataBean
 * holds the paging numbers, an untyped PageFilter and the Rows list. Each RowsBean describes one
 * product with a title, float prices, image and link strings, two untyped URL fields and a set of
 * int counters and ids. The classes only store and return values: nothing here sorts by
 * DisplayOrder, does price arithmetic or checks that TotalRows matches the list size.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class HomeAdvertiseItem {
    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * Null until set; read getData() and then getRows() with null checks, since either level may
     * be absent.
     */
    private DataBean Data;

    @Override
    public String toString() {
        return "HomeAdvertiseItem{" +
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
         * Typed Object, so no shape is fixed: whatever value is stored comes back unchanged, and a
         * caller must test it with instanceof before casting.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
        /**
         * getRows hands out this list itself, not a copy, so removing an item through it also
         * removes it from this bean.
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

        /**
         * PageSize and CurrentPage are stored as received; no page count is derived from them
         * here.
         */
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
         * Static nested inside another static nested class, so it is built as new
         * HomeAdvertiseItem.DataBean.RowsBean() with no outer instance.
         */
        public static class RowsBean {
            private int Id;
            private String Title;
            /**
             * Prices and commission are floats, which keep about seven significant digits. For
             * example, 19.99f is stored as about 19.9899998 but Float.toString prints 19.99.
             * Adding many such values drifts, so round before showing totals.
             */
            private float OriginalPrice;
            private float CouponAmount;
            /**
             * Object-typed like ScriptUrl, so whatever value is stored comes back as-is, possibly
             * null. String.valueOf on a null Object returns the text null, so check for null
             * before converting.
             */
            private Object CouponUrl;
            /**
             * Inside RowsBean, the simple name Commission in an expression means this float, not
             * the Commission class in the same package; that class needs its full name there.
             */
            private float Commission;
            /**
             * These int counters default to 0, so a missing count and a real zero look alike.
             */
            private int Sales;
            private String ProductImage;
            private String ProductLink;
            private Object ScriptUrl;
            private int Share;
            private int AddShowCase;
            private int ViewCount;
            private int Favorites;
            private int Comments;
            private int Liking;
            /**
             * Ids such as CategorySysNo, DsDealerSysNo and DsMallTypeSysNo are stored as given;
             * nothing here looks them up or checks that they exist.
             */
            private int CategorySysNo;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;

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

            /**
             * Accessors follow the same alphabetical order as toString rather than the field
             * order.
             */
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

            /**
             * Id is kept apart from the SysNo values, and two rows are not compared by it, since
             * the class keeps Object's equals and hashCode.
             */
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
