/*
 * Shows the recommended missions in a vertical list and opens the goods details screen when a
 * mission's detail button is tapped. The presenter is created and registered in initPresenter,
 * loadData asks it for recommended missions, and the results come back through the
 * IMissionCallback methods, which switch the base status view and fill the adapter. Only the
 * recommend-loaded callback and the ad error and empty callbacks change the page; the rest do
 * nothing. Load-more is switched on, but it only reports that there is nothing further, and
 * release unregisters the callback.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.adapter.MoreRecommendMissionAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MineMissionAd;
import com.alex.yunzhubo.model.MissionTypeResult;
import com.alex.yunzhubo.model.RecommendMission;
import com.alex.yunzhubo.presenter.impl.MissionPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMissionCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MoreRecommendMissionFragment extends BaseStatusFragment implements IMissionCallback {

    private static final String TAG = "MoreRecommendAnchor";
    private RecyclerView mMoreMissionList;
    private MoreRecommendMissionAdapter mMissionAdapter;
    /**
     * Set in initPresenter; later uses check it for null so that a load before it exists does
     * nothing.
     */
    private MissionPresenterImpl mMissionPresenter;
    private SmartRefreshLayout mMoreMissionRefresh;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(View view) {
        mMoreMissionList = view.findViewById(R.id.more_mission_list_view);
        // 管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mMoreMissionList.setLayoutManager(layoutManager);
        // 适配器
        mMissionAdapter = new MoreRecommendMissionAdapter();
        mMoreMissionList.setAdapter(mMissionAdapter);
        // Adds 4dp above and below every item, so two neighbouring items end up 8dp apart.
        mMoreMissionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The dp value is turned into pixels by SizeUtils.dip2px before it is used as an
                // offset.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mMoreMissionRefresh = (SmartRefreshLayout) view.findViewById(R.id.more_mission_refresh);
        // Pull-to-refresh is turned off, so the only gesture is load-more at the bottom, which
        // shows the ball pulse footer while it runs.
        mMoreMissionRefresh.setEnableLoadMore(true);
        mMoreMissionRefresh.setEnableRefresh(false);
        mMoreMissionRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mMoreMissionRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the load-more at once and marks it successful, because getRecommendMission
                // takes no page and the whole list arrives in one response.
                refreshLayout.finishLoadMore(true);
                Toast.makeText(getContext(), "没有更多内容!", Toast.LENGTH_SHORT).show();
            }
        });
        mMissionAdapter.setOnDetailButtonClickListener(new MoreRecommendMissionAdapter.OnDetailButtonClickListener() {
            @Override
            public void onClick(int id, String missionName, double amount, String rule, int ProductID, int quantity, int sex, int isShowcase, int isSendBack) {
                // ClickHelper drops a repeated tap that comes too soon, so one tap opens only one
                // details screen.
                if (!ClickHelper.isFastDoubleClick()) {
                    // 与任务页推荐列表相同：名额为0时只提示
                    if (quantity != 0) {
                        // Passes the mission's fields to GoodsDetailsActivity: ProductID goes
                        // under goodId and the mission id under dsTaskId. fromMission is set to
                        // true. Missions with no places left never get here and only show a toast.
                        Bundle bundle = new Bundle();
                        bundle.putInt("goodId", ProductID);
                        bundle.putString("missionRule", rule);
                        bundle.putDouble("missionAmount", amount);
                        bundle.putBoolean("fromMission", true);
                        bundle.putString("typeName", missionName);
                        bundle.putInt("dsTaskId", id);
                        bundle.putInt("quantity", quantity);
                        bundle.putInt("sex", sex);
                        bundle.putInt("isShowcase", isShowcase);
                        bundle.putInt("isSendBack", isSendBack);
                        Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "该任务已被领完", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mMissionPresenter = new MissionPresenterImpl();
        // Registering lets the presenter deliver its results to the callbacks below; release
        // undoes it.
        mMissionPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // Shows the loading state before the request, so the page stays on loading until a
        // callback replaces it.
        setUpstate(State.LOADING);
        if (mMissionPresenter != null) {
            mMissionPresenter.getRecommendMission();
        }
    }

    @Override
    protected void release() {
        // Unregisters after the base release, so the presenter stops calling into this fragment
        // once its views are gone.
        super.release();
        if (mMissionPresenter != null) {
            mMissionPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        // Retry goes through the same path as the first load and sets the page back to loading.
        toLoadData();
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_more_recommend_mission;
    }

    /**
     * This screen only uses recommended missions, so the mission-type callbacks are left empty.
     */
    @Override
    public void onMissionTypeLoaded(List<MissionTypeResult.Data> list) {

    }

    @Override
    public void onMissionAdLoaded(List<MineMissionAd.DataBean> list) {

    }

    /**
     * Puts the page into its error state, where the retry action calls onRetryClick.
     */
    @Override
    public void onMissionAdLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onMissionAdLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onRecommendMissionLoaded(List<RecommendMission.DataBean> data) {
        // Shows the content state first, then hands the received list to the adapter.
        setUpstate(State.SUCCESS);
        mMissionAdapter.setData(data);
    }

    @Override
    public void onRecommendMissionLoadedError() {

    }

    @Override
    public void onRecommendMissionLoadedEmpty() {

    }

    @Override
    public void onMissionTypeLoadedError() {

    }

    @Override
    public void onMissionTypeLoadedEmpty() {

    }
}
