/*
 * Callback contract that delivers UserPayInfo entries through two separate list methods, Zfb and
 * bank, plus one error and one empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.UserPayInfo;

import java.util.List;

public interface IGetApplyPayCallback {
    void onLoadedEmpty();
    void onLoadedError();
    void onZfbListLoaded(List<UserPayInfo.Data> result);
    void onBankListLoaded(List<UserPayInfo.Data> result);
}
