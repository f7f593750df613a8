/*
 * Holds one response whose Data is a list of attachment entries, each pairing a URL string with an
 * int file type, beside the usual Message, Status and StatusCode. Both levels override toString,
 * so logging the outer object also prints every attachment.
 */
package com.alex.yunzhubo.model;

import java.util.List;

public class MasterImageAndVideo {

    private String Message;
    private boolean Status;
    private int StatusCode;
    private List<DataBean> Data;

    /**
     * Data is concatenated through List.toString, which calls DataBean.toString for each element.
     * With one attachment of type 1 the output ends "Data=[DataBean{AttachmentUrl='…',
     * FileType=1}]}", and a null list prints "Data=null".
     */
    @Override
    public String toString() {
        return "MasterImageAndVideo{" +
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

        private String AttachmentUrl;
        /**
         * FileType is a primitive, so an entry without it reads as 0.
         */
        private int FileType;

        @Override
        public String toString() {
            return "DataBean{" +
                    "AttachmentUrl='" + AttachmentUrl + '\'' +
                    ", FileType=" + FileType +
                    '}';
        }

        public String getAttachmentUrl() {
            return AttachmentUrl;
        }

        public void setAttachmentUrl(String AttachmentUrl) {
            this.AttachmentUrl = AttachmentUrl;
        }

        public int getFileType() {
            return FileType;
        }

        public void setFileType(int FileType) {
            this.FileType = FileType;
        }
    }
}
