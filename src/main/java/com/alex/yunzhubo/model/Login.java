/*
 * Holds a login reply as plain fields with unchecked getters and setters: DetailError, ErrCode,
 * ErrMsg, IsError, SysNo and Token. Unlike the other response holders it has no Message, Status or
 * StatusCode envelope. IsError is a primitive boolean, so it reads false when unset.
 */
package com.alex.yunzhubo.model;

public class Login {

    private Object DetailError;
    private int ErrCode;
    private String ErrMsg;
    private boolean IsError;
    private int SysNo;
    private String Token;

    /**
     * Token is wrapped in single quotes but ErrMsg is printed bare, so a null ErrMsg shows as null
     * while a null Token shows as 'null'.
     */
    @Override
    public String toString() {
        return "Login{" +
                "DetailError=" + DetailError +
                ", ErrCode=" + ErrCode +
                ", ErrMsg=" + ErrMsg +
                ", IsError=" + IsError +
                ", SysNo=" + SysNo +
                ", Token='" + Token + '\'' +
                '}';
    }

    public Object getDetailError() {
        return DetailError;
    }

    public void setDetailError(Object DetailError) {
        this.DetailError = DetailError;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public int getSysNo() {
        return SysNo;
    }

    public void setSysNo(int SysNo) {
        this.SysNo = SysNo;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
