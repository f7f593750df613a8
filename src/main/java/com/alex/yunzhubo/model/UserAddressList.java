/*
 * Holds a decoded response whose Data member is a list of address records. Gson fills it by
 * reflection through the @SerializedName keys, not through the setters. Message, Status and
 * StatusCode sit beside the list at the top level. Each list element is a Data holding a name,
 * contact fields, a street address and numeric codes paired with province, city and region names.
 * A key absent from the JSON leaves its field null, so callers must null-check every wrapper
 * field, the list included, before unboxing or iterating.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson needs a no-argument constructor or a fallback to build instances; the implicit default
 * constructor serves, so adding a constructor with parameters changes how instances are created.
 */
public class UserAddressList {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Status")
    private Boolean Status;
    /**
     * Integer rather than int, so a missing StatusCode stays null, and comparing it with ==
     * against an int unboxes it and throws NullPointerException.
     */
    @SerializedName("StatusCode")
    private Integer StatusCode;
    /**
     * The field shares the name Data with the nested type; Java keeps type and variable names
     * apart, so List<Data> resolves to the nested class. The JSON value must be an array: an
     * object under Data makes Gson throw JsonSyntaxException.
     */
    @SerializedName("Data")
    private List<Data> Data;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and other values are not, so a null Message prints
        // as 'null' while a null Status prints as null. The list is rendered by List.toString,
        // which calls Data.toString on each element, giving Data=[Data{AreaSysNo=..., ...}, ...].
        return "UserAddressList{" +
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

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object; the result is null when the response had no Data key or a JSON null.
     */
    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * One address record; its fields and keys match UserSingleAddressResult.Data except ZipCode,
     * which is Object here and String there.
     */
    public static class Data {

        @SerializedName("AreaSysNo")
        private Integer AreaSysNo;
        @SerializedName("CustomerSysNo")
        private Integer CustomerSysNo;
        /**
         * Object fields take whatever JSON Gson finds: a string stays a String, a number becomes a
         * Double, an object becomes a map and an array a list. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("EmailAddress")
        private Object EmailAddress;
        @SerializedName("FaxNumber")
        private Object FaxNumber;
        @SerializedName("IDCardImgs")
        private Object IDCardImgs;
        @SerializedName("IDCardNo")
        private Object IDCardNo;
        /**
         * Integer rather than Boolean, so a JSON true or false under IsDefault makes parsing
         * throw, and a missing key leaves null.
         */
        @SerializedName("IsDefault")
        private Integer IsDefault;
        @SerializedName("MobilePhoneNumber")
        private String MobilePhoneNumber;
        @SerializedName("Name")
        private String Name;
        @SerializedName("PhoneNumber")
        private Object PhoneNumber;
        @SerializedName("StreetAddress")
        private String StreetAddress;
        @SerializedName("SysNo")
        private Integer SysNo;
        @SerializedName("Title")
        private Object Title;
        /**
         * Typed Object, so a numeric zip such as 100000 arrives as the Double 100000.0 and prints
         * that way, while UserSingleAddressResult reads the same key into a String.
         */
        @SerializedName("ZipCode")
        private Object ZipCode;
        @SerializedName("City")
        private String City;
        /**
         * Each place name has a separate SysNo key; the two are filled independently and nothing
         * here checks that they agree.
         */
        @SerializedName("CitySysNo")
        private Integer CitySysNo;
        @SerializedName("Province")
        private String Province;
        @SerializedName("ProvinceSysNo")
        private Integer ProvinceSysNo;
        @SerializedName("Region")
        private String Region;
        @SerializedName("RegionSysNo")
        private Integer RegionSysNo;

        @Override
        public String toString() {
            // Object fields print through their own toString without quotes, so a Double zip shows
            // as 100000.0 and a map shows in braces.
            return "Data{" +
                    "AreaSysNo=" + AreaSysNo +
                    ", CustomerSysNo=" + CustomerSysNo +
                    ", EmailAddress=" + EmailAddress +
                    ", FaxNumber=" + FaxNumber +
                    ", IDCardImgs=" + IDCardImgs +
                    ", IDCardNo=" + IDCardNo +
                    ", IsDefault=" + IsDefault +
                    ", MobilePhoneNumber='" + MobilePhoneNumber + '\'' +
                    ", Name='" + Name + '\'' +
                    ", PhoneNumber=" + PhoneNumber +
                    ", StreetAddress='" + StreetAddress + '\'' +
                    ", SysNo=" + SysNo +
                    ", Title=" + Title +
                    ", ZipCode=" + ZipCode +
                    ", City='" + City + '\'' +
                    ", CitySysNo=" + CitySysNo +
                    ", Province='" + Province + '\'' +
                    ", ProvinceSysNo=" + ProvinceSysNo +
                    ", Region='" + Region + '\'' +
                    ", RegionSysNo=" + RegionSysNo +
                    '}';
        }

        public Integer getAreaSysNo() {
            return AreaSysNo;
        }

        public void setAreaSysNo(Integer AreaSysNo) {
            this.AreaSysNo = AreaSysNo;
        }

        public Integer getCustomerSysNo() {
            return CustomerSysNo;
        }

        public void setCustomerSysNo(Integer CustomerSysNo) {
            this.CustomerSysNo = CustomerSysNo;
        }

        /**
         * Returns the raw Object Gson produced, typically a String when the JSON held text or null
         * when the key was missing.
         */
        public Object getEmailAddress() {
            return EmailAddress;
        }

        public void setEmailAddress(Object EmailAddress) {
            this.EmailAddress = EmailAddress;
        }

        public Object getFaxNumber() {
            return FaxNumber;
        }

        public void setFaxNumber(Object FaxNumber) {
            this.FaxNumber = FaxNumber;
        }

        public Object getIDCardImgs() {
            return IDCardImgs;
        }

        public void setIDCardImgs(Object IDCardImgs) {
            this.IDCardImgs = IDCardImgs;
        }

        public Object getIDCardNo() {
            return IDCardNo;
        }

        public void setIDCardNo(Object IDCardNo) {
            this.IDCardNo = IDCardNo;
        }

        public Integer getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(Integer IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getMobilePhoneNumber() {
            return MobilePhoneNumber;
        }

        public void setMobilePhoneNumber(String MobilePhoneNumber) {
            this.MobilePhoneNumber = MobilePhoneNumber;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(Object PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public String getStreetAddress() {
            return StreetAddress;
        }

        public void setStreetAddress(String StreetAddress) {
            this.StreetAddress = StreetAddress;
        }

        public Integer getSysNo() {
            return SysNo;
        }

        public void setSysNo(Integer SysNo) {
            this.SysNo = SysNo;
        }

        public Object getTitle() {
            return Title;
        }

        public void setTitle(Object Title) {
            this.Title = Title;
        }

        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public Integer getCitySysNo() {
            return CitySysNo;
        }

        public void setCitySysNo(Integer CitySysNo) {
            this.CitySysNo = CitySysNo;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public Integer getProvinceSysNo() {
            return ProvinceSysNo;
        }

        public void setProvinceSysNo(Integer ProvinceSysNo) {
            this.ProvinceSysNo = ProvinceSysNo;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public Integer getRegionSysNo() {
            return RegionSysNo;
        }

        public void setRegionSysNo(Integer RegionSysNo) {
            this.RegionSysNo = RegionSysNo;
        }
    }
}
