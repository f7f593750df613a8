/*
 * Declares a presenter that requests a subordinate count for a user id and registers or removes
 * ISubordinateCountCallback listeners.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ISubordinateCountCallback;

public interface ISubordinateCountPresenter {
    void getSubordinateCount(int userId);
    void registerCallback(ISubordinateCountCallback callback);
    void unregisterCallback(ISubordinateCountCallback callback);
}
