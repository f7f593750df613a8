/*
 * Shows a vertical list of hot items that HotItemPresenterImpl supplies to this fragment, which
 * registers itself as the presenter's callback. A load sets the LOADING state, and the callbacks
 * then switch it to SUCCESS, EMPTY or ERROR. Further pages are appended through onLoaderMore, and
 * a toast reports when there is nothing more or when loading fails. Tapping a row opens
 * GoodsDetailsActivity with that item's integer id.
 */
package com.alex.yunzhubo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.adapter.HotItemAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.HotItem;
import com.alex.yunzhubo.presenter.impl.HotItemPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IHotItemCallback;

import java.util.List;

public class HotItemFragment extends BaseStatusFragment implements IHotItemCallback {
    private static final String TAG = "HotItemFragment";
    private RecyclerView mHotItemRecyclerView;
    private HotItemPresenterImpl mHotItemPresenter;
    private HotItemAdapter mHotItemAdapter;

    @Override
    protected void initView(View rootView) {
        mHotItemRecyclerView = rootView.findViewById(R.id.hot_item_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mHotItemRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist here because initListener attaches its click listener.
        mHotItemAdapter = new HotItemAdapter();
        mHotItemRecyclerView.setAdapter(mHotItemAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
        mHotItemPresenter = new HotItemPresenterImpl();
        mHotItemPresenter.registerCallback(this);
    }

    @Override
    protected void initListener() {
        mHotItemAdapter.setOnListItemClickListener(new HotItemAdapter.OnListItemClickListener() {
            @Override
            public void onItemClick(HotItem.DataBean.RowsBean data) {
                // A tap is ignored while ClickHelper.isFastDoubleClick returns true.
                if(!ClickHelper.isFastDoubleClick()){
                    int goodId = data.getId();
                    Log.d(TAG, "goodId is " + goodId);
                    Bundle bundle = new Bundle();
                    // The id travels as an int extra under "goodId".
                    bundle.putInt("goodId", goodId);
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void loadData() {
        toLoadData();
    }

    private void toLoadData() {
        // LOADING is shown first; if the presenter is null, no callback arrives and it stays that
        // way.
        setUpstate(State.LOADING);
        if (mHotItemPresenter != null) {
            mHotItemPresenter.getHotItems();
        }
    }


    @Override
    public void onHotItemsLoaded(List<HotItem.DataBean.RowsBean> contents) {
        setUpstate(State.SUCCESS);
        // setData is used for the first page; later pages go through addData in onLoaderMore.
        mHotItemAdapter.setData(contents);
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
    public void onLoaderMore(List<HotItem.DataBean.RowsBean> more) {
        // More rows are appended without changing the status state, so a failed later load leaves
        // the list already shown intact.
        mHotItemAdapter.addData(more);
        Log.d(TAG, "加载成功");
    }

    @Override
    public void onLoaderMoreEmpty() {
        Log.d(TAG, "没有更多内容了");
        Toast.makeText(getActivity(), "没有更多内容了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaderMoreError() {
        Log.d(TAG, "网络异常，请稍后重试");
        Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRetryClick() {
        toLoadData();

    }

    @Override
    protected void release() {
        // The base cleanup runs first, then the presenter stops calling back into this fragment.
        super.release();
        if (mHotItemPresenter != null) {
            mHotItemPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_hot_item;
    }
}
