/*
 * Holds one paged reply listing talents: the Message, Status and StatusCode envelope, a DataBean
 * with paging numbers, and a list of RowsBean entries, one per talent. Each class only stores
 * values: setters overwrite fields and getters return them, with no checks or copying. toString
 * chains down the tree, so the outer string includes DataBean's, which includes the list, whose
 * toString calls each RowsBean's.
 */
package com.alex.yunzhubo.model;

import java.util.List;

/**
 * 描述：达人列表
 */

public class TalentListResult {

    /**
     * The primitive Status and StatusCode default to false and 0 until set. toString prints a null
     * Message or Data as the word null.
     */
    private String Message;
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "TalentListResult{" +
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
     * Paging numbers are stored exactly as set. Nothing checks that CurrentPage is positive, that
     * Rows has at most PageSize entries, or that TotalRows matches the list.
     */
    public static class DataBean {

        private int CurrentPage;
        /**
         * PageFilter is typed Object, so a caller must test its runtime type before use. toString
         * prints it through its own toString, or as null.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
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
         * Returns the stored list itself, so edits through it change this object. It is null until
         * setRows runs, so loops over it need a null check.
         */
        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> Rows) {
            this.Rows = Rows;
        }

        /**
         * Has the same fields as TalentDetails.DataBean, but the types of Experience and
         * RefuseReason are swapped, so mapping one into the other needs explicit conversion.
         */
        public static class RowsBean {

            private String Addrs;
            private int Age;
            private String Avatar;
            /**
             * BodyWeight and Height are doubles with no range check. toString prints them in
             * Java's default form, e.g. 50.0 for a whole value.
             */
            private double BodyWeight;
            private int BsAreaSysNo;
            /**
             * Experience is a String here and is printed without quotes, so in toString a null
             * value looks the same as the text null.
             */
            private String Experience;
            private String Features;
            private double Height;
            private int Id;
            /**
             * ImgAttachmentUrl and VideoAttachmentUrl are typed Object, so the caller must check
             * their runtime type before use.
             */
            private Object ImgAttachmentUrl;
            private String Name;
            private String PdCategoryName;
            private int PdCategorySysNo;
            private String Phone;
            private int Rank;
            /**
             * RefuseReason is an Object here, unlike in TalentDetails, and getRefuseReason returns
             * it uncast.
             */
            private Object RefuseReason;
            private String Sex;
            /**
             * This int Status is stored separately from the boolean Status of the outer reply.
             */
            private int Status;
            private Object VideoAttachmentUrl;

            @Override
            public String toString() {
                // Prints all nineteen fields of the row in declaration order. With many rows, the
                // outer toString grows with each of them.
                return "RowsBean{" +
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

            public String getExperience() {
                return Experience;
            }

            public void setExperience(String Experience) {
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
             * Id is a primitive int, so an unset Id cannot be told apart from an Id of 0.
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

            public int getRank() {
                return Rank;
            }

            /**
             * Rank is stored as given; this class does not derive any ordering of Rows from it.
             */
            public void setRank(int Rank) {
                this.Rank = Rank;
            }

            public Object getRefuseReason() {
                return RefuseReason;
            }

            public void setRefuseReason(Object RefuseReason) {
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
}
