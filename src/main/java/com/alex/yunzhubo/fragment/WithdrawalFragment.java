/*
 * Lists the user's withdrawal records, loads more pages when the user pulls up, and opens the
 * details screen for a tapped record. The user number comes from the "data" preferences in
 * initView. loadData and the retry button both go through toLoadData, which sets LOADING and asks
 * the presenter for the first page. The first-page callbacks set the page state, while the
 * load-more callbacks append rows or show a toast and always stop the footer animation. A tap on a
 * record passes its start and end dates to the details screen through navigation. The presenter
 * callback is unregistered in onDestroy.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.CashResultAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.WithdrawalResult;
import com.alex.yunzhubo.presenter.impl.WithdrawalRecordPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IWithdrawalRecordCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class WithdrawalFragment extends BaseStatusFragment implements IWithdrawalRecordCallback {

    private RecyclerView mCashRecordListView;
    private WithdrawalRecordPresenterImpl mRecordPresenter;
    private CashResultAdapter mCashResultAdapter;
    private int mUserNo;
    private static final String TAG = "WithdrawalFragment";
    private SmartRefreshLayout mWithdrawalRefresh;

    @Override
    protected void initView(View view) {
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Defaults to 0 when no user number is stored.
        mUserNo = data.getInt("userNo", 0);
        mCashRecordListView = view.findViewById(R.id.mine_cash_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCashRecordListView.setLayoutManager(layoutManager);
        mCashRecordListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A 4dp margin above and below each row puts 8dp between neighbouring rows.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mCashResultAdapter = new CashResultAdapter();
        mCashRecordListView.setAdapter(mCashResultAdapter);
        mWithdrawalRefresh = view.findViewById(R.id.withdrawal_record_refresh);
        // Pull-down refresh is turned off, so the list is reloaded only through the retry path;
        // only pull-up loading is active.
        mWithdrawalRefresh.setEnableRefresh(false);
        mWithdrawalRefresh.setEnableLoadMore(true);
        // requireContext throws if the fragment is not attached when the view is built.
        mWithdrawalRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initPresenter() {
        mRecordPresenter = new WithdrawalRecordPresenterImpl();
        mRecordPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * Shared by the first load and by retry, so both show the loading state before the request
     * goes out.
     */
    private void toLoadData() {
        setUpstate(State.LOADING);
        if (mRecordPresenter != null) {
            mRecordPresenter.getWithdrawalRecord(mUserNo);
        }
    }

    @Override
    protected void initListener() {
        mWithdrawalRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRecordPresenter != null) {
                    // The page state is not changed here; the result comes back through
                    // onLoadedMore, onLoadedMoreEmpty or onLoadedMoreError, and each of them must
                    // call finishLoadMore or the footer keeps spinning.
                    mRecordPresenter.onLoaderMore(mUserNo);
                }
            }
        });
        mCashResultAdapter.setOnItemClickListener(new CashResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String startDate, String endDate,View view) {
                // Filters out quick repeated taps so that one record does not start the navigation
                // twice.
                if (!ClickHelper.isFastDoubleClick()) {
                    NavController controller = Navigation.findNavController(view);
                    Bundle bundle=new Bundle();
                    // The key names must match the ones the details screen reads, and that screen
                    // reads only "endSettlementDate".
                    bundle.putString("beginSettlementDate",startDate);
                    bundle.putString("endSettlementDate",endDate);
                    controller.navigate(R.id.action_withdrawalFragment_to_withdrawalDetailsFragment,bundle);
                }
            }
        });
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    public void onWithdrawalRecordLoaded(List<WithdrawalResult.DataBean.PredepositCashListBean> records) {
        setUpstate(State.SUCCESS);
        // The first page goes through setData, while later pages go through addData in
        // onLoadedMore.
        mCashResultAdapter.setData(records);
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
    public void onLoadedMore(List<WithdrawalResult.DataBean.PredepositCashListBean> moreData) {
        mCashResultAdapter.addData(moreData);
        if (mWithdrawalRefresh != null) {
            // The null check covers a callback that arrives before the refresh layout has been
            // looked up.
            mWithdrawalRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mWithdrawalRefresh != null) {
            mWithdrawalRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mWithdrawalRefresh != null) {
            mWithdrawalRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps late presenter results away from this
        // destroyed fragment.
        if (mRecordPresenter != null) {
            mRecordPresenter.unregisterCallback(this);
        }
        super.onDestroy();
    }

}
