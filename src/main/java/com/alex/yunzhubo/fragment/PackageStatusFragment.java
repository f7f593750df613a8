/*
 * Shows one status tab of the user's package list. newInstance stores a status code in the
 * arguments, and initEvent reads it together with the user number from the "data" preferences.
 * Both values go to MinePackagePresenterImpl for the first page and for each further page. The
 * presenter answers through the IMinePackageCallback methods, which switch the base fragment
 * between loading, success, empty and error, replace or append the adapter's rows, and close the
 * footer's load-more. Tapping a row opens PackageDetailActivity with the package name and sales
 * number. initView must run before initListener, because initListener uses the adapter and refresh
 * layout that initView creates.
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
import com.alex.yunzhubo.activity.PackageDetailActivity;
import com.alex.yunzhubo.adapter.PackageRecyclerAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.MineSample;
import com.alex.yunzhubo.presenter.impl.MinePackagePresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IMinePackageCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/*
	我的包裹分页
*/
public class PackageStatusFragment extends BaseStatusFragment implements IMinePackageCallback {

    private static final String TAG = "PackageStatusFragment";
    /**
     * Status code taken from the arguments; it is sent with every presenter request and returned
     * by getCategoryId.
     */
    private int mStatus;
    /**
     * User number read from the "data" preferences, or 0 when no value is stored there.
     */
    private int mUserNo;
    private RecyclerView mPackageRecycler;
    private PackageRecyclerAdapter mPackageRecyclerAdapter;
    private MinePackagePresenterImpl mMinePackagePresenter;
    private SmartRefreshLayout mPackageRefresh;

    /**
     * Creates a tab for one status and stores the value under "status", which initEvent reads
     * back; getArguments() is null for an instance made any other way.
     */
    public static PackageStatusFragment newInstance(int status) {
        PackageStatusFragment statusFragment = new PackageStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        statusFragment.setArguments(bundle);
        return statusFragment;
    }

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        mStatus = arguments.getInt("status");
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo", 0);
    }

    @Override
    protected void initView(View rootView) {
        mPackageRecycler = rootView.findViewById(R.id.package_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mPackageRecycler.setLayoutManager(layoutManager);
        mPackageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets 4dp above and below, so two neighbouring rows end up 4 + 4 = 8dp
                // apart.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mPackageRecyclerAdapter = new PackageRecyclerAdapter();
        mPackageRecycler.setAdapter(mPackageRecyclerAdapter);

        mPackageRefresh = rootView.findViewById(R.id.package_status_refresh);
        // Pull-to-refresh is off and only the footer load-more is used, so later pages are
        // appended and the first page comes only from loadData or a retry.
        mPackageRefresh.setEnableRefresh(false);
        mPackageRefresh.setEnableLoadMore(true);
        mPackageRefresh.setRefreshFooter(new BallPulseFooter(requireContext()));
    }

    @Override
    protected void initListener() {
        mPackageRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter is created in initPresenter; this check skips the request if it
                // does not exist yet.
                if (mMinePackagePresenter != null) {
                    mMinePackagePresenter.onLoaderMore(mUserNo, mStatus);
                }
            }
        });
        mPackageRecyclerAdapter.setOnItemClickListener(new PackageRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(MineSample.DataBeanX.DataBean dataBean) {
                // Clicks that ClickHelper reports as a fast repeat are dropped, so a double tap
                // opens one detail screen rather than two.
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent mPackageDetailIntent = new Intent(getActivity(), PackageDetailActivity.class);
                    //获取数据 传递
                    String packageName = dataBean.getName();
                    int salesSysNo = dataBean.getSalesSysNo();
                    // PackageDetailActivity receives the name under "packageName" and the sales
                    // number under "salesSysNo".
                    Bundle bundle = new Bundle();
                    bundle.putString("packageName", packageName);
                    bundle.putInt("salesSysNo", salesSysNo);
                    mPackageDetailIntent.putExtras(bundle);
                    //跳转
                    startActivity(mPackageDetailIntent);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mMinePackagePresenter = new MinePackagePresenterImpl();
        mMinePackagePresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // The base fragment shows its loading state until one of the callbacks below moves it to
        // success, empty or error.
        setUpstate(State.LOADING);
        if (mMinePackagePresenter != null) {
            mMinePackagePresenter.getMinePackageInfo(mUserNo, mStatus);
        }
    }

    @Override
    public void onMinePackageInfoLoaded(List<MineSample.DataBeanX.DataBean> dataBeans) {
        setUpstate(State.SUCCESS);
        if (mPackageRecyclerAdapter != null) {
            // setData is used for the first page, while onLoadedMore calls addData to append later
            // pages to the same list.
            mPackageRecyclerAdapter.setData(dataBeans);
        }
    }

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
    public void onLoadedMore(List<MineSample.DataBeanX.DataBean> dataBeans) {
        // Every load-more outcome (rows, empty or error) ends with finishLoadMore, so the footer
        // stops and a later swipe can ask for the next page.
        mPackageRecyclerAdapter.addData(dataBeans);
        if (mPackageRefresh != null) {
            mPackageRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoadedMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        if (mPackageRefresh != null) {
            mPackageRefresh.finishLoadMore();
        }
        // The empty and error cases for load-more only show a toast; the rows already on screen
        // stay as they are.
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadedMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        if (mPackageRefresh != null) {
            mPackageRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }


    /**
     * Retrying from the error view repeats the full first-page load, showing the loading state
     * again.
     */
    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    @Override
    protected void release() {
        super.release();
        // Unregistering stops the presenter from calling back into this fragment after release.
        if (mMinePackagePresenter != null) {
            mMinePackagePresenter.unregisterCallback(this);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_package_status;
    }
}
