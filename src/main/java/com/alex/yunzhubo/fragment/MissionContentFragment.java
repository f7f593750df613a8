/*
 * Shows one mission type's missions as a list that grows by pull-up loading and opens a mission's
 * details on tap. The fragment reads its type id from its arguments and the user number from the
 * "data" prefs, then asks MissionContentPresenterImpl for the first page. The presenter answers
 * through the IMissionContentCallback methods, which switch the base class's page state or feed
 * the adapter. Load-more results are appended, and each load-more outcome ends the footer
 * animation. initView must run before initListener, because the listener setup uses the adapter
 * and refresh layout created there.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MissionDetailActivity;
import com.alex.yunzhubo.adapter.MissionContentAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MissionContentList;
import com.alex.yunzhubo.presenter.impl.MissionContentPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMissionContentCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 任务页中一个任务类型的任务列表，上拉加载更多，点击查看任务进入任务详情
 */
public class MissionContentFragment extends BaseStatusFragment implements IMissionContentCallback {

    //默认的任务分类
    private static final int DEFAULT_CLASS_ID = 0;
    /**
     * Set from the "typeId" argument; it stays 0 when the fragment has no arguments.
     */
    private int mTypeId;
    /**
     * Read from the "data" prefs; it is 0 when no "userNo" has been saved.
     */
    private int mUserNo;
    private RecyclerView mMissionList;
    private SmartRefreshLayout mMissionRefresh;
    private MissionContentAdapter mMissionContentAdapter;
    private MissionContentPresenterImpl mMissionContentPresenter;

    /**
     * Keeps typeId in the arguments bundle so it comes back with the fragment when the system
     * recreates it; the key must match the one read in initEvent.
     */
    public static MissionContentFragment newInstance(int typeId) {
        MissionContentFragment fragment = new MissionContentFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mission_content;
    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTypeId = arguments.getInt("typeId", 0);
        }
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = data.getInt("userNo", 0);
    }

    @Override
    protected void initView(View rootView) {
        mMissionList = rootView.findViewById(R.id.mission_content_list);
        mMissionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mMissionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4dp above and 4dp below, so two neighbouring items end up 8dp
                // apart.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mMissionContentAdapter = new MissionContentAdapter();
        mMissionList.setAdapter(mMissionContentAdapter);
        mMissionRefresh = rootView.findViewById(R.id.mission_content_refresh);
        mMissionRefresh.setEnableLoadMore(true);
        // Pull-down refresh is off; the only gesture here is pull-up load more, with the ball
        // footer as its indicator.
        mMissionRefresh.setEnableRefresh(false);
        mMissionRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mMissionRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is requested until initPresenter has created the presenter.
                if (mMissionContentPresenter != null) {
                    mMissionContentPresenter.getMoreMissionList(DEFAULT_CLASS_ID, mTypeId, mUserNo);
                }
            }
        });
        //查看任务，进入任务详情
        mMissionContentAdapter.setOnDetailButtonClickListener(new MissionContentAdapter.OnDetailButtonClickListener() {
            @Override
            public void onClick(int id) {
                // A second tap within ClickHelper's interval is ignored, so one tap cannot open
                // the detail screen twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the mission id under the "dsTaskId" key.
                    bundle.putInt("dsTaskId", id);
                    Intent intent = new Intent(mActivity, MissionDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mMissionContentPresenter = new MissionContentPresenterImpl();
        mMissionContentPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // The loading state is shown before the request, so both the first load and a retry after
        // an error start from it.
        setUpstate(State.LOADING);
        if (mMissionContentPresenter != null) {
            mMissionContentPresenter.getMissionList(DEFAULT_CLASS_ID, mTypeId, mUserNo);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        if (mMissionContentPresenter != null) {
            mMissionContentPresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onMissionContentLoaded(List<MissionContentList.DataBean.RowsBean> result) {
        // A first-page result replaces whatever the adapter held.
        setUpstate(State.SUCCESS);
        mMissionContentAdapter.setData(result);
    }

    @Override
    public void onMoreMissionContentLoaded(List<MissionContentList.DataBean.RowsBean> result) {
        // This appends rather than replaces; finishLoadMore then stops the footer, as the other
        // two load-more callbacks also do.
        mMissionContentAdapter.addData(result);
        mMissionRefresh.finishLoadMore();
    }

    @Override
    public void onLoadedError() {
        // Only a first-page failure reaches this error state, which offers retry through
        // onRetryClick; load-more failures keep the list and only show a toast.
        setUpstate(State.ERROR);
    }

    @Override
    public int getCategoryId() {
        // Reports the type id this fragment was created with.
        return mTypeId;
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedMoreError() {
        mMissionRefresh.finishLoadMore();
        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedMoreEmpty() {
        mMissionRefresh.finishLoadMore();
        Toast.makeText(getContext(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }
}
