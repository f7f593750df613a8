/*
 * Declares a search presenter with keyword search, paging via loaderMore, saving, fetching and
 * deleting history, and ISearchCallback registration and removal.
 */
package com.alex.yunzhubo.presenter;

import com.alex.yunzhubo.view.ISearchCallback;

public interface ISearchPresenter {
    void doSearch(String keyword);
    void registerCallback(ISearchCallback callback);
    void unregisterCallback(ISearchCallback callback);
    void getHistory();
    void delHistory();
    void loaderMore(String keyword);
    void saveHistory(String history);
}
