/*
 * Models a paged response on three levels, each reached through a field called Data. The outer
 * class holds Message, Status, StatusCode and a DataBeanX. DataBeanX holds four paging ints and a
 * list of DataBean. Each DataBean is one record of about twenty fields: customer, product, order,
 * address, sales and delivery numbers, names and image strings, a float price, a quantity and a
 * status. A record is reached through getData().getData().get(i), and either getData() may return
 * null. Each level overrides toString to include the level below.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class MineSample {

    private String Message;
    /**
     * As primitives these start as false and 0, so a missing value reads the same as a sent false
     * or 0.
     */
    private boolean Status;
    private int StatusCode;

    /**
     * This method uses Data, which is declared below it. That works because an instance field is
     * visible throughout its class.
     */
    @Override
    public String toString() {
        return "MineSample{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }

    /**
     * The outer Data is one DataBeanX object, not a list. The list sits one level down in
     * DataBeanX's own Data field.
     */
    private DataBeanX Data;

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

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    /**
     * DataBeanX wraps one page and has its own Data field, the record list. The same name
     * therefore appears at two depths, and the types differ, with DataBeanX outside and
     * List<DataBean> inside.
     */
    public static class DataBeanX {

        /**
         * All four paging values are ints that default to 0. Nothing here relates them to one
         * another or to the size of Data, and a page of 10 records can sit beside any PageTotal.
         */
        private int PageCount;
        private int PageIndex;
        private int PageSize;
        private int PageTotal;
        /**
         * The record list stays null until it is set. Code that loops over it must handle null and
         * empty lists separately.
         */
        private List<DataBean> Data;

        @Override
        public String toString() {
            return "DataBeanX{" +
                    "PageCount=" + PageCount +
                    ", PageIndex=" + PageIndex +
                    ", PageSize=" + PageSize +
                    ", PageTotal=" + PageTotal +
                    ", Data=" + Data +
                    '}';
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageTotal() {
            return PageTotal;
        }

        public void setPageTotal(int PageTotal) {
            this.PageTotal = PageTotal;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public void setData(List<DataBean> Data) {
            this.Data = Data;
        }

        /**
         * DataBean holds one record. Every int field defaults to 0 and every String or Object
         * field to null, so a partly filled record still returns values from all its getters.
         */
        public static class DataBean {

            private String CoverImage;
            private int CrCustomerSysNo;
            private String CreatedDate;
            private int DsDealerMallProductId;
            private int DsInspectionOrderId;
            /**
             * ExpressNo is typed Object and takes any value, so callers need a type check before
             * casting.
             */
            private Object ExpressNo;
            private int LgDeliveryTypeSysNo;
            private String Name;
            private String OrderNumber;
            private int OrderSourceSysNo;
            /**
             * OriginalPrice is a float, so a fractional price is stored as the nearest float
             * value. Float.toString prints the shortest decimal that maps back to it, so 19.99
             * prints as 19.99, although the stored value is not exactly 19.99.
             */
            private float OriginalPrice;
            private String ProductImage;
            /**
             * Qty is a primitive int and reads 0 when unset, the same as an explicit zero
             * quantity.
             */
            private int Qty;
            private int ReceiveAddressSysNo;
            private String Remarks;
            private int SalesSysNo;
            private int SalesType;
            private String ScriptUrl;
            private int Status;
            private String Title;

            /**
             * Most String fields are wrapped in quotes, so a null Name prints as Name='null'.
             * Title is concatenated without quotes and prints Title=null, and ExpressNo, an
             * Object, also prints unquoted.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "CoverImage='" + CoverImage + '\'' +
                        ", CrCustomerSysNo=" + CrCustomerSysNo +
                        ", CreatedDate='" + CreatedDate + '\'' +
                        ", DsDealerMallProductId=" + DsDealerMallProductId +
                        ", DsInspectionOrderId=" + DsInspectionOrderId +
                        ", ExpressNo=" + ExpressNo +
                        ", LgDeliveryTypeSysNo=" + LgDeliveryTypeSysNo +
                        ", Name='" + Name + '\'' +
                        ", OrderNumber='" + OrderNumber + '\'' +
                        ", OrderSourceSysNo=" + OrderSourceSysNo +
                        ", OriginalPrice=" + OriginalPrice +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", Qty=" + Qty +
                        ", ReceiveAddressSysNo=" + ReceiveAddressSysNo +
                        ", Remarks='" + Remarks + '\'' +
                        ", SalesSysNo=" + SalesSysNo +
                        ", SalesType=" + SalesType +
                        ", ScriptUrl='" + ScriptUrl + '\'' +
                        ", Status=" + Status +
                        ", Title=" + Title +
                        '}';
            }

            public String getCoverImage() {
                return CoverImage;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public int getCrCustomerSysNo() {
                return CrCustomerSysNo;
            }

            public void setCrCustomerSysNo(int CrCustomerSysNo) {
                this.CrCustomerSysNo = CrCustomerSysNo;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public int getDsDealerMallProductId() {
                return DsDealerMallProductId;
            }

            public void setDsDealerMallProductId(int DsDealerMallProductId) {
                this.DsDealerMallProductId = DsDealerMallProductId;
            }

            public int getDsInspectionOrderId() {
                return DsInspectionOrderId;
            }

            public void setDsInspectionOrderId(int DsInspectionOrderId) {
                this.DsInspectionOrderId = DsInspectionOrderId;
            }

            public Object getExpressNo() {
                return ExpressNo;
            }

            public void setExpressNo(Object ExpressNo) {
                this.ExpressNo = ExpressNo;
            }

            public int getLgDeliveryTypeSysNo() {
                return LgDeliveryTypeSysNo;
            }

            public void setLgDeliveryTypeSysNo(int LgDeliveryTypeSysNo) {
                this.LgDeliveryTypeSysNo = LgDeliveryTypeSysNo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getOrderNumber() {
                return OrderNumber;
            }

            public void setOrderNumber(String OrderNumber) {
                this.OrderNumber = OrderNumber;
            }

            public int getOrderSourceSysNo() {
                return OrderSourceSysNo;
            }

            public void setOrderSourceSysNo(int OrderSourceSysNo) {
                this.OrderSourceSysNo = OrderSourceSysNo;
            }

            /**
             * The getter returns the float unchanged. Arithmetic on it carries float precision,
             * about seven significant digits.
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

            public int getQty() {
                return Qty;
            }

            public void setQty(int Qty) {
                this.Qty = Qty;
            }

            public int getReceiveAddressSysNo() {
                return ReceiveAddressSysNo;
            }

            public void setReceiveAddressSysNo(int ReceiveAddressSysNo) {
                this.ReceiveAddressSysNo = ReceiveAddressSysNo;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String Remarks) {
                this.Remarks = Remarks;
            }

            public int getSalesSysNo() {
                return SalesSysNo;
            }

            public void setSalesSysNo(int SalesSysNo) {
                this.SalesSysNo = SalesSysNo;
            }

            public int getSalesType() {
                return SalesType;
            }

            public void setSalesType(int SalesType) {
                this.SalesType = SalesType;
            }

            public String getScriptUrl() {
                return ScriptUrl;
            }

            public void setScriptUrl(String ScriptUrl) {
                this.ScriptUrl = ScriptUrl;
            }

            /**
             * Status is a plain int code, and the class defines no constants or checks for its
             * values.
             */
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
        }
    }
}
