/*
 * Callback contract for paged MineOrderInfo rows in which the implementer supplies a status
 * through getStatus, unlike the sibling paged callbacks, which supply a category id.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MineOrderInfo;

import java.util.List;

public interface IMineOrderCallback {
    void onMineOrderInfoLoaded(List<MineOrderInfo.Data.Rows> result);
    void onLoadedMoreMineOrder(List<MineOrderInfo.Data.Rows> result);
    void onLoadedError();
    void onLoadedEmpty();
    void onLoadedMoreError();
    void onLoadedMoreEmpty();
    int getStatus();
}
