/*
 * Filter popup for a goods search. The user picks one of two goods sources, chooses whether a
 * sample exists, and types a commission ratio, a coupon amount and three condition values. The
 * constructor sets up the window and inflates the layout, then runs initView before initListener,
 * because every listener uses fields that initView fills. Source and sample buttons form two
 * exclusive pairs through their selected state, reset clears everything, and confirm only shows a
 * toast.
 */
package com.alex.yunzhubo.view;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseApplication;

public class ScreenPopWindow extends PopupWindow {

    private final View mPopView;
    private TextView mSourceTb;//淘宝来源
    private TextView mSourceTm;//天猫来源
    private TextView mHasSample;//有样品
    private TextView mNoSample;//无样品
    private TextView mResetBtn;//重置
    private TextView mConfirmBtn;//确认
    private EditText mCommissionRatio;//佣金比例
    private EditText mCouponDenomination;//优惠券面额
    private EditText mConditionEt1;
    private EditText mConditionEt2;
    private EditText mConditionEt3;

    private boolean isSelectTb = false;
    private boolean isSelectTm = false;

    public ScreenPopWindow() {
        // Fills the screen width and sizes its height to the inflated content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches are not delivered to the popup, so tapping elsewhere on the screen does
        // not dismiss it.
        setOutsideTouchable(false);

        // Inflated from the application context with a null parent, so the root's layout_
        // attributes are dropped and the size comes from the constructor.
        mPopView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.screening_layout, null);
        setContentView(mPopView);

        setAnimationStyle(R.style.pop_animation);

        //初始化控件
        initView();

        //初始化监听器
        initListener();
    }

    private void initView() {
        mSourceTb = mPopView.findViewById(R.id.goods_source_tb);
        mSourceTm = mPopView.findViewById(R.id.goods_source_tm);
        mHasSample = mPopView.findViewById(R.id.has_sample);
        mNoSample = mPopView.findViewById(R.id.no_sample);
        mResetBtn = mPopView.findViewById(R.id.reset_btn);
        mConfirmBtn = mPopView.findViewById(R.id.confirm_btn);

        mCommissionRatio = mPopView.findViewById(R.id.commission_ratio);
        mCouponDenomination = mPopView.findViewById(R.id.coupon_denomination);
        mConditionEt1 = mPopView.findViewById(R.id.condition_et_1);
        mConditionEt2 = mPopView.findViewById(R.id.condition_et_2);
        mConditionEt3 = mPopView.findViewById(R.id.condition_et_3);
    }

    private void initListener() {
        mSourceTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sets both views of the source pair, so after any click exactly one
                // source is selected.
                mSourceTb.setSelected(true);
                mSourceTm.setSelected(false);
            }
        });
        mSourceTm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSourceTb.setSelected(false);
                mSourceTm.setSelected(true);
            }
        });
        mHasSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sample pair follows the same pattern: after a click on either view, exactly
                // one of has-sample and no-sample is selected.
                mHasSample.setSelected(true);
                mNoSample.setSelected(false);
            }
        });
        mNoSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoSample.setSelected(true);
                mHasSample.setSelected(false);
            }
        });
        // Once an option is picked, pair clicks only swap which option is selected. Reset is the
        // only way back to neither option being selected in both pairs, and it also empties all
        // five text fields.
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除所有选择和输入
                mSourceTb.setSelected(false);
                mSourceTm.setSelected(false);
                mHasSample.setSelected(false);
                mNoSample.setSelected(false);
                mCommissionRatio.setText("");
                mCouponDenomination.setText("");
                mConditionEt1.setText("");
                mConditionEt2.setText("");
                mConditionEt3.setText("");
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // None of the selections or inputs are read here; the only effect is a short toast
                // shown through the application context.
                Toast.makeText(BaseApplication.getContext(), "跳转至搜索结果", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
