/*
 * Callback contract that delivers a task count as a String, or an error or empty signal.
 */
package com.alex.yunzhubo.view;

public interface ITaskCountCallback {
    void onTaskCountLoaded(String result);
    void onLoadedError();
    void onLoadedEmpty();
}
