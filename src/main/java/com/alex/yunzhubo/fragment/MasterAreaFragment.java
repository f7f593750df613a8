/*
 * Shows a paged list of talents filtered by an area id that arrives as a sticky EventBus
 * MessageEvent. The id is stored in mBsAreaSysNo, and that one field feeds both the first-page
 * request and every load-more request, so later pages stay in the same area.
 * TalentListPresenterImpl answers through the ITalentListCallback methods. First-page results
 * switch the status view and fill the adapter. Load-more results are appended and close the
 * refresh footer. release undoes both the presenter callback registration and the EventBus
 * registration.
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
import com.alex.yunzhubo.model.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播页面的区域Fragment的实现。
 */
public class MasterAreaFragment extends BaseStatusFragment implements ITalentListCallback {

    private RecyclerView mAnchorList;
    private static final String TAG = "MasterAreaFragment";
    private AnchorListAdapter mAnchorListAdapter;
    private SmartRefreshLayout mMasterRefresh;
    private TalentListPresenterImpl mTalentListPresenter;
    private int bsAreaSysNo = 0;
    /**
     * Category filter; nothing in this class changes it, so every request sends 0.
     */
    private int pdCategorySysNo = 0;
    /**
     * Rank filter; like the category, it stays 0 for every request made here.
     */
    private int rank = 0;
    /**
     * Area id taken from the latest MessageEvent. It starts at 0, so a load made before any event
     * arrives asks for area 0.
     */
    private int mBsAreaSysNo = 0;

    /**
     * Registering delivers any sticky MessageEvent already posted straight to onEvent, so an area
     * picked before this fragment existed is still applied.
     */
    @Override
    protected void initEvent() {
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        mAnchorList = rootView.findViewById(R.id.anchor_list);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAnchorList.setLayoutManager(layoutManager);
        //实例化适配器
        mAnchorListAdapter = new AnchorListAdapter();
        mAnchorList.setAdapter(mAnchorListAdapter);

        //设置间隔
        mAnchorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 4dp above and 4dp below, so two neighbouring rows end up 8dp
                // apart.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });

        //设置刷新
        mMasterRefresh= rootView.findViewById(R.id.master_refresh);
        // Pull-down refresh is off and only the footer's load-more is active. Each load-more
        // outcome callback below calls finishLoadMore to stop the footer animation.
        mMasterRefresh.setEnableRefresh(false);
        mMasterRefresh.setEnableLoadMore(true);
        mMasterRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }


    @Override
    protected void initListener() {
        //点击Item跳转到主播详情页面
        mAnchorListAdapter.setOnAnchorItemClickListener(new AnchorListAdapter.OnAnchorItemClickListener() {
            @Override
            public void onItemClickListener(int masterId) {
                // isFastDoubleClick filters out quick repeat taps, so a double tap does not open
                // two detail screens.
                if(!ClickHelper.isFastDoubleClick()){
                    //跳转
                    Bundle bundle = new Bundle();
                    // The key must match the one MasterDetailsFragment reads from the intent
                    // extras; the value sent is the clicked row's talent id.
                    bundle.putInt("masterId", masterId);
                    Intent intent = new Intent(getActivity(), MasterDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //加载更多
        mMasterRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "触发了Loader more");
                // The request sends the current area with the fixed category and rank, so the next
                // page matches the rows already shown.
                if (mTalentListPresenter != null) {
                    mTalentListPresenter.loaderMore(mBsAreaSysNo, pdCategorySysNo, rank);

                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        mTalentListPresenter = new TalentListPresenterImpl();
        // This registration routes the presenter's results back to the callback methods below.
        mTalentListPresenter.registerCallback(this);

    }

    //接收地区Fragment传递来的地区id
    @Subscribe(sticky = true)
    public void onEvent(MessageEvent messageEvent) {
        // The id is stored before the null check, so if the presenter does not exist yet, a later
        // loadData still requests this area.
        mBsAreaSysNo = messageEvent.getMessage();
        Log.d(TAG, "bsAreaSysNo is " + mBsAreaSysNo);
        if (mTalentListPresenter != null) {
            // The loading state is shown only when a request actually goes out.
            setUpstate(State.LOADING);
            mTalentListPresenter.getTalentList(mBsAreaSysNo, pdCategorySysNo, rank);
        }
    }

    @Override
    protected void loadData() {
        //获取数据
        toLoadData();
    }

    private void toLoadData() {
        // LOADING stays until onTalentListLoaded, onLoadedEmpty or onLoadedError replaces it with
        // SUCCESS, EMPTY or ERROR.
        setUpstate(State.LOADING);
        if (mTalentListPresenter != null) {
            mTalentListPresenter.getTalentList(mBsAreaSysNo, pdCategorySysNo, rank);
        }
    }

    /**
     * Retry repeats the first-page request with whatever area id is current at that moment.
     */
    @Override
    protected void onRetryClick() {
        //网络异常时点击重试
        toLoadData();
    }


    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_area;
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering stops the presenter from calling into this fragment after its views are
        // released.
        if (mTalentListPresenter != null) {
            mTalentListPresenter.unregisterCallback(this);
        }
        // The check means only a fragment that is still registered gets unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTalentListLoaded(List<TalentListResult.DataBean.RowsBean> rowsBeanList) {
        // A first-page result sets SUCCESS before the rows reach the adapter, unlike load-more,
        // which leaves the status untouched.
        setUpstate(State.SUCCESS);
        mAnchorListAdapter.setData(rowsBeanList);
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
    public void onLoaderMore(List<TalentListResult.DataBean.RowsBean> moreList) {
        //加载更多，添加数据
        mAnchorListAdapter.addData(moreList);
        // The footer is closed on all three load-more outcomes. The null check covers a callback
        // that arrives before initView has found the layout.
        if (mMasterRefresh != null) {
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
        // An empty next page keeps the rows already shown and only informs the user.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        // A failed load-more leaves the list and the status view as they were; only a toast
        // reports the error.
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
