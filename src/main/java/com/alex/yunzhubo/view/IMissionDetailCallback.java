/*
 * Callback contract that delivers a list of MissionDetail rows, or an empty or error signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MissionDetail;

import java.util.List;

public interface IMissionDetailCallback {
    void onMissionDetailLoaded(List<MissionDetail.Data.Rows>result);
    void onLoadedEmpty();
    void onLoadedError();
}
