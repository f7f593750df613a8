/*
 * Shows a paged list of advertised goods for one numeric tag, and a tap on a row opens a goods
 * details screen. The tag comes from the fragment arguments as a string. A
 * HomeAdvertisePresenterImpl created for this fragment fetches the first page through
 * getAdvertiseInfo and later pages through loaderMore, and answers through the
 * IHomeAdvertiseCallback methods here. First-page callbacks set the BaseStatusFragment state with
 * setUpstate and replace the adapter's rows. Load-more callbacks append rows and end the footer
 * animation.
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
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.adapter.HomeAdvertiseAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.HomeAdvertiseItem;
import com.alex.yunzhubo.model.HomeAdvertiseTitleImage;
import com.alex.yunzhubo.presenter.impl.HomeAdvertisePresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.view.IHomeAdvertiseCallback;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class HomeAdvertiseFragment extends BaseStatusFragment implements IHomeAdvertiseCallback {
    private static final String TAG = "HomeAdvertiseFragment";
    private SmartRefreshLayout mAdvertiseRefresh;
    private RecyclerView mAdvertiseListView;
    private HomeAdvertisePresenterImpl mAdvertisePresenter;
    /**
     * Tag parsed from the "tag" argument; it stays 0 when the arguments or that value are absent,
     * and both the first load and each load-more send whatever it holds at that moment.
     */
    private int mTag;
    private HomeAdvertiseAdapter mAdvertiseAdapter;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_home_advertise;
    }

    @Override
    protected void initEvent() {
        // The tag arrives as a string, so "3" becomes 3; a value that is not a decimal integer
        // makes Integer.parseInt throw NumberFormatException.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tag = arguments.getString("tag");
            if (tag != null) {
                mTag = Integer.parseInt(tag);
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        mAdvertiseRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.home_advertise_refresh);
        // Pull-down refresh is switched off and only pull-up paging stays on, with BallPulseFooter
        // drawn while a further page loads.
        mAdvertiseRefresh.setEnableRefresh(false);
        mAdvertiseRefresh.setEnableLoadMore(true);
        mAdvertiseRefresh.setRefreshFooter(new BallPulseFooter(getContext()));
        mAdvertiseListView = (RecyclerView) rootView.findViewById(R.id.home_advertise_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mAdvertiseListView.setLayoutManager(layoutManager);
        // Puts SizeUtils.dip2px(4) above and below every row, so two neighbouring rows are
        // separated by twice that amount and the outer rows get a single amount from the list
        // edges.
        mAdvertiseListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent
                    , @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mAdvertiseAdapter = new HomeAdvertiseAdapter();
        mAdvertiseListView.setAdapter(mAdvertiseAdapter);
    }

    @Override
    protected void initListener() {
        mAdvertiseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page for the same tag; results come back through onLoaderMore,
                // onLoaderMoreEmpty or onLoaderMoreError.
                if (mAdvertisePresenter != null) {
                    mAdvertisePresenter.loaderMore(mTag);
                }
            }
        });
        mAdvertiseAdapter.setOnItemClickListener(new HomeAdvertiseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeAdvertiseItem.DataBean.RowsBean rowsBean) {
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
    }

    @Override
    protected void initPresenter() {
        // This fragment registers itself as the callback of its own presenter; release unregisters
        // it again.
        mAdvertisePresenter = new HomeAdvertisePresenterImpl();
        mAdvertisePresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // Shows the loading state before the first-page request, so the status view stays on
        // loading until onAdvertiseInfoLoaded, onLoadedEmpty or onLoadedError replaces it.
        setUpstate(State.LOADING);
        if (mAdvertisePresenter != null) {
            mAdvertisePresenter.getAdvertiseInfo(mTag);
        }
    }

    @Override
    protected void release() {
        // Base cleanup runs first, then the registration made in initPresenter is undone.
        super.release();

        if (mAdvertisePresenter != null) {
            mAdvertisePresenter.unregisterCallback(this);
        }
    }

    @Override
    public void onAdvertiseInfoLoaded(List<HomeAdvertiseItem.DataBean.RowsBean> rowsBean) {
        // First-page results replace the adapter's rows through setData, whereas onLoaderMore
        // appends through addData.
        setUpstate(State.SUCCESS);
        if (mAdvertiseAdapter != null) {
            mAdvertiseAdapter.setData(rowsBean);
        }
    }

    @Override
    public void onAdvertiseTitleImageLoaded(List<HomeAdvertiseTitleImage.DataBean> data) {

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
    public void onLoaderMore(List<HomeAdvertiseItem.DataBean.RowsBean> rowsBeans) {
        // Appends the next page below the rows already shown, then ends the footer's loading
        // animation so another pull-up can trigger onLoadMore again.
        mAdvertiseAdapter.addData(rowsBeans);
        if (mAdvertiseRefresh != null) {
            mAdvertiseRefresh.finishLoadMore();
        }
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        // With no further page the footer is finished too, and a short toast says there is no more
        // content.
        Log.d(TAG, "没有更多内容了");
        if (mAdvertiseRefresh != null) {
            mAdvertiseRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        // A failed page request also finishes the footer, so the user can pull up again to retry.
        Log.d(TAG, "网络异常，请稍后重试");
        if (mAdvertiseRefresh != null) {
            mAdvertiseRefresh.finishLoadMore();
        }
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

}
