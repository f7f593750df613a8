/*
 * Callback contract in which three methods receive loaded data (a video URL string and two typed
 * lists) and onLoadedError reports failure without any detail.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.PdCategoryType;

import java.util.List;

public interface IApplyBeMasterCallback {

    void onVideoResponse(String videoUrl);

    void onPdCategoryNoLoaded(List<PdCategoryType.DataBean> result);

    void onAreaInfoLoaded(List<Area.AreaListBean> result);

    void onLoadedError();
}
