/*
 * Holds a decoded user profile that, unlike the other response models here, has no
 * Message/Status/Data wrapper: all values sit at the top level. It carries error fields,
 * commission amounts, fan, like and work counts, names, a head image string, an end date string, a
 * list of class ids and a list of class names. Gson fills it by reflection through the
 * @SerializedName keys. A missing key leaves wrapper fields null and the one primitive int at 0.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    /**
     * The three error fields are Object, so each may hold a String, a Double, a map or a list
     * depending on the JSON; a number such as 0 arrives as 0.0.
     */
    @SerializedName("DetailError")
    private Object DetailError;
    @SerializedName("ErrCode")
    private Object ErrCode;
    @SerializedName("ErrMsg")
    private Object ErrMsg;
    /**
     * Read from the key IsError, though its accessors are getError and setError; Gson binds by
     * field, so the accessor names do not affect parsing.
     */
    @SerializedName("IsError")
    private Boolean IsError;
    @SerializedName("Brokerage")
    private Double Brokerage;
    /**
     * Integer while Brokerage and BrokerageTotal are Double, so a value such as 12.5 parses under
     * Brokerage but makes Gson throw under BrokerageFreeze.
     */
    @SerializedName("BrokerageFreeze")
    private Integer BrokerageFreeze;
    @SerializedName("BrokerageTotal")
    private Double BrokerageTotal;
    /**
     * Kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("EndDateTime")
    private String EndDateTime;
    @SerializedName("FansNumber")
    private Integer FansNumber;
    @SerializedName("HeadImage")
    private String HeadImage;
    @SerializedName("LikeNumber")
    private Integer LikeNumber;
    @SerializedName("MobilePhoneNumber")
    private String MobilePhoneNumber;
    @SerializedName("Name")
    private String Name;
    @SerializedName("NickName")
    private String NickName;
    @SerializedName("WorksNumber")
    private Integer WorksNumber;
    @SerializedName("Id")
    private Integer Id;
    /**
     * The only primitive field: a missing key or a JSON null leaves it 0, so 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("SellBusinessGradeId")
    private int SellBusinessGradeId;
    /**
     * Nothing here ties ClassIdList to ClassNameList; their lengths and order are whatever the
     * JSON supplies.
     */
    @SerializedName("ClassIdList")
    private List<Integer> ClassIdList;
    @SerializedName("ClassNameList")
    private List<String> ClassNameList;

    @Override
    public String toString() {
        // Field order differs from declaration order: ClassIdList and ClassNameList appear right
        // after BrokerageTotal. Strings are single-quoted and lists print through List.toString.
        return "UserInfo{" +
                "DetailError=" + DetailError +
                ", ErrCode=" + ErrCode +
                ", ErrMsg=" + ErrMsg +
                ", IsError=" + IsError +
                ", Brokerage=" + Brokerage +
                ", BrokerageFreeze=" + BrokerageFreeze +
                ", BrokerageTotal=" + BrokerageTotal +
                ", ClassIdList=" + ClassIdList +
                ", ClassNameList=" + ClassNameList +
                ", EndDateTime='" + EndDateTime + '\'' +
                ", FansNumber=" + FansNumber +
                ", HeadImage='" + HeadImage + '\'' +
                ", LikeNumber=" + LikeNumber +
                ", MobilePhoneNumber='" + MobilePhoneNumber + '\'' +
                ", Name='" + Name + '\'' +
                ", NickName='" + NickName + '\'' +
                ", WorksNumber=" + WorksNumber +
                ", Id=" + Id +
                ", SellBusinessGradeId=" + SellBusinessGradeId +
                '}';
    }

    public Object getDetailError() {
        return DetailError;
    }

    public void setDetailError(Object DetailError) {
        this.DetailError = DetailError;
    }

    public Object getErrCode() {
        return ErrCode;
    }

    public void setErrCode(Object ErrCode) {
        this.ErrCode = ErrCode;
    }

    public Object getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(Object ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    /**
     * Returns Boolean, which may be null; using it directly in an if unboxes it and throws
     * NullPointerException.
     */
    public Boolean getError() {
        return IsError;
    }

    public void setError(Boolean IsError) {
        this.IsError = IsError;
    }

    public Double getBrokerage() {
        return Brokerage;
    }

    public void setBrokerage(Double Brokerage) {
        this.Brokerage = Brokerage;
    }

    public Integer getBrokerageFreeze() {
        return BrokerageFreeze;
    }

    public void setBrokerageFreeze(Integer BrokerageFreeze) {
        this.BrokerageFreeze = BrokerageFreeze;
    }

    public Double getBrokerageTotal() {
        return BrokerageTotal;
    }

    public void setBrokerageTotal(Double BrokerageTotal) {
        this.BrokerageTotal = BrokerageTotal;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Integer> getClassIdList() {
        return ClassIdList;
    }

    public void setClassIdList(List<Integer> ClassIdList) {
        this.ClassIdList = ClassIdList;
    }

    public List<String> getClassNameList() {
        return ClassNameList;
    }

    public void setClassNameList(List<String> ClassNameList) {
        this.ClassNameList = ClassNameList;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public Integer getFansNumber() {
        return FansNumber;
    }

    public void setFansNumber(Integer FansNumber) {
        this.FansNumber = FansNumber;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public Integer getLikeNumber() {
        return LikeNumber;
    }

    public void setLikeNumber(Integer LikeNumber) {
        this.LikeNumber = LikeNumber;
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

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public Integer getWorksNumber() {
        return WorksNumber;
    }

    public void setWorksNumber(Integer WorksNumber) {
        this.WorksNumber = WorksNumber;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * Never null; 0 when the key was missing.
     */
    public int getSellBusinessGradeId() {
        return SellBusinessGradeId;
    }

    public void setSellBusinessGradeId(int SellBusinessGradeId) {
        this.SellBusinessGradeId = SellBusinessGradeId;
    }
}
