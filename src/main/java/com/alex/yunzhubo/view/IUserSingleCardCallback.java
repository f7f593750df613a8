/*
 * Callback contract that delivers one UserCardInfo Data object, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.UserCardInfo;

public interface IUserSingleCardCallback {
    void onSingleCardInfoLoaded(UserCardInfo.Data result);
    void onLoadedError();
    void onLoadedEmpty();
}
