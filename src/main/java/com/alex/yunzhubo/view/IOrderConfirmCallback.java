/*
 * Callback contract for a UserAddress DataBean and an area list, with one general error and empty
 * pair plus a second pair named for the address.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.UserAddress;

import java.util.List;

public interface IOrderConfirmCallback {
    void onOrderConfirmLoaded(UserAddress.DataBean result);
    void onLoadedError();
    void onLoadedEmpty();
    void onAddressLoadedEmpty();
    void onAddressLoadedError();
    void onAreaListLoaded(List<Area.AreaListBean> result);
}
