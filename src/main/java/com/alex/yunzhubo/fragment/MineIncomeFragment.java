/*
 * Shows a user's commission balances in four groups (mission, share, team mission, team share) and
 * opens a cash-out screen for each. The user number is read from shared preferences, the presenter
 * is created with this fragment registered as its callback, and toLoadData asks the presenter for
 * that user's commission. The presenter answers through onUserCommissionLoaded, which stores every
 * amount in fields that the cash-out click listeners later copy into intent extras, or through
 * onLoadedError. The hasLoadData flag decides whether coming back to the fragment sends a fresh
 * request.
 */
package com.alex.yunzhubo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.ApplyForCashActivity;
import com.alex.yunzhubo.activity.DetailIncomeActivity;
import com.alex.yunzhubo.activity.MineShareActivity;
import com.alex.yunzhubo.activity.ShareFriendsActivity;
import com.alex.yunzhubo.activity.WithdrawalRecordActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.model.Commission;
import com.alex.yunzhubo.presenter.impl.MineIncomePresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IMineIncomeCallback;

public class MineIncomeFragment extends BaseStatusFragment implements IMineIncomeCallback{

    private View mWithdrawalRecord,mShare2Friends,mDetailIncome,mPoster;
    private TextView mTeamShareAmount,mTeamMissionAmount,mShareAmount,mMissionAmount;
    private TextView mCashMissionBtn,mCashShareBtn,mCashTeamShareBtn,mCashTeamMissionBtn;
    /**
     * Totals per group, each sent as totalCash by the matching cash-out button. Every double field
     * stays 0.0 until the first successful load, so a click before then sends zeros.
     */
    private double mCountOrderBrokerage,mCountDsTaskBrokerage,mCountDsTaskBrokerage_,mCountOrderBrokerage_;
    /**
     * Current and before amounts per group. The B and _b values are the ones shown on screen and
     * sent as beforeCash, and the others are sent as cash.
     */
    private double mOrderBrokerage,mDsTaskBrokerage,mB_orderBrokerage,mB_dsTaskBrokerage,mDsTaskBrokerage_b,mOrderBrokerage_b;
    /**
     * mCash is shared by all four cash-out listeners and is overwritten with that group's amount
     * on each click.
     */
    private double mOrderBrokerage_,mDsTaskBrokerage_,mCash;
    private Commission.DataBean mData;
    private int mUserId;
    private TextView mBrokerageTotalMission, mBrokerageCanCashMission;
    private MineIncomePresenterImpl mIncomePresenter;
    //页面是否加载过
    private boolean hasLoadData = false;
    private ImageView mBack;
    private TextView mBrokerageTotalTeamMission,mBrokerageTotalTeamShare,mBrokerageCanCashTeamMission,mBrokerageCanCashTeamShare,mBrokerageCanCashShare,mBrokerageTotalShare;

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_mine_income;
    }

    @Override
    protected void initEvent() {
        // A missing key gives user number 0, which is passed unchanged to getUserCommission.
        SharedPreferences userNo = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserId = userNo.getInt("userNo", 0);
    }

    @Override
    protected void initView(View view) {
        mBack =  view.findViewById(R.id.back);
        mMissionAmount=view.findViewById(R.id.withdrawal_mission_amount);
        mShareAmount=view.findViewById(R.id.withdrawal_share_amount);

        mTeamShareAmount=view.findViewById(R.id.withdrawal_team_share);
        mTeamMissionAmount=view.findViewById(R.id.withdrawal_team_mission);

        mCashMissionBtn=view.findViewById(R.id.cash_mission_btn);
        mCashShareBtn=view.findViewById(R.id.cash_share_btn);
        mCashTeamShareBtn=view.findViewById(R.id.cash_team_share_btn);
        mCashTeamMissionBtn=view.findViewById(R.id.cash_team_mission_btn);

        mWithdrawalRecord =view.findViewById(R.id.withdrawal_record);
        mShare2Friends=view.findViewById(R.id.share_friends);
        mDetailIncome=view.findViewById(R.id.details_income);
        mPoster=view.findViewById(R.id.promotion_poster);

    }

    @Override
    protected void initPresenter() {
        mIncomePresenter = new MineIncomePresenterImpl();
        mIncomePresenter.registerCallback(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity. Fast repeated taps are ignored through
                // ClickHelper, as in every listener here except the error back control.
                if (!ClickHelper.isFastDoubleClick()){
                    mActivity.finish();
                }
            }
        });
        mCashMissionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Mission group: cash is mDsTaskBrokerage, totalCash is mCountDsTaskBrokerage,
                    // beforeCash is mB_dsTaskBrokerage (the value shown in mMissionAmount), and
                    // genre is 4. The other three buttons follow the same pattern with genres 3, 6
                    // and 5.
                    mCash = mDsTaskBrokerage;
                    bundle.putDouble("cash", mCash);
                    bundle.putDouble("totalCash", mCountDsTaskBrokerage);
                    bundle.putDouble("beforeCash", mB_dsTaskBrokerage);
                    bundle.putInt("genre", 4);
                    Intent cashIntent = new Intent(mActivity, ApplyForCashActivity.class);
                    cashIntent.putExtras(bundle);
                    startActivity(cashIntent);
                }
            }
        });

        mCashShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Share group uses the order-brokerage fields with genre 3. Its beforeCash
                    // matches the number shown in mShareAmount.
                    mCash = mOrderBrokerage;
                    bundle.putDouble("cash", mCash);
                    bundle.putDouble("totalCash", mCountOrderBrokerage);
                    bundle.putDouble("beforeCash", mB_orderBrokerage);
                    bundle.putInt("genre", 3);
                    Intent cashBIntent = new Intent(mActivity, ApplyForCashActivity.class);
                    cashBIntent.putExtras(bundle);
                    startActivity(cashBIntent);
                }
            }
        });
        mCashTeamMissionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Team mission uses the underscore-suffixed task fields with genre 6. Its
                    // beforeCash matches the number shown in mTeamMissionAmount.
                    mCash = mDsTaskBrokerage_ ;
                    bundle.putDouble("cash", mCash);
                    bundle.putDouble("totalCash", mCountDsTaskBrokerage_ );
                    bundle.putDouble("beforeCash", mDsTaskBrokerage_b);
                    bundle.putInt("genre", 6);
                    Intent cashIntent = new Intent(mActivity, ApplyForCashActivity.class);
                    cashIntent.putExtras(bundle);
                    startActivity(cashIntent);
                }
            }
        });
        mCashTeamShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Team share uses genre 5. Its beforeCash matches the number shown in
                    // mTeamShareAmount.
                    mCash = mOrderBrokerage_ ;
                    bundle.putDouble("cash", mCash);
                    bundle.putDouble("totalCash", mCountOrderBrokerage_ );
                    bundle.putDouble("beforeCash", mOrderBrokerage_b);
                    bundle.putInt("genre", 5);
                    Intent cashIntent = new Intent(mActivity, ApplyForCashActivity.class);
                    cashIntent.putExtras(bundle);
                    startActivity(cashIntent);
                }
            }
        });
        mWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent mineWithdrawalIntent = new Intent(mActivity, WithdrawalRecordActivity.class);
                    startActivity(mineWithdrawalIntent);
                }
            }
        });

        mShare2Friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent mineAffairsIntent = new Intent(mActivity, ShareFriendsActivity.class);
                    startActivity(mineAffairsIntent);
                }
            }
        });

        mDetailIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent mineSettingsIntent = new Intent(mActivity, DetailIncomeActivity.class);
                    startActivity(mineSettingsIntent);
                }
            }
        });

        mPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickHelper.isFastDoubleClick()) {
                    Intent mineShareIntent = new Intent(mActivity, MineShareActivity.class);
                    startActivity(mineShareIntent);
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("testLog", "onResume...hasLoadData is " + hasLoadData);
        // Refetches only when onPause has set the flag, so balances are requested again after the
        // user returns, for example from ApplyForCashActivity.
        if (hasLoadData){
            toLoadData();
            Log.d("testLog", "onResume...toLoadData... ");
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        hasLoadData = true;
        Log.d("testLog", "onPause...hasLoadData is " + hasLoadData);
    }
    @Override
    protected void loadData() {
        // Sets the flag only to pass its own check, loads, then clears it. An onResume that
        // follows without an onPause in between therefore sees false and sends no second request.
        // Trace: loadData sets true, requests, sets false; onResume sees false and does nothing;
        // onPause sets true; the next onResume requests again.
        hasLoadData = true;
        Log.d("testLog", "before hasLoadData is " + hasLoadData);
        if (hasLoadData){
            toLoadData();
            Log.d("testLog", "ToLoadData()...");
        }
        hasLoadData = false;
        Log.d("testLog", "after hasLoadData is " + hasLoadData);
    }

    private void toLoadData() {
        // Shows the loading state first. If the presenter has not been created, the null check
        // skips the request and the loading state stays on screen.
        setUpstate(State.LOADING);
        if (mIncomePresenter != null) {
            mIncomePresenter.getUserCommission(mUserId);
        }
    }


    @Override
    protected void release() {
        super.release();
        if (mIncomePresenter != null) {
            // Unregistering stops the presenter from calling onUserCommissionLoaded or
            // onLoadedError on this fragment after release.
            mIncomePresenter.unregisterCallback(this);
        }
    }

    @Override
    protected void onRetryClick() {
        //出错时点击重试，重新加载
        toLoadData();
    }

    @Override
    public void onUserCommissionLoaded(Commission commission) {
        setUpstate(State.SUCCESS);

        // Every amount is cached in fields before any text is set, so the cash-out buttons always
        // send the values from the latest response.
        mData = commission.getData();

        mCountOrderBrokerage = mData.get_CountOrderBrokerage();
        mCountDsTaskBrokerage = mData.get_CountDsTaskBrokerage();

        mCountDsTaskBrokerage_=mData.getCountDsTaskBrokerage_();
        mCountOrderBrokerage_=mData.getCountOrderBrokerage_();

        mB_orderBrokerage = mData.getB_OrderBrokerage();
        mB_dsTaskBrokerage = mData.getB_DsTaskBrokerage();
        mDsTaskBrokerage_b=mData.getDsTaskBrokerage_B();
        mOrderBrokerage_b=mData.getOrderBrokerage_B();

        mDsTaskBrokerage_=mData.getDsTaskBrokerage_();
        mOrderBrokerage_=mData.getOrderBrokerage_();
        mOrderBrokerage = mData.get_OrderBrokerage();
        mDsTaskBrokerage = mData.get_DsTaskBrokerage();

        // Only the before amounts are displayed, with two decimals, so 3.5 becomes 3.50.
        // String.format without a Locale uses the device default, so the decimal separator may be
        // a comma.
        mTeamShareAmount.setText(String.format("%.2f",mOrderBrokerage_b));
        mTeamMissionAmount.setText(String.format("%.2f",mDsTaskBrokerage_b));
        mShareAmount.setText(String.format("%.2f",mB_orderBrokerage));
        mMissionAmount.setText(String.format("%.2f",mB_dsTaskBrokerage));

    }

    @Override
    public void onLoadedError() {
        // Besides the error state, the extra back control closes the activity on click, while
        // onRetryClick reloads through toLoadData.
        setUpstate(State.ERROR);
        baseErrorBack.setVisibility(View.VISIBLE);
        baseErrorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

}
