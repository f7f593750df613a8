/*
 * Shows a paged list of application results for one status, the user number saved in the "data"
 * preferences and a business type taken from the host activity's intent. Lifecycle hooks inherited
 * from BaseStatusFragment split the work: initEvent reads the three query values, initView builds
 * the list and the load-more footer, initPresenter registers this fragment as the presenter's
 * callback, and initListener wires load-more to the presenter. The presenter answers through the
 * callback methods, which either switch the status view (loading, success, empty, error) or append
 * rows. initView must run before initListener and before any load-more callback, since those use
 * its views without setup of their own.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.ApplyResultAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.ApplicationResult;
import com.alex.yunzhubo.presenter.impl.ApplicationResultPresenterImpl;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IApplyResultCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class ApplicationFragment extends BaseStatusFragment implements IApplyResultCallback {


    private static final String TAG = "ApplicationFragment";
    /**
     * mStatus comes from the fragment arguments and is also reported as the category id; mUserNo
     * falls back to 0 when no "userNo" is stored.
     */
    private int mStatus, mUserNo;
    private int mBusinessType;
    private RecyclerView mApplyResultListView;
    private ApplyResultAdapter mApplyResultAdapter;
    private ApplicationResultPresenterImpl mApplicationResultPresenter;
    private SmartRefreshLayout mMyApplyRefresh;

    /**
     * The status is kept in the arguments bundle under "status" so initEvent can read it back,
     * including after the framework recreates the fragment.
     */
    public static ApplicationFragment newInstance(int args) {
        ApplicationFragment applicationFragment = new ApplicationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", args);
        applicationFragment.setArguments(bundle);
        return applicationFragment;
    }

    @Override
    protected void initEvent() {
        // getArguments() is non-null only when the fragment was created through newInstance or
        // given arguments some other way.
        mStatus = getArguments().getInt("status");
        SharedPreferences pref = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = pref.getInt("userNo", 0);
        // The host activity's intent must carry extras, otherwise getExtras() returns null and
        // this line throws; a missing "BusinessType" key gives 0.
        mBusinessType = getActivity().getIntent().getExtras().getInt("BusinessType", 0);
    }

    @Override
    protected void initView(View view) {
        mApplyResultListView = view.findViewById(R.id.apply_result_list_view);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        mApplyResultListView.setLayoutManager(layout);
        //设置item之间的间隔
        mApplyResultListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4dp above and 4dp below, so neighbouring items end up 8dp apart.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mApplyResultAdapter = new ApplyResultAdapter();
        mApplyResultListView.setAdapter(mApplyResultAdapter);

        /*初始化上拉加载组件*/
        mMyApplyRefresh = view.findViewById(R.id.view_my_application_refresh);
        // Pull-down refresh is off; new pages come only from pulling up at the bottom, and the
        // first page is reloaded only through retry.
        mMyApplyRefresh.setEnableRefresh(false);
        mMyApplyRefresh.setEnableLoadMore(true);
        mMyApplyRefresh.setRefreshFooter(new BallPulseFooter(this.requireContext()));
    }

    @Override
    protected void initPresenter() {

        mApplicationResultPresenter = new ApplicationResultPresenterImpl();
        mApplicationResultPresenter.registerCallback(this);

    }

    @Override
    protected void initListener() {
        /*添加上拉加载的监听*/
        mMyApplyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mApplicationResultPresenter != null)
                    mApplicationResultPresenter.loaderMore(mUserNo, mStatus, mBusinessType);
            }
        });
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // The loading state is shown first so that any of the presenter's callbacks can replace
        // it.
        setUpstate(State.LOADING);
        if (mApplicationResultPresenter != null)
            mApplicationResultPresenter.getApplyResult(mUserNo, mStatus, mBusinessType);
    }

    @Override
    public void onApplyResultLoaded(ApplicationResult.DataBean dataBean) {
        // The first page replaces the adapter's whole data set through setData, while later pages
        // are appended through addData.
        setUpstate(State.SUCCESS);
        if (mApplyResultAdapter != null) {
            mApplyResultAdapter.setData(dataBean);
        }
    }

    @Override
    public void onLoadedEmpty() {
        Log.d(TAG, "当前页面为空");
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public int getCategoryId() {
        return mStatus;
    }

    @Override
    public void onLoaderMore(List<ApplicationResult.DataBean.RowsBean> rowsBeans) {
        // The adapter is used without a null check, so initView must have run before any load-more
        // result arrives.
        mApplyResultAdapter.addData(rowsBeans);
        /*添加完数据后直接finishLoadMore  也就是停止刷新*/
        if (mMyApplyRefresh != null)
            mMyApplyRefresh.finishLoadMore();
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        // Each of the three load-more outcomes calls finishLoadMore, so the footer leaves its
        // loading state whatever the result.
        if (mMyApplyRefresh != null)
            mMyApplyRefresh.finishLoadMore();
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMyApplyRefresh != null) {
            mMyApplyRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRetryClick() {
        // Retry repeats the full first-page load, loading state included, with the same user,
        // status and business type.
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering stops the presenter from calling back into a fragment whose views have
        // been released.
        if (mApplicationResultPresenter != null)
            mApplicationResultPresenter.unregisterCallback(this);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_application;
    }
}
