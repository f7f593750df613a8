/*
 * Shows one user's income and expenditure for a month: two totals, a list of entries, a
 * year-and-month picker and pull-up paging. The base class drives the setup hooks, and initView
 * formats mDate, so it relies on initEvent having set it first. initPresenter registers this
 * fragment as the callback, and loadData sends the first request. The presenter answers the main
 * query through onDetailIncomeLoaded, onLoadedEmpty or onLoadedError, which switch the status
 * view, and answers paging through the onLoadedMore callbacks. A month pick changes both the label
 * and mCurrentTime, so a later retry asks for the picked month.
 */
package com.alex.yunzhubo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.DetailIncomeAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.DetailIncome;
import com.alex.yunzhubo.presenter.impl.DetailIncomePresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IDetailIncomeCallback;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailFragment extends BaseStatusFragment implements IDetailIncomeCallback {
    private static final String TAG = "DetailFragment";

    /**
     * Set once in initEvent to the current time and used only to seed the month label.
     */
    private Date mDate;
    private View mDateSelect;
    private TextView mDateText;

    private DetailIncomePresenterImpl mDetailIncomePresenter;
    private RecyclerView mDetailListView;
    private DetailIncomeAdapter mDetailIncomeAdapter;
    /**
     * Read from the "data" preferences under "userNo", with 0 when the key is absent, and sent
     * with every request.
     */
    private int mUserNo;
    private SmartRefreshLayout mDetailsIncomeRefresh;
    private String mCurrentTime;
    /**
     * The last picked month in "yyyy年MM月" form.
     */
    private String mTime;
    private TextView mOutMoney;
    private TextView mIncomeMoney;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_detail_layout, container, false);
    }

    @Override
    protected void initEvent() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo", 0);

        long time = System.currentTimeMillis();
        mDate = new Date(time);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The first request and retries before any pick send this full timestamp, while month picks,
        // later retries and load-more send the "yyyy年MM月" label text instead.
        mCurrentTime = sdf.format(mDate);
    }

    @Override
    protected void initView(View view) {
        mDateSelect = view.findViewById(R.id.income_date_select);
        mDateText = view.findViewById(R.id.date_text);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        // The pattern zero-pads the month, so March shows as "03" after the year and 年.
        mDateText.setText(simpleDateFormat.format(mDate));

        mOutMoney = view.findViewById(R.id.out_money);
        mIncomeMoney = view.findViewById(R.id.income_money);


        // 1.创建recycleView
        // 1.1 获取recycleView的实例--数据源
        mDetailListView = view.findViewById(R.id.detail_income_list_view);
        // 1.2 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mDetailListView.setLayoutManager(linearLayoutManager);
        // 1.3 设置适配器:空的数据适配器
        mDetailListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mDetailIncomeAdapter = new DetailIncomeAdapter();
        mDetailListView.setAdapter(mDetailIncomeAdapter);

        mDetailsIncomeRefresh = view.findViewById(R.id.detail_income_refresh);
        // Only pull-up loading is on; pull-to-refresh is off, so a new month is loaded through the
        // picker instead.
        mDetailsIncomeRefresh.setEnableLoadMore(true);
        mDetailsIncomeRefresh.setEnableRefresh(false);
        mDetailsIncomeRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));

    }

    @Override
    protected void initListener() {
        mDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {//防止快速点击
                    // 是否要选择时间
                    showDateSelect();
                }
            }
        });

        mDetailsIncomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages use the label text rather than mCurrentTime. Before any pick these differ
                // in form: the label holds only year and month, while mCurrentTime is a full
                // timestamp.
                if (mDetailIncomePresenter != null) {
                    String dateText = mDateText.getText().toString().trim();
                    mDetailIncomePresenter.onLoaderMore(mUserNo, dateText);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mDetailIncomePresenter = new DetailIncomePresenterImpl();
        mDetailIncomePresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // LOADING is shown first; one of the three main-query callbacks then replaces it with
        // SUCCESS, EMPTY or ERROR.
        setUpstate(State.LOADING);
        if (mDetailIncomePresenter != null) {
            mDetailIncomePresenter.getDetailIncome(mUserNo, mCurrentTime);
        }
    }

    private void showDateSelect() {

        // The boolean array shows only the year and month columns, and cyclic scrolling wraps each
        // column from its end back to its start.
        TimePickerView build = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTime = getTime(date);
                mDateText.setText(mTime);
                // Storing the pick here makes onRetryClick ask for this month rather than the
                // start-up timestamp. This request sets no LOADING state, so the current status
                // view stays until a callback arrives.
                mCurrentTime = mTime;
                mDetailIncomePresenter.getDetailIncome(mUserNo, mTime);
            }
        })
                .isCyclic(true)// 是否循环滚动
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        build.show();
    }

    /**
     * The day and time of the picked date are dropped, so any day within a month yields the same
     * label.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * 获取到收入的数据
     *
     * @param dataBean
     */
    @Override
    public void onDetailIncomeLoaded(DetailIncome.DataBean dataBean) {
        setUpstate(State.SUCCESS);
        // UI更新
        double expenditure = dataBean.getExpenditure();//支出
        // "%.2f" always gives two decimals, so 3.5 is shown as "3.50".
        String text = String.format("%.2f", expenditure);
        mOutMoney.setText(text);

        double income = dataBean.getIncome();//收入
        String textIncome = String.format("%.2f", income);
        mIncomeMoney.setText(textIncome);

        // The adapter gets the whole bean and replaces its contents, unlike addData in
        // onLoadedMore, which appends.
        mDetailIncomeAdapter.setData(dataBean);
    }

    @Override
    public void onLoadedEmpty(DetailIncome.DataBean dataBean) {
        // Totals are still filled in for an empty month, but the adapter is not handed this bean.
        setUpstate(State.EMPTY);
        double expenditure = dataBean.getExpenditure();//支出
        String text = String.format("%.2f", expenditure);
        mOutMoney.setText(text);

        double income = dataBean.getIncome();//收入
        String textIncome = String.format("%.2f", income);
        mIncomeMoney.setText(textIncome);

    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }

    @Override
    public void onLoadedMore(List<DetailIncome.DataBean.RowsBean> rowsBeans) {
        // New rows go after the existing ones. finishLoadMore ends the footer animation; all three
        // paging callbacks call it, so the footer stops whether the page succeeds, comes back
        // empty or fails.
        mDetailIncomeAdapter.addData(rowsBeans);
        if (mDetailsIncomeRefresh != null) {
            mDetailsIncomeRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mDetailsIncomeRefresh != null) {
            mDetailsIncomeRefresh.finishLoadMore();
        }
        // The toast tells the user that paging reached the end, since the footer alone just stops.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mDetailsIncomeRefresh != null) {
            mDetailsIncomeRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRetryClick() {
        // Retry repeats the first-load path, including the LOADING state, with whatever
        // mCurrentTime now holds.
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering keeps the presenter from calling back into views that have been released.
        if (mDetailIncomePresenter != null) {
            mDetailIncomePresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
