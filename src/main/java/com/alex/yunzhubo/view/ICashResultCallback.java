/*
 * Callback pair that passes a string result on success, or a message and a primitive int code on
 * failure.
 */
package com.alex.yunzhubo.view;

public interface ICashResultCallback {
    void onCashResultLoaded(String result);
    void onCashResultError(String msg,int code);
}
