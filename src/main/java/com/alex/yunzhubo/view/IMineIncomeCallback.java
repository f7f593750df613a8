/*
 * Callback pair that passes the whole Commission object on success, or an error signal with no
 * detail.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Commission;

public interface IMineIncomeCallback {
    void onUserCommissionLoaded(Commission result);
    void onLoadedError();
}
