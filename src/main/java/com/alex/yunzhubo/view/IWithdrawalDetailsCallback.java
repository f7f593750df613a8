/*
 * Callback contract that delivers a list of WithdrawalDetailsResult entries, or an error or empty
 * signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.WithdrawalDetailsResult;

import java.util.List;

public interface IWithdrawalDetailsCallback {
    void onWithdrawalDetailsLoaded(List<WithdrawalDetailsResult.DataBean>result);
    void onLoadedError();
    void onLoadedEmpty();
}
