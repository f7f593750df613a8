/*
 * Abstract fragment base that wraps each subclass screen in a shared frame holding four state
 * views: content, loading, empty and error. onCreateView inflates the frame, adds the four views
 * and hides them all. It then calls the subclass hooks initView, initListener, initPresenter and
 * loadData in that order. Afterwards setUpstate shows exactly one of the four views, or none for
 * NONE.
 */
package com.alex.yunzhubo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alex.yunzhubo.R;

public abstract class SearchBaseFragment extends Fragment {

    public enum State{
        NONE,LOADING,SUCCESS,ERROR,EMPTY
    }

    private State currentState  = State.NONE;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mSuccessView;
    private FrameLayout mBaseContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //基类fragment有一套加载布局
        View rootView = loadRootView(inflater,container);
        // base_fragment_layout must contain a FrameLayout with id base_container, because both
        // this cast and the addView calls in loadStatesView depend on it.
        mBaseContainer = (FrameLayout) rootView.findViewById(R.id.base_container);

        // State views are added before initView, so the subclass layout is already inside rootView
        // and its children can be found through rootView.findViewById.
        loadStatesView(inflater, container);

        initView(rootView);

        initListener();

        initPresenter();

        loadData();

        return rootView;
    }

    private void loadStatesView(LayoutInflater inflater, ViewGroup container) {

        // Children are stacked in this order, so later ones draw above earlier ones whenever more
        // than one is visible.
        mSuccessView = loadSuccessView(inflater,container);
        mBaseContainer.addView(mSuccessView);

        mLoadingView = loadLoadingView(inflater,container);
        mBaseContainer.addView(mLoadingView);

        mEmptyView = loadEmptyView(inflater,container);
        mBaseContainer.addView(mEmptyView);

        mErrorView = loadErrorView(inflater,container);
        mBaseContainer.addView(mErrorView);

        setUpstate(State.NONE);
    }

    /**
     * Each of the four views is compared with the new state. For example,
     * setUpstate(State.LOADING) makes the loading view VISIBLE and the other three GONE. Calling
     * it before onCreateView fails, because the view fields are still null.
     */
    public void setUpstate(State state) {
        currentState = state;

        mSuccessView.setVisibility(currentState==State.SUCCESS?View.VISIBLE:View.GONE);
        mLoadingView.setVisibility(currentState==State.LOADING?View.VISIBLE:View.GONE);
        mErrorView.setVisibility(currentState==State.ERROR?View.VISIBLE:View.GONE);
        mEmptyView.setVisibility(currentState==State.EMPTY?View.VISIBLE:View.GONE);
    }

    protected abstract void initPresenter();

    protected abstract void initView(View rootView);

    protected abstract void initListener();

    protected abstract void loadData();

    /**
     * 加载布局采用LayoutInflater 该类的inflate方法实现加载
     */
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_fragment_layout,container,false);
    }

    protected View loadSuccessView(LayoutInflater inflater, ViewGroup container) {
        int resId = getRootViewResId();
        return inflater.inflate(resId, container, false);
    }

    protected View loadLoadingView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.loading_layout, container, false);
    }

    protected View loadEmptyView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.empty_layout, container, false);
    }

    protected View loadErrorView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.error_layout, container, false);
    }


    /**
     * 把获取布局资源Id的方法封装
     */
    protected abstract int getRootViewResId();
}
