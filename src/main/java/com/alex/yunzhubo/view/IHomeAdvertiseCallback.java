/*
 * Callback contract for paged advertise rows, with success, error and empty methods for the first
 * load and for loading more.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.HomeAdvertiseItem;
import com.alex.yunzhubo.model.HomeAdvertiseTitleImage;

import java.util.List;

public interface IHomeAdvertiseCallback {
    void onLoadedError();
    void onLoadedEmpty();

    void onAdvertiseInfoLoaded(List<HomeAdvertiseItem.DataBean.RowsBean> result);
    void onLoaderMore(List<HomeAdvertiseItem.DataBean.RowsBean> result);
    void onLoaderMoreError();
    void onLoaderMoreEmpty();

    /**
     * This method takes a different model type, HomeAdvertiseTitleImage, from the row methods
     * above.
     */
    void onAdvertiseTitleImageLoaded(List<HomeAdvertiseTitleImage.DataBean> result);
}
