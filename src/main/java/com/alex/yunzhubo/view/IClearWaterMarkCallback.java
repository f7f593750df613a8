/*
 * Callback contract that delivers a result link string, an error message, or an empty signal.
 */
package com.alex.yunzhubo.view;

public interface IClearWaterMarkCallback {
    void onResultLinkLoaded(String result);
    void onLoadedError(String errorMsg);
    void onLoadedEmpty();
}
