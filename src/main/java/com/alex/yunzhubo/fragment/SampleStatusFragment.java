/*
 * Shows one status tab of the user's sample requests, following the same flow as the package tab.
 * newInstance stores a status code, and initEvent reads it together with the user number from the
 * "data" preferences. MineSamplePresenterImpl is asked for the first page, and for the next page
 * on each footer swipe. Its IMineSampleCallback answers switch the base fragment between loading,
 * success, empty and error, replace or append adapter rows, and close the load-more footer. Rows
 * here have no click handler. initView must run before initListener, which attaches to the refresh
 * layout that initView creates.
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
import com.alex.yunzhubo.adapter.SampleRecyclerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.presenter.impl.MineSamplePresenterImpl;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMineSampleCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/*
	我的申样状态分页
*/
public class SampleStatusFragment extends BaseStatusFragment implements IMineSampleCallback {

    private static final String TAG = "SampleStatusFragment";
    /**
     * Status passed to newInstance; it is sent with every page request and returned by
     * getCategoryId.
     */
    private int mStatus;
    private int mUserNo;
    private RecyclerView mSampleRecycler;
    private SampleRecyclerAdapter mSampleRecyclerAdapter;
    private MineSamplePresenterImpl mMineSamplePresenter;
    private SmartRefreshLayout mSampleRefresh;

    /**
     * Creates a tab for one sample status; initEvent reads the value back from "status", so an
     * instance needs to come from here to have arguments.
     */
    public static SampleStatusFragment newInstance(int status) {
        SampleStatusFragment statusFragment = new SampleStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        statusFragment.setArguments(bundle);
        return statusFragment;
    }

    @Override
    protected void initEvent() {
        //从Bundle中取数据
        Bundle arguments = getArguments();
        mStatus = arguments.getInt("status");
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // userNo defaults to 0 when the preference has never been written.
        mUserNo = sharedPreferences.getInt("userNo", 0);
    }

    @Override
    protected void initView(View rootView) {
        mSampleRecycler = rootView.findViewById(R.id.sample_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSampleRecycler.setLayoutManager(layoutManager);
        mSampleRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 4dp at the top and bottom of each item gives 8dp between neighbouring rows.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mSampleRecyclerAdapter = new SampleRecyclerAdapter();
        mSampleRecycler.setAdapter(mSampleRecyclerAdapter);

        mSampleRefresh = rootView.findViewById(R.id.mine_sample_refresh);
        mSampleRefresh.setEnableLoadMore(true);
        // Only load-more is enabled: the first page comes from loadData or a retry, and later
        // pages are appended through the footer.
        mSampleRefresh.setEnableRefresh(false);
        mSampleRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mSampleRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skipped until initPresenter has created the presenter.
                if (mMineSamplePresenter != null) {
                    mMineSamplePresenter.onLoaderMore(mUserNo, mStatus);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mMineSamplePresenter = new MineSamplePresenterImpl();
        mMineSamplePresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // The loading state stays until the presenter calls back with success, empty or error.
        setUpstate(State.LOADING);
        if (mMineSamplePresenter != null) {
            mMineSamplePresenter.getMineSampleInfo(mUserNo, mStatus);
        }
    }

    @Override
    protected void release() {
        super.release();
        // Stops the presenter from delivering results to this fragment once it is released.
        if (mMineSamplePresenter != null) {
            mMineSamplePresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onMineSampleInfoLoaded(List<MineSample.DataBeanX.DataBean> dataBeans) {
        setUpstate(State.SUCCESS);
        if (mSampleRecyclerAdapter != null) {
            // The first page replaces the rows, whereas onLoaderMore appends them with addData.
            mSampleRecyclerAdapter.setData(dataBeans);
        }
    }

    /**
     * Returns the status this tab was created with.
     */
    @Override
    public int getCategoryId() {
        return mStatus;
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
    public void onLoaderMore(List<MineSample.DataBeanX.DataBean> dataBeans) {
        mSampleRecyclerAdapter.addData(dataBeans);
        if (mSampleRefresh != null) {
            // finishLoadMore runs in all three load-more outcomes, so the footer stops spinning
            // and a later swipe can request another page.
            mSampleRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mSampleRefresh != null) {
            mSampleRefresh.finishLoadMore();
        }
        // Each empty or failed page load shows a short toast as well as the debug log, leaving
        // existing rows in place.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mSampleRefresh != null) {
            mSampleRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRetryClick() {
        // Retry repeats the first-page load from the start, including the loading state.
        toLoadData();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_sample_status;
    }
}
