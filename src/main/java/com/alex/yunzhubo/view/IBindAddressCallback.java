/*
 * Callback contract for two address loads, a full list and a single address, each with its own
 * success, error and empty methods, plus an area list.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.UserAddressList;
import com.alex.yunzhubo.model.UserSingleAddressResult;

import java.util.List;

public interface IBindAddressCallback {
    void onAddressInfoLoaded(List<UserAddressList.Data> addressList);

    /**
     * Unlike the single-address empty signal, this empty signal still passes a list.
     */
    void onLoadedEmpty(List<UserAddressList.Data> addressList);

    void onLoadedError();

    void onSingleAddressLoaded(UserSingleAddressResult.Data result);

    void onLoadedSingleError();

    void onLoadedSingleEmpty();

    void onAreaInfoLoaded(List<Area.AreaListBean> areaList);

}
