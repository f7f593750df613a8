/*
 * Callback pair that passes a boxed Boolean result on success, or an error message string on
 * failure.
 */
package com.alex.yunzhubo.view;

public interface ICheckAccountCallback {

    void onResultLoaded(Boolean result);
    void onLoadedError(String errorMsg);

}
