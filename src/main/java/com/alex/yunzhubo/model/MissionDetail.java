/*
 * Maps a JSON reply onto an envelope of Message, Boolean Status and Integer StatusCode that wraps
 * a Data page of counters plus a list of Rows records. Gson's @SerializedName pins each field to
 * its JSON key. When Gson reads a reply, it fills the fields by reflection, walking from the
 * envelope into Data and then into each Rows entry. The getters hand the values back untouched.
 * Every number and flag uses a wrapper type, so a key missing from the JSON leaves null rather
 * than 0 or false. Data and Rows are static nested classes, so Gson can build them without an
 * outer instance.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionDetail {

    /**
     * Each annotation repeats its field name. Renaming the Java field therefore keeps the same
     * JSON key, while editing the annotation string changes which key is read. It also overrides
     * any FieldNamingPolicy set on the Gson instance.
     */
    @SerializedName("Message")
    private String Message;
    /**
     * A wrapper, not a primitive: a missing key or a JSON null leaves null here. Code such as if
     * (getStatus()) would then throw NullPointerException while unboxing.
     */
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * The field and its type share the name Data. Java keeps type names and variable names apart,
     * so this compiles, and getData returns the nested class declared below.
     */
    @SerializedName("Data")
    private Data Data;

    /**
     * Calls into Data and every Rows entry, so a single call prints the entire parsed reply. With
     * many rows, the output can be long.
     */
    @Override
    public String toString() {
        return "MissionDetail{" +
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

    /**
     * Static nested class with only the implicit no-argument constructor. Gson creates it through
     * that constructor and then sets the fields directly.
     */
    public static class Data {

        @SerializedName("CurrentPage")
        private Integer CurrentPage;
        /**
         * Typed Object, so Gson's built-in handling decides the runtime type. A JSON object
         * becomes a LinkedTreeMap, an array an ArrayList, any number a Double, and text a String;
         * a boolean or null is kept as such.
         */
        @SerializedName("PageFilter")
        private Object PageFilter;
        @SerializedName("PageSize")
        private Integer PageSize;
        @SerializedName("TotalRows")
        private Integer TotalRows;
        /**
         * Gson builds an ArrayList for a JSON array. A missing key leaves null, while [] gives an
         * empty list, so callers need both checks before iterating.
         */
        @SerializedName("Rows")
        private List<Rows> Rows;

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

        public List<Rows> getRows() {
            return Rows;
        }

        public void setRows(List<Rows> Rows) {
            this.Rows = Rows;
        }

        public Integer getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(Integer TotalRows) {
            this.TotalRows = TotalRows;
        }

        /**
         * One record of the page. It carries the same keys as MissionContentList's RowsBean except
         * SampleLink, and adds CaClassId, IsReview, ProductDesc, Status and UseQuantity.
         */
        public static class Rows {

            /**
             * Integer rather than double. Under Gson, 12 or 12.0 in the JSON both give 12, but
             * 12.5 raises JsonSyntaxException and aborts the whole parse. MissionContentList keeps
             * the same key as a double.
             */
            @SerializedName("Amount")
            private Integer Amount;
            @SerializedName("CaClassId")
            private Integer CaClassId;
            @SerializedName("CoverPicture")
            private String CoverPicture;
            @SerializedName("Fans")
            private Integer Fans;
            @SerializedName("Id")
            private Integer Id;
            @SerializedName("IsDouyin")
            private Integer IsDouyin;
            /**
             * IsReview, like the other Is fields, is an Integer and not a Boolean, so a JSON true
             * or false in this key would not parse. Only numbers or null fit.
             */
            @SerializedName("IsReview")
            private Integer IsReview;
            @SerializedName("IsSample")
            private Integer IsSample;
            @SerializedName("IsSendBack")
            private Integer IsSendBack;
            @SerializedName("IsShowcase")
            private Integer IsShowcase;
            @SerializedName("Name")
            private String Name;
            @SerializedName("ProductDesc")
            private String ProductDesc;
            @SerializedName("ProductId")
            private Integer ProductId;
            @SerializedName("ProductImage")
            private String ProductImage;
            @SerializedName("Quantity")
            private Integer Quantity;
            @SerializedName("Reason")
            private String Reason;
            @SerializedName("Rule")
            private String Rule;
            @SerializedName("Sex")
            private Integer Sex;
            /**
             * The same key name as the envelope's Status, but an Integer here rather than a
             * Boolean. Gson binds by nesting level, so the two never mix.
             */
            @SerializedName("Status")
            private Integer Status;
            @SerializedName("TaskDesc")
            private String TaskDesc;
            @SerializedName("TaskLink")
            private String TaskLink;
            @SerializedName("TaskLinkType")
            private Integer TaskLinkType;
            @SerializedName("Title")
            private String Title;
            @SerializedName("TypeName")
            private String TypeName;
            /**
             * Stored independently of Quantity. Nothing in this class relates the two values or
             * checks one against the other.
             */
            @SerializedName("UseQuantity")
            private Integer UseQuantity;

            /**
             * Lists all 25 fields in declaration order. Unset wrappers and strings print as null.
             */
            @Override
            public String toString() {
                return "Rows{" +
                        "Amount=" + Amount +
                        ", CaClassId=" + CaClassId +
                        ", CoverPicture='" + CoverPicture + '\'' +
                        ", Fans=" + Fans +
                        ", Id=" + Id +
                        ", IsDouyin=" + IsDouyin +
                        ", IsReview=" + IsReview +
                        ", IsSample=" + IsSample +
                        ", IsSendBack=" + IsSendBack +
                        ", IsShowcase=" + IsShowcase +
                        ", Name=" + Name +
                        ", ProductDesc='" + ProductDesc + '\'' +
                        ", ProductId=" + ProductId +
                        ", ProductImage='" + ProductImage + '\'' +
                        ", Quantity=" + Quantity +
                        ", Reason=" + Reason +
                        ", Rule='" + Rule + '\'' +
                        ", Sex=" + Sex +
                        ", Status=" + Status +
                        ", TaskDesc='" + TaskDesc + '\'' +
                        ", TaskLink=" + TaskLink +
                        ", TaskLinkType=" + TaskLinkType +
                        ", Title='" + Title + '\'' +
                        ", TypeName='" + TypeName + '\'' +
                        ", UseQuantity=" + UseQuantity +
                        '}';
            }

            public Integer getAmount() {
                return Amount;
            }

            public void setAmount(Integer Amount) {
                this.Amount = Amount;
            }

            public Integer getCaClassId() {
                return CaClassId;
            }

            public void setCaClassId(Integer CaClassId) {
                this.CaClassId = CaClassId;
            }

            public String getCoverPicture() {
                return CoverPicture;
            }

            public void setCoverPicture(String CoverPicture) {
                this.CoverPicture = CoverPicture;
            }

            public Integer getFans() {
                return Fans;
            }

            public void setFans(Integer Fans) {
                this.Fans = Fans;
            }

            public Integer getId() {
                return Id;
            }

            public void setId(Integer Id) {
                this.Id = Id;
            }

            public Integer getIsDouyin() {
                return IsDouyin;
            }

            public void setIsDouyin(Integer IsDouyin) {
                this.IsDouyin = IsDouyin;
            }

            public Integer getIsReview() {
                return IsReview;
            }

            public void setIsReview(Integer IsReview) {
                this.IsReview = IsReview;
            }

            public Integer getIsSample() {
                return IsSample;
            }

            public void setIsSample(Integer IsSample) {
                this.IsSample = IsSample;
            }

            public Integer getIsSendBack() {
                return IsSendBack;
            }

            public void setIsSendBack(Integer IsSendBack) {
                this.IsSendBack = IsSendBack;
            }

            public Integer getIsShowcase() {
                return IsShowcase;
            }

            public void setIsShowcase(Integer IsShowcase) {
                this.IsShowcase = IsShowcase;
            }

            public String getName() {
                return Name;
            }

            /**
             * The parameter name differs only in case from the field, so the bare assignment still
             * writes the field.
             */
            public void setName(String name) {
                Name = name;
            }

            public String getProductDesc() {
                return ProductDesc;
            }

            public void setProductDesc(String ProductDesc) {
                this.ProductDesc = ProductDesc;
            }

            public Integer getProductId() {
                return ProductId;
            }

            public void setProductId(Integer ProductId) {
                this.ProductId = ProductId;
            }

            public String getProductImage() {
                return ProductImage;
            }

            public void setProductImage(String ProductImage) {
                this.ProductImage = ProductImage;
            }

            public Integer getQuantity() {
                return Quantity;
            }

            public void setQuantity(Integer Quantity) {
                this.Quantity = Quantity;
            }

            public String getReason() {
                return Reason;
            }

            public void setReason(String Reason) {
                this.Reason = Reason;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }

            public Integer getSex() {
                return Sex;
            }

            public void setSex(Integer Sex) {
                this.Sex = Sex;
            }

            /**
             * Returns an Integer. Comparing two of these with == tests identity, which only
             * happens to work inside the cached range -128 to 127. Use equals, or unbox after a
             * null check.
             */
            public Integer getStatus() {
                return Status;
            }

            public void setStatus(Integer Status) {
                this.Status = Status;
            }

            public String getTaskDesc() {
                return TaskDesc;
            }

            public void setTaskDesc(String TaskDesc) {
                this.TaskDesc = TaskDesc;
            }

            public String getTaskLink() {
                return TaskLink;
            }

            public void setTaskLink(String TaskLink) {
                this.TaskLink = TaskLink;
            }

            public Integer getTaskLinkType() {
                return TaskLinkType;
            }

            public void setTaskLinkType(Integer TaskLinkType) {
                this.TaskLinkType = TaskLinkType;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            /**
             * null when the key is absent. Unboxing it for arithmetic, such as Quantity minus
             * UseQuantity, needs a null check on both values first.
             */
            public Integer getUseQuantity() {
                return UseQuantity;
            }

            public void setUseQuantity(Integer UseQuantity) {
                this.UseQuantity = UseQuantity;
            }
        }
    }
}
