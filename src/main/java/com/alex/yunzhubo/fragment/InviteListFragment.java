/*
 * Shows one status-filtered page of invited subordinates in a list that grows by pulling up. The
 * status comes from the fragment arguments. The user number comes from the "userNo" entry of the
 * "data" preferences, which the login fragments write after a successful login. Both values go to
 * InviteListPresenterImpl on every request. The first page comes through getInviteList and
 * replaces the adapter data in onInviteListLoaded, while each pull-up calls loaderMore and appends
 * through onLoadedMore, and the fragment registers itself as the presenter's callback and
 * unregisters in release.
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
import com.alex.yunzhubo.adapter.InviteListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Subordinate;
import com.alex.yunzhubo.presenter.impl.InviteListPresenterImpl;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IInviteListCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class InviteListFragment extends BaseStatusFragment implements IInviteListCallback {

    /**
     * Status filter taken from the arguments; it is sent with every list request and returned by
     * getCategoryId.
     */
    private int mStatus;
    private RecyclerView mInviteListView;
    private InviteListAdapter mInviteListAdapter;
    private InviteListPresenterImpl mInviteListPresenter;
    private static final String TAG = "InviteListFragment";
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Stays 0 when the "data" preferences hold no "userNo" yet, and 0 is then sent as the user
     * number.
     */
    private int mUserNo;

    /**
     * Create the fragment through this factory, because initEvent reads "status" from the
     * arguments it sets.
     */
    public static InviteListFragment newInstance(int status) {
        InviteListFragment inviteListFragment = new InviteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        inviteListFragment.setArguments(bundle);
        return inviteListFragment;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_invite_list;
    }

    @Override
    protected void initEvent() {
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (data != null) {
            mUserNo = data.getInt("userNo", 0);
        }
        //获取参数
        mStatus = getArguments().getInt("status");
    }

    @Override
    protected void initView(View view) {
        //加载item
        mInviteListView = view.findViewById(R.id.invite_list_view);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mInviteListView.setLayoutManager(linearLayoutManager);
        //设置item间距
        mInviteListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4dp above and 4dp below, so two neighbouring items end up 8dp
                // apart.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mInviteListAdapter = new InviteListAdapter();
        //设置adapter
        mInviteListView.setAdapter(mInviteListAdapter);
        //控制刷新的layout
        mRefreshLayout = view.findViewById(R.id.share_friends_refresh);
        //只允许加载，不允许拉动
        mRefreshLayout.setEnableLoadMore(true);
        // Pull-down refresh is disabled; new pages arrive only through the load-more footer.
        mRefreshLayout.setEnableRefresh(false);

        //设置底部的样式及其动画效果
        BallPulseFooter ballPulseFooter = new BallPulseFooter(requireContext());
        mRefreshLayout.setRefreshFooter(ballPulseFooter);
    }

    @Override
    protected void initListener() {
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d(TAG, "触发了Loader more");
                // Without a presenter the pull-up sends no request.
                if (mInviteListPresenter != null) {
                    //加载更多
                    mInviteListPresenter.loaderMore(mUserNo, mStatus);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mInviteListPresenter = new InviteListPresenterImpl();
        mInviteListPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        //开始加载数据
        toLoadData();
    }

    private void toLoadData() {
        //数据加载中
        setUpstate(State.LOADING);
        // Both the first load and the retry button come through here, so the loading view is shown
        // before each first-page request.
        if (mInviteListPresenter != null) {
            //开始获取首刷新时的数据
            mInviteListPresenter.getInviteList(mUserNo, mStatus);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mInviteListPresenter != null) {
            mInviteListPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        //重新加载数据
        toLoadData();
    }

    @Override
    public void onInviteListLoaded(Subordinate.DataBean dataBean) {
        //更新UI
        setUpstate(State.SUCCESS);
        // setData takes the first page, while onLoadedMore uses addData to append later pages.
        mInviteListAdapter.setData(dataBean);
    }

    @Override
    public int getCategoryId() {
        //返回id
        return mStatus;
    }

    @Override
    public void onLoadedEmpty() {
        //更改状态为空
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        //状态更改为异常
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoadedMore(Subordinate.DataBean dataBean) {
        //添加数据
        mInviteListAdapter.addData(dataBean);
        //加载完成更新UI
        if (mRefreshLayout != null) {
            // All three load-more outcomes call finishLoadMore so the footer leaves its loading
            // animation and accepts the next pull-up.
            mRefreshLayout.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        //没有更多了
        Log.d(TAG, "没有更多内容了");
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        // The end of the list is only announced by a toast; load more stays enabled, so the next
        // pull-up asks the presenter again.
        Toast.makeText(mActivity, "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        Toast.makeText(mActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
