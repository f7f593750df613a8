/*
 * Holds one response whose Data is a list of entries. Each entry has the same ten fields as
 * MasterAdResult.DataBean: dates, content, display order, image and link data, name, open type and
 * number. Unlike MasterAdResult, both levels override toString, so the whole list can be printed.
 * All members are plain fields with getters and setters, and ordering or date handling is left to
 * callers.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class MineMissionAd {

    private String Message;
    private boolean Status;
    private int StatusCode;

    /**
     * This method can use Data even though Data is declared further down, because an instance
     * field is in scope throughout its class body.
     */
    @Override
    public String toString() {
        return "MineMissionAd{" +
                "Message='" + Message + '\'' +
                ", Status=" + Status +
                ", StatusCode=" + StatusCode +
                ", Data=" + Data +
                '}';
    }

    /**
     * The list stays null until it is set, and when it is null toString prints "Data=null".
     */
    private List<DataBean> Data;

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

    /**
     * DataBean mirrors MasterAdResult.DataBean field for field, but the two are distinct types and
     * cannot be assigned to each other without copying.
     */
    public static class DataBean {

        private String BeginDate;
        /**
         * Content and Name are Object, so toString prints them through their own toString without
         * quotes, and a null prints as null.
         */
        private Object Content;
        private int DisplayOrder;
        private String EndDate;
        private String ImageUrl;
        private String LinkTitle;
        private String LinkUrl;
        private Object Name;
        private int OpenType;
        private int SysNo;

        /**
         * String fields are quoted and the others are not. An entry with only SysNo 7 set prints
         * BeginDate='null', Content=null, DisplayOrder=0 and so on, ending SysNo=7.
         */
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
