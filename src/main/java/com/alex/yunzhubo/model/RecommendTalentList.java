/*
 * Models a paged response in which the envelope's Data is a single page object rather than a list.
 * The page holds the current page number, the page size, a total row count, an untyped filter and
 * the rows of that page. Each row describes one person profile: address, age, avatar, body
 * measurements, area and category numbers, experience and features text, rank, status and optional
 * attachment links. toString cascades from envelope to page to every row, and nothing in these
 * classes computes or validates any value.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class RecommendTalentList {

    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * Unlike the other envelopes in this package, Data is one object rather than a list. Reading
     * getData().getRows() therefore needs both Data and Rows to be non-null.
     */
    private DataBean Data;

    @Override
    public String toString() {
        return "RecommendTalentList{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    /**
     * CurrentPage, PageSize and TotalRows are stored independently. A caller deriving a page count
     * would use TotalRows and PageSize, for example 45 rows at 10 per page giving (45 + 9) / 10 =
     * 5 pages, and must guard against a PageSize of 0.
     */
    public static class DataBean {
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

        private int CurrentPage;
        /**
         * PageFilter is typed Object, so it keeps any JSON shape, and toString prints it unquoted.
         */
        private Object PageFilter;
        private int PageSize;
        private int TotalRows;
        /**
         * Rows holds one page as sent. Nothing here checks that its size matches PageSize or stays
         * within TotalRows.
         */
        private List<RowsBean> Rows;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            CurrentPage = currentPage;
        }

        public Object getPageFilter() {
            return PageFilter;
        }

        public void setPageFilter(Object pageFilter) {
            PageFilter = pageFilter;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public void setTotalRows(int totalRows) {
            TotalRows = totalRows;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> rows) {
            Rows = rows;
        }

        /**
         * One profile row. BodyWeight and Height are doubles, so fractional measurements survive,
         * while SubmitMaster uses ints for fields of the same names.
         */
        public static class RowsBean {
            @Override
            public String toString() {
                return "RowsBean{" +
                        "Addrs='" + Addrs + '\'' +
                        ", Age=" + Age +
                        ", Avatar='" + Avatar + '\'' +
                        ", BodyWeight=" + BodyWeight +
                        ", BsAreaSysNo=" + BsAreaSysNo +
                        ", Experience='" + Experience + '\'' +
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

            /**
             * Addrs is printed in quotes, so a null address shows as 'null' in toString.
             */
            private String Addrs;
            /**
             * Age is an int defaulting to 0, so a missing age reads as zero.
             */
            private int Age;
            private String Avatar;
            private double BodyWeight;
            /**
             * BsAreaSysNo and PdCategorySysNo are numeric references. A category name string
             * travels separately in PdCategoryName, and nothing here keeps the two consistent.
             */
            private int BsAreaSysNo;
            private String Experience;
            private String Features;
            private double Height;
            private int Id;
            /**
             * ImgAttachmentUrl and VideoAttachmentUrl are typed Object, so a string, list or
             * object in the payload is equally accepted. Callers must inspect the runtime type
             * before treating either one as a URL string.
             */
            private Object ImgAttachmentUrl;
            private String Name;
            private String PdCategoryName;
            private int PdCategorySysNo;
            private String Phone;
            /**
             * Rank and Status are plain ints, so a missing key reads as 0, the same as an explicit
             * 0.
             */
            private int Rank;
            /**
             * RefuseReason is a String, yet toString prints it without quotes, unlike Name and
             * Phone.
             */
            private String RefuseReason;
            /**
             * Sex is a String here, while the same name is an int in RecommendMission entries and
             * a String in SubmitMaster.
             */
            private String Sex;
            private int Status;
            private Object VideoAttachmentUrl;

            public String getAddrs() {
                return Addrs;
            }

            public void setAddrs(String addrs) {
                Addrs = addrs;
            }

            public int getAge() {
                return Age;
            }

            public void setAge(int age) {
                Age = age;
            }

            public String getAvatar() {
                return Avatar;
            }

            public void setAvatar(String avatar) {
                Avatar = avatar;
            }

            public double getBodyWeight() {
                return BodyWeight;
            }

            public void setBodyWeight(double bodyWeight) {
                BodyWeight = bodyWeight;
            }

            public int getBsAreaSysNo() {
                return BsAreaSysNo;
            }

            public void setBsAreaSysNo(int bsAreaSysNo) {
                BsAreaSysNo = bsAreaSysNo;
            }

            public String getExperience() {
                return Experience;
            }

            public void setExperience(String experience) {
                Experience = experience;
            }

            public String getFeatures() {
                return Features;
            }

            public void setFeatures(String features) {
                Features = features;
            }

            public double getHeight() {
                return Height;
            }

            public void setHeight(double height) {
                Height = height;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public Object getImgAttachmentUrl() {
                return ImgAttachmentUrl;
            }

            public void setImgAttachmentUrl(Object imgAttachmentUrl) {
                ImgAttachmentUrl = imgAttachmentUrl;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getPdCategoryName() {
                return PdCategoryName;
            }

            public void setPdCategoryName(String pdCategoryName) {
                PdCategoryName = pdCategoryName;
            }

            public int getPdCategorySysNo() {
                return PdCategorySysNo;
            }

            public void setPdCategorySysNo(int pdCategorySysNo) {
                PdCategorySysNo = pdCategorySysNo;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int rank) {
                Rank = rank;
            }

            public String getRefuseReason() {
                return RefuseReason;
            }

            public void setRefuseReason(String refuseReason) {
                RefuseReason = refuseReason;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String sex) {
                Sex = sex;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public Object getVideoAttachmentUrl() {
                return VideoAttachmentUrl;
            }

            public void setVideoAttachmentUrl(Object videoAttachmentUrl) {
                VideoAttachmentUrl = videoAttachmentUrl;
            }
        }
    }
}
