/*
 * Shows a paged list of goods for one category, and a tap on a row opens a goods details screen.
 * newInstance stores the category number in the arguments. toLoadData reads it back into mSysNo
 * before asking the shared CategoryPagerPresenterImpl instance for the first page, and load-more
 * requests reuse that stored number. The presenter answers through the ICategoryPagerCallback
 * methods here. First-page results set the BaseStatusFragment state and replace the adapter's
 * rows, while load-more results append rows and end the footer animation.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.adapter.HomeContentAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.ScreenPopWindow;
import com.alex.yunzhubo.model.HomeContent;
import com.alex.yunzhubo.presenter.ICategoryPagerPresenter;
import com.alex.yunzhubo.presenter.impl.CategoryPagerPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.ICategoryPagerCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HomeContentFragment extends BaseStatusFragment implements ICategoryPagerCallback {
    private static final String TAG = "HomeContentFragment";
    /**
     * Category number read from the "sysNo" argument in toLoadData; Bundle.getInt yields 0 when
     * the key is absent, and the field is also 0 before the first load.
     */
    private int mSysNo;
    private TextView mCommissionBtn;
    private TextView mVolumeBtn;
    private TextView mPriceBtn;
    private TextView mScreenBtn;
    private LinearLayout mScreenCondition;
    private ICategoryPagerPresenter mCategoryPagerPresenter;
    private HomeContentAdapter mHomeContentAdapter;
    private RecyclerView mContentList;
    private ScreenPopWindow mScreenPopWindow;
    private boolean isShow = false;
    private SmartRefreshLayout mHomeRefresh;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_home_content;
    }

    /**
     * Stores the category number under "sysNo", the same key toLoadData reads, so newInstance(5)
     * makes this page request category 5.
     */
    public static HomeContentFragment newInstance(int sysNo) {
        HomeContentFragment homeContentFragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sysNo", sysNo);
        homeContentFragment.setArguments(bundle);
        return homeContentFragment;
    }

    @Override
    protected void initPresenter() {
        // Takes the presenter from getInstance instead of creating one, so several pages can
        // register with the same object; getCategoryId reports which category this callback
        // belongs to.
        mCategoryPagerPresenter = CategoryPagerPresenterImpl.getInstance();
        mCategoryPagerPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    /**
     * A retry repeats the whole first-page load, including the loading state and the re-read of
     * the arguments.
     */
    @Override
    protected void onRetryClick() {
        toLoadData();
    }

    private void toLoadData() {
        setUpstate(State.LOADING);
        // The arguments are re-read on each load, so mSysNo is set before both this request and
        // any later loaderMore call.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSysNo = arguments.getInt("sysNo");
        }
        if (mCategoryPagerPresenter != null) {
            mCategoryPagerPresenter.getContentByCategoryId(mSysNo);
        }
    }

    @Override
    protected void initView(View rootView) {
        mContentList = (RecyclerView) rootView.findViewById(R.id.home_pager_content_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mContentList.setLayoutManager(linearLayoutManager);
        // Puts SizeUtils.dip2px(4) above and below every row, so neighbouring rows are separated
        // by twice that amount.
        mContentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mHomeContentAdapter = new HomeContentAdapter();
        mContentList.setAdapter(mHomeContentAdapter);

        //商品筛选条件
        mScreenCondition = (LinearLayout) rootView.findViewById(R.id.home_screen_condition);
        //佣金排序按钮
        mCommissionBtn = (TextView) rootView.findViewById(R.id.commission_btn);
        mVolumeBtn = (TextView) rootView.findViewById(R.id.volume_btn);
        //价格排序按钮
        mPriceBtn = (TextView) rootView.findViewById(R.id.price_btn);
        //综合筛选按钮
        mScreenBtn = (TextView) rootView.findViewById(R.id.home_screen_btn);
        //新建综合筛选PopWindow对象
        mScreenPopWindow = new ScreenPopWindow();

        //设置上拉加载更多
        mHomeRefresh = rootView.findViewById(R.id.home_content_pager_refresh);
        // Only pull-up paging is enabled; pull-down refresh is off, and BallPulseFooter shows
        // while a further page loads.
        mHomeRefresh.setEnableRefresh(false);
        mHomeRefresh.setEnableLoadMore(true);
        mHomeRefresh.setRefreshFooter(new BallPulseFooter(getContext()));
    }

    @Override
    protected void initListener() {
        mHomeContentAdapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final HomeContent.DataBean.RowsBean rowsBean) {
                // A tap opens the details screen only when ClickHelper.isFastDoubleClick returns
                // false; the row's id travels under the key "goodId".
                if (!ClickHelper.isFastDoubleClick()) {
                    int id = rowsBean.getId();
                    Log.d(TAG, "goodId is " + id);
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodId", id);
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mHomeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.d(TAG, "触发了Loader more");
                // Requests the next page for the category last loaded; results arrive through
                // onLoaderMore, onLoaderMoreEmpty or onLoaderMoreError.
                if (mCategoryPagerPresenter != null) {
                    mCategoryPagerPresenter.loaderMore(mSysNo);
                }
            }
        });
    }

    @Override
    protected void release() {
        // Undoes the registration made in initPresenter on the shared presenter.
        if (mCategoryPagerPresenter != null) {
            mCategoryPagerPresenter.unregisterCallback(this);
        }
    }

    //给UI设置数据
    @Override
    public void onContentLoaded(List<HomeContent.DataBean.RowsBean> rowsBeans) {
        // The state switches to SUCCESS even for an empty list, but rows are replaced only when at
        // least one arrived; with zero rows the adapter keeps what it showed before.
        setUpstate(State.SUCCESS);
        if(rowsBeans.size() > 0){
            mHomeContentAdapter.setData(rowsBeans);
        }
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
    public int getCategoryId() {
        // Returns the category number from the last toLoadData, or 0 before the first one.
        return mSysNo;
    }


    //加载更多
    @Override
    public void onLoaderMore(List<HomeContent.DataBean.RowsBean> rowsBeans) {
        // Adds the new page after the existing rows, then ends the footer's loading animation so
        // another pull-up can fire onLoadMore.
        mHomeContentAdapter.addData(rowsBeans);
        if (mHomeRefresh != null) {
            mHomeRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }
    @Override
    public void onLoaderMoreEmpty() {
        // With no further page the footer is finished as well, and a short toast says there is no
        // more content.
        Log.d(TAG, "没有更多内容了");
        if (mHomeRefresh != null) {
            mHomeRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        // A failed page request also finishes the footer, so the user can pull up again to retry.
        Log.d(TAG, "网络异常，请稍后重试");
        if (mHomeRefresh != null) {
            mHomeRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }


}
