/*
 * Base fragment that stacks four state views (content, loading, empty, error) in one FrameLayout
 * and shows one of them, or none, according to a State. onCreateView builds the root and the state
 * views, then calls the subclass hooks in a fixed order: initEvent, initView, initPresenter,
 * initListener, loadData. Subclasses supply the content layout through getRootViewResId and switch
 * between views with setUpstate. release runs from onDestroyView, so it pairs with each view
 * creation.
 */
package com.alex.yunzhubo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alex.yunzhubo.R;

/**
 * 带加载、空、错误、成功四种状态的基类fragment
 */
public abstract class BaseStatusFragment extends Fragment {

    /**
     * NONE hides all four views; each other value shows only its matching view.
     */
    public enum State {
        NONE, LOADING, SUCCESS, ERROR, EMPTY
    }

    private State currentState = State.NONE;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mSuccessView;
    private FrameLayout mBaseContainer;

    protected Activity mActivity;
    protected View baseEmptyBack;
    protected View baseErrorBack;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; subclasses use mActivity for content resolver
        // and finish calls.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = loadRootView(inflater, container);
        // The root layout, whether the default or one from an overridden loadRootView, must
        // contain a view with id base_container, because every state view is added into it.
        mBaseContainer = rootView.findViewById(R.id.base_container);

        // Must run before the hooks below, because setUpstate calls in initView or loadData need
        // the four state views to exist.
        loadStatesView(inflater, container);

        // initView 用到 initEvent 取出的数据，loadData 用到 presenter
        initEvent();

        initView(rootView);

        initPresenter();

        initListener();

        // Runs last, so the presenter and listeners are already set up when loading begins.
        loadData();

        return rootView;
    }

    private void loadStatesView(LayoutInflater inflater, ViewGroup container) {
        mSuccessView = inflater.inflate(getRootViewResId(), container, false);
        // The content view is added first and the error view last, so they stack in that order;
        // visibility alone decides which one is seen.
        mBaseContainer.addView(mSuccessView);

        mLoadingView = inflater.inflate(R.layout.loading_layout, container, false);
        mBaseContainer.addView(mLoadingView);

        mEmptyView = inflater.inflate(R.layout.empty_layout, container, false);
        mBaseContainer.addView(mEmptyView);
        baseEmptyBack = mEmptyView.findViewById(R.id.base_empty_back);

        mErrorView = inflater.inflate(R.layout.error_layout, container, false);
        mBaseContainer.addView(mErrorView);
        baseErrorBack = mErrorView.findViewById(R.id.base_error_back);
        // A tap anywhere on the error view calls onRetryClick, which does nothing unless a
        // subclass overrides it.
        mErrorView.setOnClickListener(v -> onRetryClick());

        // All four views start hidden until a subclass picks a state.
        setUpstate(State.NONE);
    }

    /**
     * Valid only after loadStatesView has run; before that, the four view fields are still null.
     */
    public void setUpstate(State state) {
        currentState = state;

        mSuccessView.setVisibility(currentState == State.SUCCESS ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(currentState == State.LOADING ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(currentState == State.ERROR ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(currentState == State.EMPTY ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 onCreateView 成对：从导航返回时会重新创建视图
        release();
    }

    /**
     * 网络错误时点击重试
     */
    protected void onRetryClick() {
    }

    /**
     * 释放资源
     */
    protected void release() {
    }

    protected void initEvent() {
    }

    protected void initView(View rootView) {
    }

    protected void initPresenter() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    /**
     * 加载布局采用LayoutInflater 该类的inflate方法实现加载
     */
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_fragment_layout, container, false);
    }

    /**
     * 把获取布局资源Id的方法封装
     */
    protected abstract int getRootViewResId();
}
