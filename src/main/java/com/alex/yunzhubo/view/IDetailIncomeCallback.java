/*
 * Callback contract for DetailIncome data, with success, error and empty methods for the first
 * load and for loading more.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.DetailIncome;

import java.util.List;

public interface IDetailIncomeCallback {
    /**
     * This empty signal still receives the DataBean, unlike onLoadedMoreEmpty, which takes
     * nothing.
     */
    void onLoadedEmpty(DetailIncome.DataBean result);

    void onLoadedError();

    /**
     * 请求成功
     * @param result
     */
    void onDetailIncomeLoaded(DetailIncome.DataBean result);

    void onLoadedMore(List<DetailIncome.DataBean.RowsBean> result);

    void onLoadedMoreEmpty();

    void onLoadedMoreError();

}
