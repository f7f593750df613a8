/*
 * Models a list of image-and-link entries inside the Message, Status and StatusCode envelope.
 * Unlike the paged models, Data here is the list itself, with no paging fields. Each DataBean
 * holds a date window as two strings, an image URL, a link title and URL, an int open mode, a
 * display order, an id and two untyped fields. Values are only stored and returned.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class HomeAdvertiseTitleImage {
    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * Null until set, and getData returns this same list, so a caller that sorts it in place also
     * reorders what this object holds.
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        return "HomeAdvertiseTitleImage{" +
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * BeginDate and EndDate stay as strings; nothing here parses them, compares them or drops
         * entries outside the window.
         */
        private String BeginDate;
        /**
         * Content and Name are typed Object, so they hold whatever value was stored, possibly
         * null, and need an instanceof check before a cast.
         */
        private Object Content;
        /**
         * Only stored: the Data list keeps the order it was given and is not sorted by this value
         * here.
         */
        private int DisplayOrder;
        private String EndDate;
        private String ImageUrl;
        private String LinkTitle;
        private String LinkUrl;
        private Object Name;
        /**
         * OpenType is a bare int with no set of allowed values defined in this class.
         */
        private int OpenType;
        private int SysNo;

        @Override
        public String toString() {
            return "DataBean{" +
                    "BeginDate='" + BeginDate + '\'' +
                    ", Content=" + Content +
                    ", DisplayOrder=" + DisplayOrder +
                    ", EndDate='" + EndDate + '\'' +
                    ", ImageUrl='" + ImageUrl + '\'' +
                    ", LinkTitle='" + LinkTitle + '\'' +
                    ", LinkUrl='" + LinkUrl + '\'' +
                    ", Name=" + Name +
                    ", OpenType=" + OpenType +
                    ", SysNo=" + SysNo +
                    '}';
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String BeginDate) {
            this.BeginDate = BeginDate;
        }

        public Object getContent() {
            return Content;
        }

        public void setContent(Object Content) {
            this.Content = Content;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getLinkTitle() {
            return LinkTitle;
        }

        public void setLinkTitle(String LinkTitle) {
            this.LinkTitle = LinkTitle;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public Object getName() {
            return Name;
        }

        public void setName(Object Name) {
            this.Name = Name;
        }

        public int getOpenType() {
            return OpenType;
        }

        public void setOpenType(int OpenType) {
            this.OpenType = OpenType;
        }

        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int SysNo) {
            this.SysNo = SysNo;
        }
    }
}
