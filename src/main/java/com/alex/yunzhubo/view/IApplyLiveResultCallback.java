/*
 * Callback pair that reports success or failure, with neither method carrying any data.
 */
package com.alex.yunzhubo.view;

public interface IApplyLiveResultCallback {

    void onApplyLiveResultLoaded();

    void onResultLoadedError();
}
