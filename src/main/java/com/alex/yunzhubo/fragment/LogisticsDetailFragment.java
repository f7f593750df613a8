/*
 * Shows the tracking steps of one shipment. The soSysNo argument picks the shipment, the presenter
 * loads its track entries and returns them through the callback, and the adapter renders them in a
 * vertical list. Loading, empty and error map to the base class states. The empty and error views
 * get a back control that navigates up.
 */
package com.alex.yunzhubo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.LogisticsDetailAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.LogisticsDetailResult;
import com.alex.yunzhubo.presenter.impl.LogisticsDetailPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.ILogisticsDetailCallback;

import java.util.List;

/**
 * 物流详情界面
 */
public class LogisticsDetailFragment extends BaseStatusFragment implements ILogisticsDetailCallback {

    private ImageView mBack;
    private RecyclerView mDetailListRv;
    private LogisticsDetailAdapter mAdapter;
    private NavController mNavController;
    /**
     * 0 when the fragment is reached without arguments or without the "soSysNo" key, and that 0 is
     * still sent to the presenter.
     */
    private int mSoSysNo;
    private LogisticsDetailPresenterImpl mDetailPresenter;

    @Override
    protected void initEvent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSoSysNo = bundle.getInt("soSysNo", 0);
        }
        // Uses the activity's logistics navigation host, the same one the list page navigates
        // from, so navigateUp goes back within that graph.
        mNavController = Navigation.findNavController(mActivity, R.id.logistics_fragment);
    }

    @Override
    protected void initView(View rootView) {
        mBack = rootView.findViewById(R.id.back);
        mDetailListRv = rootView.findViewById(R.id.logistics_detail_list_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDetailListRv.setLayoutManager(layoutManager);
        mAdapter = new LogisticsDetailAdapter();
        mDetailListRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> {
            // Taps that ClickHelper counts as a fast double click are ignored, so one quick double
            // tap pops only one destination.
            if (!ClickHelper.isFastDoubleClick()) {
                mNavController.navigateUp();
            }
        });
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_logistics_detail;
    }

    @Override
    protected void initPresenter() {
        mDetailPresenter = new LogisticsDetailPresenterImpl();
        mDetailPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // LOADING is set before the request so the loading view covers the list until a callback
        // arrives; this path serves both the first load and retry.
        setUpstate(State.LOADING);
        if (mDetailPresenter != null) {
            mDetailPresenter.getLogisticsDetail(mSoSysNo);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mDetailPresenter != null) {
            mDetailPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        toLoadData();
    }

    @Override
    public void onLogisticsDetailInfoLoaded(List<LogisticsDetailResult.Data> trackInfoList) {
        setUpstate(State.SUCCESS);
        // Replaces the adapter contents with the loaded track list.
        mAdapter.setData(trackInfoList);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
        // Shows the empty layout's back control and makes it navigate up, so the user can leave a
        // shipment with no track entries.
        baseEmptyBack.setVisibility(View.VISIBLE);
        baseEmptyBack.setOnClickListener(v ->  mNavController.navigateUp());
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
        // Same for the error layout, giving a way back besides retry.
        baseErrorBack.setVisibility(View.VISIBLE);
        baseErrorBack.setOnClickListener(v -> mNavController.navigateUp());
    }
}
