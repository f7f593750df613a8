/*
 * Maps one paged order-list response with Gson, on three levels. The outer class holds Message,
 * Status, StatusCode and one Data object. Data holds the paging numbers and a Rows list, and each
 * Rows item holds a product name, image URL, express number, delivery type name, status and
 * number. Every field has @SerializedName and a wrapper type, so an absent value stays null rather
 * than becoming 0 or false. toString at each level includes the level below.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MineOrderInfo {

    @SerializedName("Data")
    private Data Data;
    @SerializedName("Message")
    private String Message;
    /**
     * Status and StatusCode are wrapper types, so they stay null when the response omits them.
     */
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;

    @Override
    public String toString() {
        return "MineOrderInfo{" +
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
     * This getter returns a Boolean that may be null, so using it directly in a condition unboxes
     * it and throws NullPointerException when Status was absent.
     */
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

    public Data getData() {
        return Data;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public static class Data {

        @SerializedName("CurrentPage")
        private Integer CurrentPage;
        @SerializedName("PageFilter")
        private Object PageFilter;
        @SerializedName("PageSize")
        private Integer PageSize;
        @SerializedName("TotalRows")
        private Integer TotalRows;
        /**
         * As with Data, the field and its element type share the name Rows.
         */
        @SerializedName("Rows")
        private List<Rows> Rows;

        /**
         * This method prints Rows before TotalRows, which is a different order from the field
         * declarations.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "CurrentPage=" + CurrentPage +
                    ", PageFilter=" + PageFilter +
                    ", PageSize=" + PageSize +
                    ", Rows=" + Rows +
                    ", TotalRows=" + TotalRows +
                    '}';
        }

        public Integer getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(Integer CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public Object getPageFilter() {
            return PageFilter;
        }

        public void setPageFilter(Object PageFilter) {
            this.PageFilter = PageFilter;
        }

        public Integer getPageSize() {
            return PageSize;
        }

        public void setPageSize(Integer PageSize) {
            this.PageSize = PageSize;
        }

        public Integer getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(Integer TotalRows) {
            this.TotalRows = TotalRows;
        }

        public List<Rows> getRows() {
            return Rows;
        }

        public void setRows(List<Rows> Rows) {
            this.Rows = Rows;
        }

        public static class Rows {

            @SerializedName("DeliveryTypeName")
            private String DeliveryTypeName;
            /**
             * ExpressNo is a String here, while MineSample.DataBean types its ExpressNo as Object.
             */
            @SerializedName("ExpressNo")
            private String ExpressNo;
            @SerializedName("ImageUrl")
            private String ImageUrl;
            @SerializedName("ProductName")
            private String ProductName;
            /**
             * Status and SysNo are Integer, so they stay null when absent. Comparing them with ==
             * checks object identity outside the small cached range, so equals or intValue after a
             * null check gives the numeric comparison.
             */
            @SerializedName("Status")
            private Integer Status;
            @SerializedName("SysNo")
            private Integer SysNo;

            @Override
            public String toString() {
                return "Rows{" +
                        "DeliveryTypeName='" + DeliveryTypeName + '\'' +
                        ", ExpressNo='" + ExpressNo + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", ProductName='" + ProductName + '\'' +
                        ", Status=" + Status +
                        ", SysNo=" + SysNo +
                        '}';
            }

            public String getDeliveryTypeName() {
                return DeliveryTypeName;
            }

            public void setDeliveryTypeName(String DeliveryTypeName) {
                this.DeliveryTypeName = DeliveryTypeName;
            }

            public String getExpressNo() {
                return ExpressNo;
            }

            public void setExpressNo(String ExpressNo) {
                this.ExpressNo = ExpressNo;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public Integer getStatus() {
                return Status;
            }

            public void setStatus(Integer Status) {
                this.Status = Status;
            }

            public Integer getSysNo() {
                return SysNo;
            }

            public void setSysNo(Integer SysNo) {
                this.SysNo = SysNo;
            }
        }
    }
}
