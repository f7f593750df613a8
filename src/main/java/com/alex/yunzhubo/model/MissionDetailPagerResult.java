/*
 * Maps a JSON reply whose Data is a single record rather than a page. The envelope of Message,
 * Boolean Status and Integer StatusCode wraps one Data object holding the item's product, task and
 * display fields. @SerializedName pins every field to its JSON key, so Gson reads the fields by
 * those strings, and the getters and setters pass values through unchanged. All numbers and flags
 * are wrappers, so missing keys read as null. Compared with MissionDetail's Rows entries, Data
 * adds Images, SampleLink, TaskNotice, TaskProcess, Text and SellingPoint.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class MissionDetailPagerResult {

    /**
     * The envelope has no toString override, so printing it shows Object's default
     * class-name-and-hash form. Printing getData() shows the full field list instead.
     */
    @SerializedName("Message")
    private String Message;
    /**
     * null when the reply has no Status key. Boolean.TRUE.equals(getStatus()) treats that case as
     * false without unboxing.
     */
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * A single object, not a list. It is null when the key is missing or set to JSON null, so
     * check it before calling any getter on it.
     */
    @SerializedName("Data")
    private Data Data;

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
     * Static nested class with 31 fields and only the implicit no-argument constructor. Gson
     * instantiates it and then sets each field by reflection.
     */
    public static class Data {

        /**
         * Integer, so under Gson a JSON 7 or 7.0 stores 7, while 7.5 throws JsonSyntaxException
         * and fails the whole reply.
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
        /**
         * A single String, not a list. Under Gson, a JSON number or boolean in this key is kept as
         * its text form, while an array or object makes the parse fail. Nothing here splits the
         * value further.
         */
        @SerializedName("Images")
        private String Images;
        @SerializedName("IsDouyin")
        private Integer IsDouyin;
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
        @SerializedName("SampleLink")
        private String SampleLink;
        @SerializedName("Sex")
        private Integer Sex;
        /**
         * Integer here, while the envelope's Status under the same key name is a Boolean. The two
         * are read at different nesting levels.
         */
        @SerializedName("Status")
        private Integer Status;
        @SerializedName("TaskDesc")
        private String TaskDesc;
        @SerializedName("TaskLink")
        private String TaskLink;
        @SerializedName("TaskLinkType")
        private Integer TaskLinkType;
        /**
         * TaskNotice, TaskProcess and Text are stored exactly as received. Nothing here trims,
         * splits or parses them.
         */
        @SerializedName("TaskNotice")
        private String TaskNotice;
        @SerializedName("TaskProcess")
        private String TaskProcess;
        @SerializedName("Text")
        private String Text;
        @SerializedName("Title")
        private String Title;
        @SerializedName("TypeName")
        private String TypeName;
        @SerializedName("UseQuantity")
        private Integer UseQuantity;

        /**
         * Gson matches fields by key, not by position. SellingPoint sitting apart at the end
         * therefore affects only where toString prints it.
         */
        @SerializedName("SellingPoint")
        private String SellingPoint;

        /**
         * Prints all 31 fields. Strings are wrapped in single quotes, so a null string shows as
         * 'null', while a null wrapper shows as null.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "Amount=" + Amount +
                    ", CaClassId=" + CaClassId +
                    ", CoverPicture='" + CoverPicture + '\'' +
                    ", Fans=" + Fans +
                    ", Id=" + Id +
                    ", Images='" + Images + '\'' +
                    ", IsDouyin=" + IsDouyin +
                    ", IsReview=" + IsReview +
                    ", IsSample=" + IsSample +
                    ", IsSendBack=" + IsSendBack +
                    ", IsShowcase=" + IsShowcase +
                    ", Name='" + Name + '\'' +
                    ", ProductDesc='" + ProductDesc + '\'' +
                    ", ProductId=" + ProductId +
                    ", ProductImage='" + ProductImage + '\'' +
                    ", Quantity=" + Quantity +
                    ", Reason='" + Reason + '\'' +
                    ", Rule='" + Rule + '\'' +
                    ", SampleLink='" + SampleLink + '\'' +
                    ", Sex=" + Sex +
                    ", Status=" + Status +
                    ", TaskDesc='" + TaskDesc + '\'' +
                    ", TaskLink='" + TaskLink + '\'' +
                    ", TaskLinkType=" + TaskLinkType +
                    ", TaskNotice='" + TaskNotice + '\'' +
                    ", TaskProcess='" + TaskProcess + '\'' +
                    ", Text='" + Text + '\'' +
                    ", Title='" + Title + '\'' +
                    ", TypeName='" + TypeName + '\'' +
                    ", UseQuantity=" + UseQuantity +
                    ", SellingPoint='" + SellingPoint + '\'' +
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

        public String getImages() {
            return Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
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

        public void setName(String Name) {
            this.Name = Name;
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

        public String getSampleLink() {
            return SampleLink;
        }

        public void setSampleLink(String SampleLink) {
            this.SampleLink = SampleLink;
        }

        public Integer getSex() {
            return Sex;
        }

        public void setSex(Integer Sex) {
            this.Sex = Sex;
        }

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

        public String getTaskNotice() {
            return TaskNotice;
        }

        public void setTaskNotice(String TaskNotice) {
            this.TaskNotice = TaskNotice;
        }

        public String getTaskProcess() {
            return TaskProcess;
        }

        public void setTaskProcess(String TaskProcess) {
            this.TaskProcess = TaskProcess;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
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

        public Integer getUseQuantity() {
            return UseQuantity;
        }

        public void setUseQuantity(Integer UseQuantity) {
            this.UseQuantity = UseQuantity;
        }

        public String getSellingPoint() {
            return SellingPoint;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field.
         */
        public void setSellingPoint(String sellingPoint) {
            SellingPoint = sellingPoint;
        }
    }
}
