/*
 * Callback contract for Subordinate data in which both the first load and loading more pass the
 * whole DataBean, not a row list.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.Subordinate;

public interface IInviteListCallback {
    void onInviteListLoaded(Subordinate.DataBean result);
    void onLoadedMore(Subordinate.DataBean result);
    void onLoadedError();
    void onLoadedEmpty();
    void onLoadedMoreError();
    void onLoadedMoreEmpty();
    /**
     * Returns a value supplied by the implementer rather than receiving one.
     */
    int getCategoryId();
}
