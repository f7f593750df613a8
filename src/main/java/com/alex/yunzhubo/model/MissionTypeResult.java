/*
 * Holds a response envelope with a message, a status flag, a status code and a list of id-name
 * pairs. Each field is bound to its JSON key by Gson's @SerializedName, so renaming a Java field
 * leaves the mapping intact. The wrapper fields are boxed, so a key absent from the payload leaves
 * null rather than false or zero.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionTypeResult {
    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    @SerializedName("StatusCode")
    private Integer StatusCode;
    @SerializedName("Data")
    private List<Data> Data;

    @Override
    public String toString() {
        return "MissionTypeResult{" +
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

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public static class Data {
        @Override
        public String toString() {
            return "Data{" +
                    "Id=" + Id +
                    ", Name='" + Name + '\'' +
                    '}';
        }

        @SerializedName("Id")
        private Integer Id;
        @SerializedName("Name")
        private String Name;

        public Integer getId() {
            return Id;
        }

        public void setId(Integer Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
