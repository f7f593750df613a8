/*
 * Callback contract that delivers a UserInfo object, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.UserInfo;

public interface IMineUserInfoCallback {
    void onLoadedError();
    void onLoadedEmpty();
    void onMineUserInfoLoaded(UserInfo result);
}
