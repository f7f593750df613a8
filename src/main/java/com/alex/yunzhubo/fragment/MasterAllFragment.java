/*
 * Shows the full anchor list, with further pages loaded by pulling up. The first page is requested
 * through the talent list presenter, and later pages through loaderMore with the same filters;
 * results come back through the callbacks. The first page drives the base loading, empty and error
 * states and replaces the adapter data. Later pages are appended and only end the footer
 * animation; an empty or failed page is reported by toast. Tapping an anchor opens the detail
 * activity with its masterId.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MasterDetailsActivity;
import com.alex.yunzhubo.adapter.AnchorListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.TalentListResult;
import com.alex.yunzhubo.presenter.impl.TalentListPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.ITalentListCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 主播全部界面
 */
public class MasterAllFragment extends BaseStatusFragment implements ITalentListCallback {

    private RecyclerView mAnchorList;
    private SmartRefreshLayout mMasterRefresh;
    private TalentListPresenterImpl mTalentListPresenter;
    private AnchorListAdapter mAnchorListAdapter;
    /**
     * The three filters are not changed anywhere here, so every first-page and load-more request
     * sends 0, 0, 0.
     */
    private int bsAreaSysNo = 0;
    private int pdCategorySysNo = 0;
    private int rank = 0;
    private static final String TAG = "MasterAllFragment";


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(View rootView) {
        mAnchorList = rootView.findViewById(R.id.anchor_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAnchorList.setLayoutManager(layoutManager);
        mAnchorListAdapter = new AnchorListAdapter();
        mAnchorList.setAdapter(mAnchorListAdapter);

        //设置上下间距
        mAnchorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets SizeUtils.dip2px(4) on top and on bottom, so adjacent items are
                // separated by twice that amount.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });

        mMasterRefresh = rootView.findViewById(R.id.master_refresh);
        // Pull-down refresh is off and only pull-up load-more is on, with a ball pulse footer
        // shown while more is loading.
        mMasterRefresh.setEnableRefresh(false);
        mMasterRefresh.setEnableLoadMore(true);
        mMasterRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mAnchorListAdapter.setOnAnchorItemClickListener(new AnchorListAdapter.OnAnchorItemClickListener() {
            @Override
            public void onItemClickListener(int masterId) {
                // Drops a tap that ClickHelper counts as a fast double click, so one anchor does
                // not open two detail activities.
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                //调转到主播详情页
                Bundle bundle = new Bundle();
                bundle.putInt("masterId", masterId);
                Intent intent = new Intent(getActivity(), MasterDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mMasterRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "触发了Loader more");
                if (mTalentListPresenter != null) {
                    // No page number is passed here; the call carries only the same filters as the
                    // first page.
                    mTalentListPresenter.loaderMore(bsAreaSysNo, pdCategorySysNo, rank);
                }
            }
        });


    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_master_pager;
    }

    @Override
    protected void initPresenter() {
        mTalentListPresenter = new TalentListPresenterImpl();
        mTalentListPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // LOADING is set first so the state view covers the list until a callback arrives; this
        // path serves both the first load and retry.
        setUpstate(State.LOADING);
        if (mTalentListPresenter != null) {
            mTalentListPresenter.getTalentList(bsAreaSysNo, pdCategorySysNo, rank);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        if (mTalentListPresenter != null) {
            mTalentListPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onTalentListLoaded(List<TalentListResult.DataBean.RowsBean> mRowsBeanList) {
        setUpstate(State.SUCCESS);
        // The first page replaces the adapter data, while onLoaderMore appends with addData.
        mAnchorListAdapter.setData(mRowsBeanList);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoaderMore(List<TalentListResult.DataBean.RowsBean> mRowsBeanListMore) {
        // Appends the new rows after the ones already shown.
        mAnchorListAdapter.addData(mRowsBeanListMore);
        if (mMasterRefresh != null) {
            // Every load-more outcome calls finishLoadMore, otherwise the footer stays in its
            // loading state.
            mMasterRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        // An empty load-more leaves the list and the page state as they are; only a toast reports
        // the end.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        // A failed load-more does not switch to the error state, so the anchors already loaded
        // stay visible.
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
