/*
 * Shows the business-school tab as a fixed layout with no data to load, so it enters the success
 * state as soon as its view is built.
 */
package com.alex.yunzhubo.fragment;

import android.view.View;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;

/**
 * 商学院
 */
public class SchoolFragment extends BaseStatusFragment {

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_school;
    }

    @Override
    protected void initView(View rootView) {
        setUpstate(State.SUCCESS);
    }
}
