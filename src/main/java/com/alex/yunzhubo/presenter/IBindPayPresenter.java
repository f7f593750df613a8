/*
 * Declares callback registration plus one void request that takes three ints, a token and four
 * account strings.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.IBindPayCallback;

public interface IBindPayPresenter {
    void registerCallback(IBindPayCallback callback);

    void unregisterCallback(IBindPayCallback callback);

    void getBindPayResult(int id, int payType, int bankId,String token,String zname,String account,String bank_name,String bank_card);
}
