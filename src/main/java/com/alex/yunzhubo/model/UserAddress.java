/*
 * Holds the reply carrying one user address: the Message, Status and StatusCode envelope around a
 * DataBean with the recipient's name, phone numbers and street address, plus the province, city
 * and region, each as a name and a number. Setters overwrite and getters return fields with no
 * validation, so a name and its number can disagree. toString includes DataBean's toString and
 * prints every field, with null ones shown as null.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：用户地址
 */

public class UserAddress {

    /**
     * Until set, Status is false and StatusCode is 0. A null Data prints as Data=null instead of
     * throwing.
     */
    private String Message;
    private boolean Status;
    private int StatusCode;
    private DataBean Data;

    @Override
    public String toString() {
        return "UserAddress{" +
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

    public static class DataBean {

        /**
         * The ints default to 0 when never set, so a 0 in AreaSysNo, SysNo or any region number
         * cannot be told apart from a field that was never filled.
         */
        private int AreaSysNo;
        private int CustomerSysNo;
        /**
         * EmailAddress, FaxNumber, IDCardImgs, IDCardNo, PhoneNumber, Title and ZipCode are typed
         * Object. Callers must check their runtime type before use, and none of them is cast here.
         */
        private Object EmailAddress;
        private Object FaxNumber;
        private Object IDCardImgs;
        private Object IDCardNo;
        /**
         * IsDefault is an int, not a boolean, and is stored unchecked, so any value set is kept as
         * given.
         */
        private int IsDefault;
        /**
         * MobilePhoneNumber is a String while PhoneNumber is an Object. They are separate fields,
         * and neither fills the other.
         */
        private String MobilePhoneNumber;
        private String Name;
        private Object PhoneNumber;
        private String StreetAddress;
        private int SysNo;
        private Object Title;
        private Object ZipCode;
        /**
         * City, Province and Region are stored apart from CitySysNo, ProvinceSysNo and
         * RegionSysNo, so changing a name does not change its number, nor the other way round.
         */
        private String City;
        private int CitySysNo;
        private String Province;
        private int ProvinceSysNo;
        private String Region;
        private int RegionSysNo;

        @Override
        public String toString() {
            // Fields print in declaration order. Only the String fields are quoted; Object fields
            // print through their own toString, or as null.
            return "DataBean{" +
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

        public int getAreaSysNo() {
            return AreaSysNo;
        }

        public void setAreaSysNo(int AreaSysNo) {
            this.AreaSysNo = AreaSysNo;
        }

        public int getCustomerSysNo() {
            return CustomerSysNo;
        }

        public void setCustomerSysNo(int CustomerSysNo) {
            this.CustomerSysNo = CustomerSysNo;
        }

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

        /**
         * Returns the stored int as is; no boolean view of it is offered.
         */
        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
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

        /**
         * SysNo and CustomerSysNo are separate ints, and nothing here links one to the other.
         */
        public int getSysNo() {
            return SysNo;
        }

        public void setSysNo(int SysNo) {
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

        public int getCitySysNo() {
            return CitySysNo;
        }

        public void setCitySysNo(int CitySysNo) {
            this.CitySysNo = CitySysNo;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public int getProvinceSysNo() {
            return ProvinceSysNo;
        }

        public void setProvinceSysNo(int ProvinceSysNo) {
            this.ProvinceSysNo = ProvinceSysNo;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public int getRegionSysNo() {
            return RegionSysNo;
        }

        public void setRegionSysNo(int RegionSysNo) {
            this.RegionSysNo = RegionSysNo;
        }
    }
}
