/*
 * Callback contract that delivers a count as a String, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

public interface ISubordinateCountCallback {
    void onSubordinateCountLoaded(String result);
    void onLoadedError();
    void onLoadedEmpty();
}
