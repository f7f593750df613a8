/*
 * Shows a paged list of talent profiles for one product category, using a presenter that reports
 * results back through this fragment's callback methods. The category number arrives as a sticky
 * EventBus event, and each event reloads the first page for that category while the area and rank
 * filters stay at zero. Scrolling to the bottom asks the presenter for the next page with the same
 * three filters, and those rows are appended rather than replacing the list. Tapping an entry
 * opens the details screen with that entry's id. Release unregisters both the presenter callback
 * and the EventBus subscription.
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

public class MasterKindsFragment extends BaseStatusFragment implements ITalentListCallback {
    private static final String TAG = "MasterKindsFragment";
    private TalentListPresenterImpl mTalentListPresenter;
    private RecyclerView mAnchorList;
    private AnchorListAdapter mAnchorListAdapter;
    private SmartRefreshLayout mMasterRefresh;
    /**
     * The area and rank filters are never changed here, so every first-page and next-page request
     * sends 0 for both.
     */
    private int bsAreaSysNo = 0;
    private int pdCategorySysNo = 0;
    private int rank = 0;
    /**
     * The category sent with every request; it stays 0 until the first MessageEvent sets it.
     */
    private int mPdCategorySysNo;

    /**
     * Registering here lets onEvent receive a sticky MessageEvent posted before this fragment
     * existed, because EventBus hands the latest sticky event of each subscribed type to a new
     * subscriber on registration.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        mAnchorList = rootView.findViewById(R.id.anchor_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mAnchorList.setLayoutManager(manager);
        mAnchorListAdapter = new AnchorListAdapter();
        mAnchorList.setAdapter(mAnchorListAdapter);
        mAnchorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 4dp above and 4dp below, so two neighbouring rows end up 8dp
                // apart, while the first and last rows get only 4dp at the list edge.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });

        //刷新控件,设置属性
        mMasterRefresh = rootView.findViewById(R.id.master_refresh);
        // Pull-to-refresh is off and only the bottom load-more gesture is active, so each
        // next-page outcome callback calls finishLoadMore to end that gesture.
        mMasterRefresh.setEnableRefresh(false);
        mMasterRefresh.setEnableLoadMore(true);
        mMasterRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mAnchorListAdapter.setOnAnchorItemClickListener(new AnchorListAdapter.OnAnchorItemClickListener() {
            @Override
            public void onItemClickListener(int masterId) {
                // A tap that ClickHelper counts as a fast repeat is dropped, so a double tap does
                // not open two detail screens.
                if (ClickHelper.isFastDoubleClick()) return;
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
                    // Uses the same filters as the first page so the next page continues the list
                    // now shown; no page number is passed from here.
                    mTalentListPresenter.loaderMore(bsAreaSysNo, mPdCategorySysNo, rank);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mTalentListPresenter = new TalentListPresenterImpl();
        mTalentListPresenter.registerCallback(this);
    }

    /**
     * Receives the category chosen elsewhere, and as a sticky subscriber it also gets the last
     * posted value on registration. Each event shows the loading state and requests page one for
     * the new category, but only if the presenter exists; otherwise the value is just kept for the
     * next load.
     */
    @Subscribe(sticky = true)
    public void onEvent(MessageEvent messageEvent) {
        mPdCategorySysNo = messageEvent.getMessage();
        Log.d(TAG, "pdCategoryNo is " + mPdCategorySysNo);
        if (mTalentListPresenter != null) {
            setUpstate(State.LOADING);
            mTalentListPresenter.getTalentList(bsAreaSysNo, mPdCategorySysNo, rank);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_kinds;
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shared by the initial load and retry, so both send the current category with the fixed area
     * and rank.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mTalentListPresenter != null) {
            mTalentListPresenter.getTalentList(bsAreaSysNo, mPdCategorySysNo, rank);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    /**
     * The isRegistered check keeps unregister from being called for a subscriber that is not
     * registered.
     */
    @Override
    protected void release() {
        super.release();
        if (mTalentListPresenter != null) {
            mTalentListPresenter.unregisterCallback(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * First-page results go to setData, while next-page results in onLoaderMore go to addData.
     */
    @Override
    public void onTalentListLoaded(List<TalentListResult.DataBean.RowsBean> rows) {
        //请求到数据,设置状态为成功,可以看到页面了
        setUpstate(State.SUCCESS);
        //将数据设置到列表中
        mAnchorListAdapter.setData(rows);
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
    public void onLoaderMore(List<TalentListResult.DataBean.RowsBean> rows) {
        //添加到适配器集合中的数据底部
        mAnchorListAdapter.addData(rows);
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    /**
     * An empty next page ends the load gesture and shows a toast; the rows already shown stay as
     * they are.
     */
    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMasterRefresh != null) {
            mMasterRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }


}
