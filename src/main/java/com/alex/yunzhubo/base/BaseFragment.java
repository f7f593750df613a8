/*
 * Abstract fragment base that inflates the subclass layout named by getRootViewResId and returns
 * it as the fragment's view. It then runs a fixed sequence of overridable hooks: initView,
 * initEvent, initPresenter, initListener and loadData. setUpstate switches the visibility of the
 * content view and, when one exists, an empty view. onDestroy calls release so subclasses can free
 * what the hooks created; subclasses must supply only the layout id.
 */
package com.alex.yunzhubo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alex.yunzhubo.R;

public abstract class BaseFragment extends Fragment {

    public enum State {
        NONE,LOADING,
        SUCCESS,ERROR,EMPTY
    }

    private State currentState = State.NONE;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mSuccessView;
    private FrameLayout mBaseContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is returned as-is, not wrapped in a container. It is stored in
        // mSuccessView before any hook runs, because setUpstate reads that field.
        View rootView = loadSuccessView(inflater,container,savedInstanceState);
        mSuccessView = rootView;

        initView(rootView);

        initEvent();

        //获取Presenter
        initPresenter();

        initListener();

        // loadData runs last, after initPresenter and initListener, so a subclass can rely on what
        // those hooks set up when it starts loading.
        loadData();

        return rootView;
    }

    /**
     * 不强制要求实现 交给子类实现
     */
    protected void initListener() {

    }

    protected void initEvent() {
    }

    private void loadStatesView(LayoutInflater inflater, ViewGroup container) {

        // The empty layout becomes a child of mBaseContainer; resetting to NONE afterwards hides
        // it together with the content view.
        mEmptyView = loadEmptyView(inflater,container);
        mBaseContainer.addView(mEmptyView);

        setUpstate(State.NONE);
    }

    /**
     * Needs mSuccessView already assigned; mEmptyView is toggled only when present. Only these two views are toggled, so
     * NONE, LOADING and ERROR hide both.
     */
    public void setUpstate(State state) {
        currentState = state;

        mSuccessView.setVisibility(currentState==State.SUCCESS?View.VISIBLE:View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(currentState==State.EMPTY?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, so subclass cleanup in release happens after the
        // framework's own destroy handling.
        release();
    }

    /**
     * 释放资源
     */
    protected void release() {
    }

    protected void initPresenter() {

    }

    /**
     * 每个界面都需要实现自己的页面
     * @param rootView
     */
    protected void initView(View rootView) {
    }


    protected void loadData() {

    }

    /**
     * 加载布局采用LayoutInflater 该类的inflate方法实现加载
     */
    protected View loadRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_layout,container,false);
    }

    /**
     * attachToRoot is false, so the parent's layout params are applied but the view is not added;
     * the fragment framework attaches the returned view itself.
     */
    protected View loadSuccessView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = getRootViewResId();
        return inflater.inflate(resId, container, false);
    }

    protected View loadEmptyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }


    /**
     * 把获取布局资源Id的方法封装
     */
    protected abstract int getRootViewResId();
}
