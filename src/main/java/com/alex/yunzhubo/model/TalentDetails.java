/*
 * Holds the reply for one talent's detail page: an envelope of Message, Status and StatusCode
 * around a single DataBean with the person's profile, category, area and review fields. Values
 * pass through setters and getters unchanged, with no validation or conversion. toString on the
 * outer object appends DataBean's own toString, so one call prints every field, with null ones
 * shown as the word null.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：达人信息详情页
 */

public class TalentDetails {

    /**
     * If no setter is called, Status stays false and StatusCode stays 0, and a caller cannot tell
     * that apart from a reply that set those values.
     */
    private String Message;
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "TalentDetails{" +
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
     * Mirrors TalentListResult.DataBean.RowsBean field for field, except that there Experience is
     * a String and RefuseReason an Object, while here the types are the other way round. Values
     * therefore cannot be copied between the two without a cast or conversion.
     */
    public static class DataBean {

        private String Addrs;
        private int Age;
        private String Avatar;
        /**
         * BodyWeight and Height are doubles and Age is an int. No range is enforced, so negative
         * or zero values are stored as given.
         */
        private double BodyWeight;
        private int BsAreaSysNo;
        /**
         * Experience, ImgAttachmentUrl and VideoAttachmentUrl are typed Object, so callers must
         * check the runtime type before using them; none is cast here.
         */
        private Object Experience;
        private String Features;
        private double Height;
        private int Id;
        private Object ImgAttachmentUrl;
        private String Name;
        private String PdCategoryName;
        private int PdCategorySysNo;
        private String Phone;
        private int Rank;
        private String RefuseReason;
        private String Sex;
        /**
         * This int Status is separate from the outer boolean Status; the two hold different values
         * and share only the name.
         */
        private int Status;
        private Object VideoAttachmentUrl;

        @Override
        public String toString() {
            // Only some fields are wrapped in single quotes. RefuseReason and Sex are Strings
            // printed without quotes, so an empty string shows as nothing between the label and
            // the next comma.
            return "DataBean{" +
                    "Addrs='" + Addrs + '\'' +
                    ", Age=" + Age +
                    ", Avatar='" + Avatar + '\'' +
                    ", BodyWeight=" + BodyWeight +
                    ", BsAreaSysNo=" + BsAreaSysNo +
                    ", Experience=" + Experience +
                    ", Features='" + Features + '\'' +
                    ", Height=" + Height +
                    ", Id=" + Id +
                    ", ImgAttachmentUrl=" + ImgAttachmentUrl +
                    ", Name='" + Name + '\'' +
                    ", PdCategoryName='" + PdCategoryName + '\'' +
                    ", PdCategorySysNo=" + PdCategorySysNo +
                    ", Phone='" + Phone + '\'' +
                    ", Rank=" + Rank +
                    ", RefuseReason=" + RefuseReason +
                    ", Sex=" + Sex +
                    ", Status=" + Status +
                    ", VideoAttachmentUrl=" + VideoAttachmentUrl +
                    '}';
        }

        public String getAddrs() {
            return Addrs;
        }

        public void setAddrs(String Addrs) {
            this.Addrs = Addrs;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public double getBodyWeight() {
            return BodyWeight;
        }

        public void setBodyWeight(double BodyWeight) {
            this.BodyWeight = BodyWeight;
        }

        public int getBsAreaSysNo() {
            return BsAreaSysNo;
        }

        public void setBsAreaSysNo(int BsAreaSysNo) {
            this.BsAreaSysNo = BsAreaSysNo;
        }

        public Object getExperience() {
            return Experience;
        }

        public void setExperience(Object Experience) {
            this.Experience = Experience;
        }

        public String getFeatures() {
            return Features;
        }

        public void setFeatures(String Features) {
            this.Features = Features;
        }

        public double getHeight() {
            return Height;
        }

        public void setHeight(double Height) {
            this.Height = Height;
        }

        public int getId() {
            return Id;
        }

        /**
         * Id is a primitive int, so an object whose setId was never called reports 0 rather than
         * null.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public Object getImgAttachmentUrl() {
            return ImgAttachmentUrl;
        }

        public void setImgAttachmentUrl(Object ImgAttachmentUrl) {
            this.ImgAttachmentUrl = ImgAttachmentUrl;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPdCategoryName() {
            return PdCategoryName;
        }

        public void setPdCategoryName(String PdCategoryName) {
            this.PdCategoryName = PdCategoryName;
        }

        public int getPdCategorySysNo() {
            return PdCategorySysNo;
        }

        public void setPdCategorySysNo(int PdCategorySysNo) {
            this.PdCategorySysNo = PdCategorySysNo;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        /**
         * Rank and Status are plain ints stored as given; no code here restricts their range.
         */
        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public String getRefuseReason() {
            return RefuseReason;
        }

        public void setRefuseReason(String RefuseReason) {
            this.RefuseReason = RefuseReason;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public Object getVideoAttachmentUrl() {
            return VideoAttachmentUrl;
        }

        public void setVideoAttachmentUrl(Object VideoAttachmentUrl) {
            this.VideoAttachmentUrl = VideoAttachmentUrl;
        }
    }
}
