/*
 * Callback contract that delivers one MissionDetailPagerResult Data object or error and empty
 * signals; getCategoryId returns a value from the implementer.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MissionDetailPagerResult;

public interface IMissionDetailPagerCallback {
    void onMissionDetailPagerLoaded(MissionDetailPagerResult.Data result);
    void onLoadedError();
    void onLoadedEmpty();
    int getCategoryId();
}
