/*
 * Declares one void cash-result request whose pageIndex is an int but whose pageSize is a String,
 * plus a register and unregister pair for ICashResultCallback.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ICashResultCallback;

public interface ICashResultPresenter {
    /**
     * 获取提现结果
     */
    void getCashResultLoaded(String token, int id, String paymentName, String paymentAccountNumber, String paymentBankName, String serialNumber, int status, int pageIndex, String pageSize, int tag);
    void registerCallback(ICashResultCallback callback);
    void unregisterCallback(ICashResultCallback callback);
}
