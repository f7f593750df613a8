/*
 * Declares a void check by mobile string, plus callback register and unregister methods.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ICheckAccountCallback;

public interface ICheckAccountPresenter {
    void getCheckResult(String mobile);

    void registerCallback(ICheckAccountCallback callback);
    void unregisterCallback(ICheckAccountCallback callback);
}
