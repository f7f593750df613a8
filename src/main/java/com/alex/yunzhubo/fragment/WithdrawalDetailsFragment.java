/*
 * Shows the rows of one withdrawal settlement period for the current user. initEvent takes the end
 * date from the fragment arguments, converts it with StringToDate and reads the user number from
 * the "data" preferences. initPresenter registers this fragment as the presenter's callback, and
 * loadData sets LOADING and asks for the details. The callback methods then switch the page to
 * SUCCESS, EMPTY or ERROR, and only SUCCESS fills the adapter. release unregisters the callback.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.adapter.WithdrawalDetailsAdapter;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.WithdrawalDetailsResult;
import com.alex.yunzhubo.presenter.impl.WithdrawalDetailsPresenterImpl;
import com.alex.yunzhubo.utils.SizeUtils;
import com.alex.yunzhubo.utils.StringToDate;
import com.alex.yunzhubo.view.IWithdrawalDetailsCallback;

import java.util.List;

public class WithdrawalDetailsFragment extends BaseStatusFragment implements IWithdrawalDetailsCallback {

    private String mBeginTime;
    private String mEndTime;
    private int mUserNo;
    private RecyclerView mDetailList;
    private WithdrawalDetailsAdapter mDetailsAdapter;
    private WithdrawalDetailsPresenterImpl mDetailsPresenter;

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        StringToDate stringToDate=new StringToDate();
        if (arguments!=null){
            // Only the end date is used; a missing key passes "" to transformDate, and without
            // arguments mEndTime stays null and is sent to the presenter as it is.
            mEndTime = stringToDate.transformDate(arguments.getString("endSettlementDate",""));
        }
        SharedPreferences data = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        if (data!=null){
            // Defaults to 0 when no user number is stored.
            mUserNo=data.getInt("userNo",0);
        }
    }

    @Override
    protected void initView(View view) {
        mDetailList=view.findViewById(R.id.withdrawal_details_recycler_view);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        mDetailList.setLayoutManager(layoutManager);
        mDetailList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A 4dp margin above and below each row puts 8dp between neighbouring rows.
                outRect.top = SizeUtils.dip2px(4);
                outRect.bottom = SizeUtils.dip2px(4);
            }
        });
        mDetailsAdapter = new WithdrawalDetailsAdapter();
        mDetailList.setAdapter(mDetailsAdapter);
    }

    @Override
    protected void initPresenter() {
        mDetailsPresenter = new WithdrawalDetailsPresenterImpl();
        mDetailsPresenter.registerCallback(this);
    }

    @Override
    protected void loadData() {
        setUpstate(State.LOADING);
        // The null check covers the case where loadData runs before initPresenter has created the
        // presenter.
        if (mDetailsPresenter!=null){
            mDetailsPresenter.getWithdrawalDetails(mUserNo,mEndTime);
        }
    }

    @Override
    protected void release() {
        super.release();
        if (mDetailsPresenter!=null){
            // Unregistering keeps late presenter results from reaching this fragment after it has
            // been released.
            mDetailsPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_withdrawal_details;
    }

    @Override
    public void onWithdrawalDetailsLoaded(List<WithdrawalDetailsResult.DataBean> itemsBeanList) {
        setUpstate(State.SUCCESS);
        mDetailsAdapter.setData(itemsBeanList);
    }

    @Override
    public void onLoadedEmpty() {
        setUpstate(State.EMPTY);
    }

    @Override
    public void onLoadedError() {
        setUpstate(State.ERROR);
    }
}
