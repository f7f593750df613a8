/*
 * Collects a person's profile: name, phone, avatar, category and area numbers, sex, age, height,
 * body weight, features text, and image and video attachment links. Setters and getters pass
 * values straight through with no checks, and toString quotes every String field.
 */
package com.alex.yunzhubo.model;

public class SubmitMaster {

    private String Name;
    private String Phone;
    private String Avatar;
    /**
     * PdCategorySysNo and BsAreaSysNo are ints, so an unset one stays 0 rather than null.
     */
    private int PdCategorySysNo;
    private int BsAreaSysNo;
    private String Sex;
    private int Age;
    /**
     * Height and BodyWeight are ints, so a value like 170.5 must be rounded or truncated by the
     * caller before it is set. RecommendTalentList.RowsBean types fields of the same names as
     * doubles.
     */
    private int Height;
    private int BodyWeight;
    private String Features;
    /**
     * The attachment links are Strings here, while RecommendTalentList.RowsBean types fields of
     * the same names as Object.
     */
    private String ImgAttachmentUrl;
    private String VideoAttachmentUrl;

    @Override
    public String toString() {
        return "SubmitMaster{" +
                "Name='" + Name + '\'' +
                ", Phone='" + Phone + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", PdCategorySysNo=" + PdCategorySysNo +
                ", BsAreaSysNo=" + BsAreaSysNo +
                ", Sex='" + Sex + '\'' +
                ", Age=" + Age +
                ", Height=" + Height +
                ", BodyWeight=" + BodyWeight +
                ", Features='" + Features + '\'' +
                ", ImgAttachmentUrl='" + ImgAttachmentUrl + '\'' +
                ", VideoAttachmentUrl='" + VideoAttachmentUrl + '\'' +
                '}';
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getPdCategorySysNo() {
        return PdCategorySysNo;
    }

    public void setPdCategorySysNo(int PdCategorySysNo) {
        this.PdCategorySysNo = PdCategorySysNo;
    }

    public int getBsAreaSysNo() {
        return BsAreaSysNo;
    }

    public void setBsAreaSysNo(int BsAreaSysNo) {
        this.BsAreaSysNo = BsAreaSysNo;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public int getBodyWeight() {
        return BodyWeight;
    }

    public void setBodyWeight(int BodyWeight) {
        this.BodyWeight = BodyWeight;
    }

    public String getFeatures() {
        return Features;
    }

    public void setFeatures(String Features) {
        this.Features = Features;
    }

    public String getImgAttachmentUrl() {
        return ImgAttachmentUrl;
    }

    public void setImgAttachmentUrl(String ImgAttachmentUrl) {
        this.ImgAttachmentUrl = ImgAttachmentUrl;
    }

    public String getVideoAttachmentUrl() {
        return VideoAttachmentUrl;
    }

    public void setVideoAttachmentUrl(String VideoAttachmentUrl) {
        this.VideoAttachmentUrl = VideoAttachmentUrl;
    }

    public String getSex() {
        return Sex;
    }

    /**
     * The parameter is the lowercase sex, so it does not shadow the field Sex, and the plain
     * assignment needs no this prefix.
     */
    public void setSex(String sex) {
        Sex = sex;
    }
}
