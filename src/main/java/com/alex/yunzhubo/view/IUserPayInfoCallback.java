/*
 * Callback contract for UserPayInfo entries in which the empty signal still passes a list and
 * getPayType returns a value from the implementer.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.UserPayInfo;

import java.util.List;

public interface IUserPayInfoCallback {

    void onUserPayInfoLoaded(List<UserPayInfo.Data>result);
    void onLoadedError();
    void onLoadedEmpty(List<UserPayInfo.Data>result);
    int getPayType();

}
