/*
 * Wraps a category listing: the usual message, status and status code around a list of category
 * entries, each with an image, a name, a display order, a parent number and its own numbers. The
 * toString methods nest, so printing the envelope prints every entry through List.toString and
 * DataBean.toString. String fields are quoted in that output, but the Object-typed ones are not.
 * Fields carry no annotations and keep their capitalized names.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class PdCategoryType {
    private String Message;
    private boolean Status;
    private int StatusCode;
    /**
     * Null when the payload omits Data, and toString then prints "Data=null"; an empty list prints
     * "Data=[]".
     */
    private List<DataBean> Data;

    @Override
    public String toString() {
        return "PdCategoryType{" +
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * toString refers to fields declared below it, which is legal because a class body resolves
     * its fields regardless of textual order.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "CategoryImage='" + CategoryImage + '\'' +
                    ", CategoryName='" + CategoryName + '\'' +
                    ", DisplayOrder=" + DisplayOrder +
                    ", ParentSysNo=" + ParentSysNo +
                    ", Remarks=" + Remarks +
                    ", SeoDescription=" + SeoDescription +
                    ", SeoKeyword=" + SeoKeyword +
                    ", SeoTitle=" + SeoTitle +
                    ", SysNo=" + SysNo +
                    ", SysNos='" + SysNos + '\'' +
                    '}';
        }

        private String CategoryImage;
        private String CategoryName;
        /**
         * DisplayOrder and ParentSysNo default to 0 when missing, exactly as if 0 had been sent.
         */
        private int DisplayOrder;
        private int ParentSysNo;
        /**
         * Remarks and the three Seo fields are typed Object, so any JSON shape is accepted. String
         * concatenation in toString prints "null" for the absent ones.
         */
        private Object Remarks;
        private Object SeoDescription;
        private Object SeoKeyword;
        private Object SeoTitle;
        /**
         * SysNo is an int and SysNos a String, kept as two independent values. No code here
         * derives one from the other, so each must be set on its own.
         */
        private int SysNo;
        private String SysNos;

        public String getCategoryImage() {
            return CategoryImage;
        }

        public void setCategoryImage(String categoryImage) {
            CategoryImage = categoryImage;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int displayOrder) {
            DisplayOrder = displayOrder;
        }

        public int getParentSysNo() {
            return ParentSysNo;
        }

        public void setParentSysNo(int parentSysNo) {
            ParentSysNo = parentSysNo;
        }

        public Object getRemarks() {
            return Remarks;
        }

        public void setRemarks(Object remarks) {
            Remarks = remarks;
        }

        public Object getSeoDescription() {
            return SeoDescription;
        }

        public void setSeoDescription(Object seoDescription) {
            SeoDescription = seoDescription;
        }

        public Object getSeoKeyword() {
            return SeoKeyword;
        }

        public void setSeoKeyword(Object seoKeyword) {
            SeoKeyword = seoKeyword;
        }

        public Object getSeoTitle() {
            return SeoTitle;
        }

        public void setSeoTitle(Object seoTitle) {
            SeoTitle = seoTitle;
        }

        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int sysNo) {
            SysNo = sysNo;
        }

        public String getSysNos() {
            return SysNos;
        }

        public void setSysNos(String sysNos) {
            SysNos = sysNos;
        }
    }
}
