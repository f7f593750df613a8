/*
 * Parses the reply of Api.checkAccount, which reports an error flag and a message instead of the
 * Status envelope the other results use.
 */
package com.alex.yunzhubo.model;

import com.google.gson.annotations.SerializedName;

public class CheckAccountResult {

    @SerializedName("ErrMsg")
    private String ErrMsg;
    @SerializedName("IsError")
    private Boolean IsError;

    @Override
    public String toString() {
        return "CheckAccountResult{" +
                ", ErrMsg=" + ErrMsg +
                ", IsError=" + IsError +
                '}';
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    /**
     * Returns IsError, which is boxed and so is null when the reply omits it.
     */
    public Boolean getError() {
        return IsError;
    }

    public void setError(Boolean error) {
        IsError = error;
    }
}
