/*
 * Callback contract for three independent loads (recommended missions, MineMissionAd entries and
 * MissionTypeResult entries), each with its own success, error and empty method, so a failure in
 * one load can be reported apart from the others.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MineMissionAd;
import com.alex.yunzhubo.model.MissionTypeResult;
import com.alex.yunzhubo.model.RecommendMission;

import java.util.List;

public interface IMissionCallback {
    void onRecommendMissionLoaded(List<RecommendMission.DataBean> result);
    void onMissionAdLoaded(List<MineMissionAd.DataBean> result);
    void onRecommendMissionLoadedError();
    void onMissionAdLoadedError();
    void onRecommendMissionLoadedEmpty();
    void onMissionAdLoadedEmpty();
    void onMissionTypeLoaded(List<MissionTypeResult.Data>result);
    void onMissionTypeLoadedEmpty();
    void onMissionTypeLoadedError();

}
