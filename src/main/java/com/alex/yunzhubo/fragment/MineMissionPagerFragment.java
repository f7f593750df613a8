/*
 * Shows one tab of the user's mission list, filtered by a status code given at creation, and fills
 * it through a presenter that reports back through the callback methods below. The status comes
 * from the fragment arguments and the user number from shared preferences; both are sent with
 * every first-page and next-page request. The first load and retry show the loading state before
 * asking for the first page, and each load-more outcome closes the pull-up footer. Row actions
 * open detail, submit or logistics screens, while cancel calls the server directly with Retrofit
 * and reloads the first page when it succeeds.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.MissionDetailActivity;
import com.alex.yunzhubo.activity.ViewLogisticsActivity;
import com.alex.yunzhubo.adapter.MineMissionListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.CancelMissionResult;
import com.alex.yunzhubo.model.MineMission;
import com.alex.yunzhubo.presenter.impl.MineMissionPagerPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMineMissionPagerCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineMissionPagerFragment extends BaseStatusFragment implements IMineMissionPagerCallback {

    private MineMissionListAdapter mMissionListAdapter;
    private RecyclerView mMissionList;
    private MineMissionPagerPresenterImpl mMineMissionPagerPresenter;
    /**
     * Status filter from the "status" argument, 0 when absent; it is also returned as the category
     * id.
     */
    private int mStatus;
    /**
     * User number from the "data" preferences, 0 when no "userNo" is stored.
     */
    private int mUserNo;
    private SmartRefreshLayout mMineMissionRefresh;
    private static final String TAG = "MineMissionPager";

    /**
     * The status goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment; initEvent reads it back.
     */
    public static MineMissionPagerFragment newInstance(int status) {
        MineMissionPagerFragment fragment = new MineMissionPagerFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        // With no arguments, mStatus keeps its default of 0, the same value the getInt default
        // gives.
        if (arguments != null) {
            mStatus = arguments.getInt("status", 0);
        }

        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = data.getInt("userNo",0);


    }

    @Override
    protected void initView(View view) {
        // Starts in the content state; toLoadData switches to loading once data is requested.
        setUpstate(State.SUCCESS);
        mMissionList = view.findViewById(R.id.mine_mission_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mMissionList.setLayoutManager(layoutManager);
        // Adds 4dp above and below every item, so two neighbouring rows end up 8dp apart.
        mMissionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mMissionListAdapter = new MineMissionListAdapter();
        mMissionList.setAdapter(mMissionListAdapter);
        mMineMissionRefresh = view.findViewById(R.id.mine_mission_refresh);
        mMineMissionRefresh.setEnableLoadMore(true);
        // Pull-down refresh is off, so the first page is fetched only by loadData, retry or a
        // successful cancel; pull-up load-more is the only gesture.
        mMineMissionRefresh.setEnableRefresh(false);
        mMineMissionRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));

    }

    @Override
    protected void initListener() {
        // Uses mMineMissionRefresh and mMissionListAdapter, so initView must have run before this
        // method.
        mMineMissionRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If the presenter has not been created yet, no request is sent for this pull-up.
                if (mMineMissionPagerPresenter != null) {
                    mMineMissionPagerPresenter.getMoreMineMissionPager(mUserNo,mStatus);
                }
            }
        });

        mMissionListAdapter.setOnItemClickListener(new MineMissionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int dsId) {
                // The double-click guard keeps one fast double tap from opening two detail
                // screens.
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("dsTaskId", dsId);
                    Intent intent = new Intent(mActivity, MissionDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        mMissionListAdapter.setOnClickSubmitMissionListener(new MineMissionListAdapter.OnClickSubmitMissionListener() {
            @Override
            public void clickSubmit(View view,int status,double amount,String typeName,String createdDate,String refuseReason,int missionId,String screenshot,String rule) {
                if (!ClickHelper.isFastDoubleClick()) {
                    // The nav controller is looked up from the tapped view, and the row's fields
                    // are copied into the bundle for the apply-mission destination.
                    NavController controller = Navigation.findNavController(view);
                    Bundle bundle = new Bundle();
                    bundle.putInt("status",status);
                    bundle.putDouble("amount",amount);
                    bundle.putString("typeName",typeName);
                    bundle.putString("createdDate",createdDate);
                    bundle.putString("refuseReason",refuseReason);
                    bundle.putInt("missionId",missionId);
                    bundle.putString("screenshot",screenshot);
                    bundle.putString("rule",rule);
                    controller.navigate(R.id.action_mineMissionFragment_to_applyMissionFragment, bundle);
                }

            }
        });

        mMissionListAdapter.setOnClickButtonStatusListener(new MineMissionListAdapter.OnClickButtonStatusListener() {
            @Override
            public void clickStatus(View view, int dsId) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The row id is passed under "missionId", and "fromMission" is set to true for
                    // the logistics screen.
                    bundle.putInt("missionId",dsId);
                    bundle.putBoolean("fromMission",true);

                    Intent intent = new Intent(mActivity, ViewLogisticsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        mMissionListAdapter.setOnClickCancelMissionListener(new MineMissionListAdapter.OnClickCancelMissionListener() {
            @Override
            public void clickCancel(View view, int dsId) {
                // A new Retrofit client is built on each tap. The base URL ends in a slash, which
                // Retrofit requires for relative endpoint paths.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("http://service.example/B2CApp/Common.svc/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                Call<CancelMissionResult> httpResult = retrofit.create(Api.class).getCancelMissionResult(dsId);
                httpResult.enqueue(new Callback<CancelMissionResult>() {
                    @Override
                    public void onResponse(Call<CancelMissionResult> call, Response<CancelMissionResult> response) {
                        // The reply can arrive after the fragment is detached, and then getContext
                        // is null. Returning early avoids making a toast with no context.
                        if (getContext() == null) {
                            return;
                        }
                        // Only HTTP 200 reads the body. Within it, the status flag picks a success
                        // toast plus a reload of the first page, or a toast with the server's
                        // message. Any other code shows the generic network error.
                        if (response.code() == 200) {
                            String messageString = response.body().getMessage();
                            if (response.body().getStatus()) {
                                Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                toLoadData();

                            } else {
                                Toast.makeText(getContext(), messageString, Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            Log.d(TAG, "请求失败");
                            Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<CancelMissionResult> call, Throwable t) {
                        // Same detached-fragment check as in onResponse, for transport failures.
                        if (getContext() == null) {
                            return;
                        }
                        Log.d(TAG, "请求错误:" + t.toString());
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });



    }


    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_mission_pager;
    }

    @Override
    protected void initPresenter() {
        mMineMissionPagerPresenter = new MineMissionPagerPresenterImpl();
        mMineMissionPagerPresenter.registerCallback(this);

    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shared by the first load, retry and a successful cancel. It shows the loading state and then
     * requests the first page for this user and status.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mMineMissionPagerPresenter != null) {
            mMineMissionPagerPresenter.getMineMissionPager(mUserNo,mStatus);

        }
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering keeps the presenter from calling back into a fragment whose views are
        // gone.
        if (mMineMissionPagerPresenter != null) {
            mMineMissionPagerPresenter.unregisterCallback(this);

        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }


    @Override
    public void onMineMissionPagerLoaded(List<MineMission.DataBean.RowsBean> rows) {
        // The adapter update is posted with runOnUiThread, so it runs on the main thread whichever
        // thread the presenter calls back on.
        setUpstate(State.SUCCESS);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMissionListAdapter.setData(rows);
            }
        });
    }

    @Override
    public int getCategoryId() {
        return mStatus;
    }

    /**
     * Switches to the empty state when the first page has no rows.
     */
    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoadedMore(List<MineMission.DataBean.RowsBean> rows) {
        // Appends the rows to the list. Each of the three load-more outcomes calls finishLoadMore,
        // so the footer animation stops however the request ends.
        mMissionListAdapter.addData(rows);
        if (mMineMissionRefresh != null) {
            mMineMissionRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mMineMissionRefresh != null) {
            mMineMissionRefresh.finishLoadMore();
        }
        // The toast tells the user the last page has already been shown.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMineMissionRefresh != null) {
            mMineMissionRefresh.finishLoadMore();
        }
        // A failed next-page request leaves the rows already shown unchanged.
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

    }
}
