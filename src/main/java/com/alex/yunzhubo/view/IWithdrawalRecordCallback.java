/*
 * Callback contract for paged withdrawal records, the PredepositCashListBean entries nested in
 * WithdrawalResult, with success, error and empty methods for the first load and for loading more.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.WithdrawalResult;

import java.util.List;

public interface IWithdrawalRecordCallback {
    void onWithdrawalRecordLoaded(List<WithdrawalResult.DataBean.PredepositCashListBean>result);
    void onLoadedMore(List<WithdrawalResult.DataBean.PredepositCashListBean>result);
    void onLoadedError();
    void onLoadedEmpty();
    void onLoadedMoreError();
    void onLoadedMoreEmpty();

}
