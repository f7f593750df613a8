/*
 * Declares a paged talent-list presenter whose first load and loaderMore both take an id, page
 * index and page size, with ITalentListCallback registration.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ITalentListCallback;

public interface ITalentListPresenter {
    void getTalentList(int id, int pageIndex, int pageSize);
    void loaderMore(int id, int pageIndex, int pageSize);

    void registerCallback(ITalentListCallback callback);
    void unregisterCallback(ITalentListCallback callback);
}
