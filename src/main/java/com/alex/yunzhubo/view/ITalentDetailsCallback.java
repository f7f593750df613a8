/*
 * Callback contract that delivers a TalentDetails DataBean and, through the separate
 * onImageVideoNumLoaded method, a String, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.TalentDetails;

public interface ITalentDetailsCallback {
    void onTalentDetailsLoaded(TalentDetails.DataBean result);
    void onImageVideoNumLoaded(String result);
    void onLoadedError();
    void onLoadedEmpty();
}
