/*
 * Shows a vertical list of recommended anchors and pages in more of them as the user pulls up.
 * loadData asks MasterPresenterImpl for the first page, and onRecommendAnchorLoaded replaces the
 * adapter's rows. Pulling up at the bottom calls loaderMoreRecommendAnchor; the three load-more
 * callbacks append rows or show a toast, and each one ends the footer animation. Tapping a row
 * opens MasterDetailsActivity with that row's master id. The area, ad and category callbacks from
 * IMasterCallback do nothing here.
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
import com.alex.yunzhubo.adapter.MoreRecommendAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Area;
import com.alex.yunzhubo.model.MasterAdResult;
import com.alex.yunzhubo.model.PdCategoryType;
import com.alex.yunzhubo.model.RecommendTalentList;
import com.alex.yunzhubo.presenter.impl.MasterPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMasterCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MoreRecommendAnchorFragment extends BaseStatusFragment implements IMasterCallback {

    private static final String TAG = "MoreRecommendAnchor";
    private RecyclerView mMoreRecommendList;
    private MoreRecommendAdapter mMoreRecommendAdapter;
    private MasterPresenterImpl mMasterPresenter;
    private SmartRefreshLayout mMoreAnchorRefresh;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_more_recommend_anchor;
    }

    @Override
    protected void initView(View rootView) {
        mMoreRecommendList = rootView.findViewById(R.id.more_anchor_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mMoreRecommendList.setLayoutManager(linearLayoutManager);
        mMoreRecommendAdapter = new MoreRecommendAdapter();
        mMoreRecommendList.setAdapter(mMoreRecommendAdapter);
        mMoreRecommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The base offsets are applied first, then 4dp is added at the top and bottom,
                // which puts 8dp between neighbouring rows.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });

        mMoreAnchorRefresh = rootView.findViewById(R.id.more_anchor_refresh);

        // Only pull-up loading is turned on; pull-to-refresh is disabled on the next line.
        mMoreAnchorRefresh.setEnableLoadMore(true);
        mMoreAnchorRefresh.setEnableRefresh(false);

        // The ball animation footer runs while a load-more request is pending.
        mMoreAnchorRefresh.setRefreshFooter(new BallPulseFooter(getContext()));

    }

    @Override
    protected void initListener() {
        mMoreRecommendAdapter.setOnItemClickListener(new MoreRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int masterId) {
                // A fast repeated tap is dropped so the details screen opens only once.
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The details screen receives the id under the key "masterId".
                    bundle.putInt("masterId", masterId);
                    Intent intent = new Intent(getActivity(), MasterDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        mMoreAnchorRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "触发了Loader more");
                // Does nothing if the presenter has not been created yet.
                if (mMasterPresenter != null) {
                    mMasterPresenter.loaderMoreRecommendAnchor();
                }

            }
        });

    }

    @Override
    protected void initPresenter() {
        mMasterPresenter = new MasterPresenterImpl();
        mMasterPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        // The screen stays LOADING until one of the first-page callbacks changes it.
        setUpstate(State.LOADING);
        if (mMasterPresenter != null) {
            mMasterPresenter.getRecommendAnchor();
        }
    }

    @Override
    protected void release() {
        // Unregistering stops the presenter from calling back into this released fragment.
        super.release();
        if (mMasterPresenter != null) {
            mMasterPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onRecommendAnchorLoaded(List<RecommendTalentList.DataBean.RowsBean> result) {
        setUpstate(State.SUCCESS);
        // Replaces the rows; load-more results are appended instead, in onLoaderMore.
        mMoreRecommendAdapter.setData(result);
    }

    @Override
    public void onLoadedEmpty() {
        // Only a failed first page changes the screen state; load-more failures leave the rows in
        // place and show a toast.
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoaderMore(List<RecommendTalentList.DataBean.RowsBean> result) {
        // The new rows are appended after the existing ones; finishLoadMore stops the footer so
        // another pull can start the next page.
        mMoreRecommendAdapter.addData(result);
        if (mMoreAnchorRefresh != null) {
            mMoreAnchorRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mMoreAnchorRefresh != null) {
            // The footer is stopped even when there is nothing more to load, so a later pull can
            // try again.
            mMoreAnchorRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMoreAnchorRefresh != null) {
            // On error the footer is stopped as well, so pulling up again retries the request.
            mMoreAnchorRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }


    /**
     * Part of IMasterCallback; this screen does not use area data.
     */
    @Override
    public void onAreaLoaded(List<Area.AreaListBean> result) {

    }

    @Override
    public void onMasterAdLoaded(List<MasterAdResult.DataBean> result) {

    }

    @Override
    public void onPdCategoryLoaded(List<PdCategoryType.DataBean> result) {

    }
}
