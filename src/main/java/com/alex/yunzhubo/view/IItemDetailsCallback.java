/*
 * Callback contract that delivers one ItemDetails DataBean, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.ItemDetails;

public interface IItemDetailsCallback {
    void onItemDetailsLoaded(ItemDetails.DataBean result);
    void onLoadedError();
    void onLoadedEmpty();
}
