/*
 * Declares a presenter that requests a task count by id and manages ITaskCountCallback
 * registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ITaskCountCallback;

public interface ITaskCountPresenter {
    void getTaskCount(int id);
    void registerCallback(ITaskCountCallback callback);
    void unregisterCallback(ITaskCountCallback callback);
}
