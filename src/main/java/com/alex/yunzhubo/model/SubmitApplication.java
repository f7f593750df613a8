/*
 * Carries the values of an application: a customer number, an account name, a business type
 * number, a start date, a screenshots string and a remark, all passed through setters and getters
 * without checks.
 */
package com.alex.yunzhubo.model;

public class SubmitApplication {

    /**
     * CrCustomerSysNo and BusinessType are ints, so they can never be null; an unset one stays 0.
     */
    private int CrCustomerSysNo;
    private String DouYinAccount;
    private int BusinessType;
    /**
     * BeginDate is a plain String with no format enforced here, so whatever text is set is kept as
     * is.
     */
    private String BeginDate;
    /**
     * Screenshots is one String, not a list, so several values would have to be packed into that
     * single string by the caller.
     */
    private String Screenshots;
    private String Remark;

    @Override
    public String toString() {
        return "SubmitApplication{" +
                "CrCustomerSysNo=" + CrCustomerSysNo +
                ", DouYinAccount='" + DouYinAccount + '\'' +
                ", BusinessType=" + BusinessType +
                ", BeginDate='" + BeginDate + '\'' +
                ", Screenshots='" + Screenshots + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public int getCrCustomerSysNo() {
        return CrCustomerSysNo;
    }

    public void setCrCustomerSysNo(int CrCustomerSysNo) {
        this.CrCustomerSysNo = CrCustomerSysNo;
    }

    public String getDouYinAccount() {
        return DouYinAccount;
    }

    public void setDouYinAccount(String DouYinAccount) {
        this.DouYinAccount = DouYinAccount;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getScreenshots() {
        return Screenshots;
    }

    public void setScreenshots(String Screenshots) {
        this.Screenshots = Screenshots;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

}
