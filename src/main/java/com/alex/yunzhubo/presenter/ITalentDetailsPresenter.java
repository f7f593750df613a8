/*
 * Declares a presenter with two id-based requests, talent details and image and video counts, plus
 * ITalentDetailsCallback registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ITalentDetailsCallback;

public interface ITalentDetailsPresenter {
    void getTalentDetails(int id);
    void getImageVideoNum(int id);

    void registerCallback(ITalentDetailsCallback callback);
    void unregisterCallback(ITalentDetailsCallback callback);
}
