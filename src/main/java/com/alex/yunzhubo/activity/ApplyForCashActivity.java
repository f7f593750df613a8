/*
 * Declares view, selection-flag and presenter fields for a cash withdrawal screen, but its only
 * behavior is onCreate, which runs the BaseActivity setup and then inflates the
 * activity_apply_for_cash layout.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.custom.ApplyCashDialog;
import com.alex.yunzhubo.presenter.impl.CashResultPresenterImpl;

public class ApplyForCashActivity extends BaseActivity {

    /**
     * 支付方式
     */
    private TextView mSubmit;
    /**
     * Payment method rows: the wx, zfb and union RelativeLayouts each have a matching ImageView
     * marker with the same suffix, alongside one boolean flag per method.
     */
    private View mInputBox1;
    private RelativeLayout mChooseWx;
    private RelativeLayout mChooseZfb;
    private RelativeLayout mChooseUnion;
    private ImageView mWxPay;
    private ImageView mZfbPay;
    private ImageView mUnionPay;
    /**
     * 当前选中
     */
    private boolean chooseWx,chooseZfb,chooseUnion;
    /**
     * 申请提现
     */
    private View mInputBox2;
    private EditText mUserBankName;
    private TextView mUserAccount;
    private View mInputBox3;
    private TextView mUserName;
    /**
     * 提现金额
     */
    private View mInputBox4;
    private TextView mRemarks;
    private TextView mCashNow;
    private TextView mCashNum;
    private TextView mAllCashBtn;

    /**
     * 提现dialog
     */
    private ApplyCashDialog mApplyCashDialog;
    private double mCash;
    private int mUserNo;
    private TextView mPayMethod;
    private TextView mPayName;
    private CashResultPresenterImpl mCashResultPresenter;
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup must run before setContentView, so the activity is initialized before its
        // layout is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_cash);
    }
    
}
