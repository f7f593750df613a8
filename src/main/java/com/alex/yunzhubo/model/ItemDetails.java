/*
 * Holds one parsed detail response: a Message, Status and StatusCode envelope that wraps a
 * DataBean. DataBean bundles a JsonDataBean of ten String fields, a ProductDesc string, one
 * DsDealerMallProductBean record, one DsInspectionClaimBean of counts, a boolean flag and a list
 * of DsDealerMallProductImageBean entries. Every class is a mutable holder whose getters return
 * fields as stored and whose setters overwrite them with no checks. Each class overrides toString,
 * so printing an ItemDetails prints the whole nested tree.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class ItemDetails {

    private String Message;
    /**
     * Primitive boolean, so an unset Status reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean Status;
    private int StatusCode;
    /**
     * Null until set, so chains such as getData().getJsonData() throw NullPointerException when it
     * is missing.
     */
    private DataBean Data;

    /**
     * Concatenates the envelope with DataBean.toString; a null Data prints as null.
     */
    @Override
    public String toString() {
        return "ItemDetails{" +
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
     * The nested object fields and the image list all start as null, not empty, so readers must
     * check them before chaining into them.
     */
    public static class DataBean {

        private JsonDataBean JsonData;
        private String ProductDesc;
        private DsDealerMallProductBean DsDealerMallProduct;
        private DsInspectionClaimBean DsInspectionClaim;
        /**
         * Primitive boolean, so it reads false both when unset and when set to false. Its
         * accessors are isIsDouYinLink and setIsDouYinLink.
         */
        private boolean IsDouYinLink;
        private List<DsDealerMallProductImageBean> DsDealerMallProductImage;

        /**
         * ProductDesc is single-quoted, and the nested beans print through their own toString
         * overrides. The image list prints each element through
         * DsDealerMallProductImageBean.toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "JsonData=" + JsonData +
                    ", ProductDesc='" + ProductDesc + '\'' +
                    ", DsDealerMallProduct=" + DsDealerMallProduct +
                    ", DsInspectionClaim=" + DsInspectionClaim +
                    ", IsDouYinLink=" + IsDouYinLink +
                    ", DsDealerMallProductImage=" + DsDealerMallProductImage +
                    '}';
        }

        public JsonDataBean getJsonData() {
            return JsonData;
        }

        public void setJsonData(JsonDataBean JsonData) {
            this.JsonData = JsonData;
        }

        public String getProductDesc() {
            return ProductDesc;
        }

        public void setProductDesc(String ProductDesc) {
            this.ProductDesc = ProductDesc;
        }

        public DsDealerMallProductBean getDsDealerMallProduct() {
            return DsDealerMallProduct;
        }

        public void setDsDealerMallProduct(DsDealerMallProductBean DsDealerMallProduct) {
            this.DsDealerMallProduct = DsDealerMallProduct;
        }

        public DsInspectionClaimBean getDsInspectionClaim() {
            return DsInspectionClaim;
        }

        public void setDsInspectionClaim(DsInspectionClaimBean DsInspectionClaim) {
            this.DsInspectionClaim = DsInspectionClaim;
        }

        public boolean isIsDouYinLink() {
            return IsDouYinLink;
        }

        public void setIsDouYinLink(boolean IsDouYinLink) {
            this.IsDouYinLink = IsDouYinLink;
        }

        /**
         * Returns the stored list itself, which may be null; changes made through it affect this
         * DataBean.
         */
        public List<DsDealerMallProductImageBean> getDsDealerMallProductImage() {
            return DsDealerMallProductImage;
        }

        public void setDsDealerMallProductImage(List<DsDealerMallProductImageBean> DsDealerMallProductImage) {
            this.DsDealerMallProductImage = DsDealerMallProductImage;
        }

        /**
         * Ten String fields, all null until set. toString prints each one in single quotes, so an
         * unset field shows as 'null'.
         */
        public static class JsonDataBean {

            private String Effect;
            private String Endorsement;
            private String Highlights;
            private String Logistics;
            private String PeopleSuitble;
            private String Product;
            private String Shop;
            private String ShopLogo;
            private String ShopName;
            private String Support;

            @Override
            public String toString() {
                return "JsonDataBean{" +
                        "Effect='" + Effect + '\'' +
                        ", Endorsement='" + Endorsement + '\'' +
                        ", Highlights='" + Highlights + '\'' +
                        ", Logistics='" + Logistics + '\'' +
                        ", PeopleSuitble='" + PeopleSuitble + '\'' +
                        ", Product='" + Product + '\'' +
                        ", Shop='" + Shop + '\'' +
                        ", ShopLogo='" + ShopLogo + '\'' +
                        ", ShopName='" + ShopName + '\'' +
                        ", Support='" + Support + '\'' +
                        '}';
            }

            public String getEffect() {
                return Effect;
            }

            public void setEffect(String Effect) {
                this.Effect = Effect;
            }

            public String getEndorsement() {
                return Endorsement;
            }

            public void setEndorsement(String Endorsement) {
                this.Endorsement = Endorsement;
            }

            public String getHighlights() {
                return Highlights;
            }

            public void setHighlights(String Highlights) {
                this.Highlights = Highlights;
            }

            public String getLogistics() {
                return Logistics;
            }

            public void setLogistics(String Logistics) {
                this.Logistics = Logistics;
            }

            public String getPeopleSuitble() {
                return PeopleSuitble;
            }

            public void setPeopleSuitble(String PeopleSuitble) {
                this.PeopleSuitble = PeopleSuitble;
            }

            public String getProduct() {
                return Product;
            }

            public void setProduct(String Product) {
                this.Product = Product;
            }

            public String getShop() {
                return Shop;
            }

            public void setShop(String Shop) {
                this.Shop = Shop;
            }

            public String getShopLogo() {
                return ShopLogo;
            }

            public void setShopLogo(String ShopLogo) {
                this.ShopLogo = ShopLogo;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getSupport() {
                return Support;
            }

            public void setSupport(String Support) {
                this.Support = Support;
            }
        }

        /**
         * Shares many field names with HotItem's RowsBean but not AddShowCase, Comments,
         * Favorites, Liking, Sales or Share. It uses double for money fields and String for
         * ScriptUrl, while CouponUrl stays Object.
         */
        public static class DsDealerMallProductBean {

            private int CategorySysNo;
            private double Commission;
            private double CouponAmount;
            /**
             * Typed Object, so toString prints it without quotes, and any cast needs a runtime
             * type check first.
             */
            private Object CouponUrl;
            private int DisplayOrder;
            private int DsDealerSysNo;
            private int DsMallTypeSysNo;
            private int Id;
            private double OriginalPrice;
            private String ProductImage;
            private String ProductLink;
            /**
             * A String here, unlike the Object ScriptUrl in HotItem's beans, so values cannot move
             * between them without conversion.
             */
            private String ScriptUrl;
            private String Title;
            private int ViewCount;

            /**
             * Numbers print in Java's default form, so a double OriginalPrice of 20 prints as
             * 20.0. String fields are single-quoted.
             */
            @Override
            public String toString() {
                return "DsDealerMallProductBean{" +
                        "CategorySysNo=" + CategorySysNo +
                        ", Commission=" + Commission +
                        ", CouponAmount=" + CouponAmount +
                        ", CouponUrl=" + CouponUrl +
                        ", DisplayOrder=" + DisplayOrder +
                        ", DsDealerSysNo=" + DsDealerSysNo +
                        ", DsMallTypeSysNo=" + DsMallTypeSysNo +
                        ", Id=" + Id +
                        ", OriginalPrice=" + OriginalPrice +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", ProductLink='" + ProductLink + '\'' +
                        ", ScriptUrl='" + ScriptUrl + '\'' +
                        ", Title='" + Title + '\'' +
                        ", ViewCount=" + ViewCount +
                        '}';
            }

            public int getCategorySysNo() {
                return CategorySysNo;
            }

            public void setCategorySysNo(int CategorySysNo) {
                this.CategorySysNo = CategorySysNo;
            }

            /**
             * Returns 0.0 when the field was never set, which cannot be told apart from a real
             * zero.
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

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public double getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(double OriginalPrice) {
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

            public String getScriptUrl() {
                return ScriptUrl;
            }

            public void setScriptUrl(String ScriptUrl) {
                this.ScriptUrl = ScriptUrl;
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

        /**
         * Holds six int fields that default to 0 and ShootingRequirements, which is typed Object.
         */
        public static class DsInspectionClaimBean {

            private int ContentDuration;
            private int DsDealerMallProductId;
            private int FansQty;
            private int LikeQty;
            private int SamplesQty;
            /**
             * Typed Object, so both its content and its toString output depend on the runtime type
             * assigned; a null prints as null.
             */
            private Object ShootingRequirements;
            private int WorksQty;

            /**
             * Prints every value unquoted, including ShootingRequirements.
             */
            @Override
            public String toString() {
                return "DsInspectionClaimBean{" +
                        "ContentDuration=" + ContentDuration +
                        ", DsDealerMallProductId=" + DsDealerMallProductId +
                        ", FansQty=" + FansQty +
                        ", LikeQty=" + LikeQty +
                        ", SamplesQty=" + SamplesQty +
                        ", ShootingRequirements=" + ShootingRequirements +
                        ", WorksQty=" + WorksQty +
                        '}';
            }

            public int getContentDuration() {
                return ContentDuration;
            }

            public void setContentDuration(int ContentDuration) {
                this.ContentDuration = ContentDuration;
            }

            public int getDsDealerMallProductId() {
                return DsDealerMallProductId;
            }

            public void setDsDealerMallProductId(int DsDealerMallProductId) {
                this.DsDealerMallProductId = DsDealerMallProductId;
            }

            public int getFansQty() {
                return FansQty;
            }

            public void setFansQty(int FansQty) {
                this.FansQty = FansQty;
            }

            public int getLikeQty() {
                return LikeQty;
            }

            public void setLikeQty(int LikeQty) {
                this.LikeQty = LikeQty;
            }

            public int getSamplesQty() {
                return SamplesQty;
            }

            public void setSamplesQty(int SamplesQty) {
                this.SamplesQty = SamplesQty;
            }

            public Object getShootingRequirements() {
                return ShootingRequirements;
            }

            public void setShootingRequirements(Object ShootingRequirements) {
                this.ShootingRequirements = ShootingRequirements;
            }

            public int getWorksQty() {
                return WorksQty;
            }

            public void setWorksQty(int WorksQty) {
                this.WorksQty = WorksQty;
            }
        }

        /**
         * One image entry. The DataBean list keeps these in whatever order they were added;
         * nothing here sorts them by DisplayOrder.
         */
        public static class DsDealerMallProductImageBean {

            private int DisplayOrder;
            private int DsDealerMallProductId;
            private String ImageUrl;
            /**
             * An int here, while the envelope's Status is a boolean; the two fields are unrelated
             * despite sharing a name.
             */
            private int Status;

            /**
             * ImageUrl is single-quoted, and the three ints print as plain numbers.
             */
            @Override
            public String toString() {
                return "DsDealerMallProductImageBean{" +
                        "DisplayOrder=" + DisplayOrder +
                        ", DsDealerMallProductId=" + DsDealerMallProductId +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", Status=" + Status +
                        '}';
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public int getDsDealerMallProductId() {
                return DsDealerMallProductId;
            }

            public void setDsDealerMallProductId(int DsDealerMallProductId) {
                this.DsDealerMallProductId = DsDealerMallProductId;
            }

            /**
             * Returns null when the field was never set; no empty-string default is applied.
             */
            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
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
