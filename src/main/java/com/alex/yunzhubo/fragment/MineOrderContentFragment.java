/*
 * Shows one order list filtered by a status value, paging through the orders of the user number
 * stored in shared preferences. The status comes from the fragment arguments, and both values go
 * with every presenter request. The presenter answers through the IMineOrderCallback methods,
 * which switch the page state, replace or append rows, and stop the load-more footer.
 * Pull-to-refresh is off, so only the footer fetches later pages. Row buttons either open the
 * logistics screen or send a confirm-receipt request straight through Retrofit and report the
 * result in a toast.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ViewLogisticsActivity;
import com.alex.yunzhubo.adapter.MineOrderListAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ConfirmReceive;
import com.alex.yunzhubo.model.MineOrderInfo;
import com.alex.yunzhubo.presenter.impl.MineOrderPresenterImpl;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMineOrderCallback;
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

public class MineOrderContentFragment extends BaseStatusFragment implements IMineOrderCallback {

    /**
     * Status filter read from the "status" argument. It stays 0 when no arguments were set, and
     * getStatus also returns it.
     */
    private int mStatus;
    private MineOrderPresenterImpl mOrderPresenter;
    private RecyclerView mMineOrderListRv;
    private MineOrderListAdapter mListAdapter;
    /**
     * User number from the "data" preferences. It is 0 when the "userNo" key is absent, and is
     * still sent in requests in that case.
     */
    private int mUserNo;
    private SmartRefreshLayout mMineOrderRefresh;
    private static final String TAG = "MineOrderContent";

    /**
     * Stores the status under "status", the same key initEvent reads back. For example,
     * newInstance(1) gives a fragment whose list and load-more requests carry status 1.
     */
    public static MineOrderContentFragment newInstance(int status) {
        MineOrderContentFragment mineOrderContentFragment = new MineOrderContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        mineOrderContentFragment.setArguments(bundle);
        return mineOrderContentFragment;
    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatus = arguments.getInt("status");
        }
        // The user number is read once here, not for each request, so later requests reuse the
        // value cached in mUserNo.
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = data.getInt("userNo", 0);

    }

    @Override
    protected void initView(View view) {
        mMineOrderListRv = view.findViewById(R.id.mine_order_list_rv);
        mMineOrderRefresh = view.findViewById(R.id.mine_order_refresh);
        // Only load-more is enabled, so pulling the BallPulseFooter is the one way to fetch the
        // next page.
        mMineOrderRefresh.setEnableLoadMore(true);
        mMineOrderRefresh.setEnableRefresh(false);
        mMineOrderRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mMineOrderListRv.setLayoutManager(layoutManager);
        mListAdapter = new MineOrderListAdapter();
        mMineOrderListRv.setAdapter(mListAdapter);
        // Adds a 5dp gap, converted to pixels, below every item.
        mMineOrderListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = SizeUtils.dip2px(5);
            }
        });
    }

    @Override
    protected void initListener() {
        mMineOrderRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter is only created in initPresenter. The check keeps a load-more
                // before that point from throwing.
                if (mOrderPresenter!=null) {
                    mOrderPresenter.getMineOrderListMore(mUserNo,mStatus);
                }
            }
        });
        // Opens ViewLogisticsActivity with fromOrder=true and the tapped row's order number as
        // extras.
        mListAdapter.setOnViewLogisticsClickListener(new MineOrderListAdapter.OnViewLogisticsClickListener() {
            @Override
            public void onClick(Integer orderNo) {
                Intent logisticsIntent = new Intent(mActivity, ViewLogisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromOrder",true);
                bundle.putInt("orderNo",orderNo);
                logisticsIntent.putExtras(bundle);
                startActivity(logisticsIntent);
            }
        });

        mListAdapter.setOnConfirmReceiveClickListener(new MineOrderListAdapter.OnConfirmReceiveClickListener() {
            @Override
            public void onClick(Integer orderNo) {
                // Builds a new Retrofit client on every tap, outside the presenter, with Gson
                // decoding the ConfirmReceive body.
                Retrofit retrofitReceive = new Retrofit.Builder().baseUrl("http://service.shop.example/B2CApp/Common.svc/")
                        .addConverterFactory(GsonConverterFactory.create()).build();
                Api receiveApi = retrofitReceive.create(Api.class);
                Call<ConfirmReceive> call = receiveApi.confirmReceive(orderNo);
                // enqueue runs the call off the main thread, and on Android Retrofit delivers
                // callbacks on the main thread, so toasts can be shown directly.
                call.enqueue(new Callback<ConfirmReceive>() {
                    @Override
                    public void onResponse(Call<ConfirmReceive> call, Response<ConfirmReceive> response) {
                        // The fragment may have been detached while the request ran. getContext()
                        // is then null, and the toast is skipped.
                        if (getContext() == null) {
                            return;
                        }
                        // Only HTTP 200 is inspected. The body's status flag then picks either the
                        // fixed success toast or the server's message.
                        if (response.code() == 200) {
                            ConfirmReceive confirmReceive = response.body();
                            String message = confirmReceive.getMessage();
                            if (confirmReceive.isStatus()) {
                                Toast.makeText(getContext(),"收货成功！",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getContext(),"网络异常，请重试",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmReceive> call, Throwable t) {
                        if (getContext() == null) {
                            return;
                        }
                        // Network or decoding failures show the throwable's text.
                        Toast.makeText(getContext(),t.toString(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    protected void initPresenter() {
        mOrderPresenter = new MineOrderPresenterImpl();
        mOrderPresenter.registerCallback(this);
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_order_content;
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shows the loading state before asking the presenter for the first page. loadData and the
     * retry button both use this path.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mOrderPresenter != null) {
            mOrderPresenter.getMineOrderList(mUserNo,mStatus);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mOrderPresenter != null) {
            // Stops presenter results from reaching this fragment after release.
            mOrderPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    public void onMineOrderInfoLoaded(List<MineOrderInfo.Data.Rows> list) {
        setUpstate(State.SUCCESS);
        // The first page replaces the adapter contents with setData, while later pages are
        // appended with addData.
        mListAdapter.setData(list);
    }

    @Override
    public int getStatus() {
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
    public void onLoadedMoreMineOrder(List<MineOrderInfo.Data.Rows> rows) {
        // Appends the next page and then ends the footer animation. The null check covers a
        // callback that arrives before initView.
        mListAdapter.addData(rows);
        if (mMineOrderRefresh != null) {
            mMineOrderRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        // Each load-more outcome calls finishLoadMore, otherwise the footer would keep spinning.
        if (mMineOrderRefresh != null) {
            mMineOrderRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(),"没有更多内容了",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mMineOrderRefresh !=null) {
            mMineOrderRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
    }
}
