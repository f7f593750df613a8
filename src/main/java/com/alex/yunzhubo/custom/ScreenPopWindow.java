/*
 * Builds a full-width filter panel as a popup, with three groups: a choice of goods source, a
 * has/no sample choice, and five free-text fields for commission ratio, coupon value and three
 * conditions. The constructor inflates the layout, finds the views, then wires click handlers, so
 * initListener must run after initView. Each pair of option labels acts like a radio pair through
 * the View selected state, which the layout can style. The reset button clears both pairs and
 * empties every field, and the confirm button shows a toast.
 */
package com.alex.yunzhubo.custom;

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
    private TextView mSourceTb, mSourceTm, mHasSample, mNoSample;
    private boolean isSelectTb = false, isSelectTm = false;
    private TextView mResetBtn, mConfirmBtn;
    private EditText mCommissionRatio, mCouponDenomination, mConditionEt1, mConditionEt2,
            mConditionEt3;

    public ScreenPopWindow() {
        // MATCH_PARENT width and WRAP_CONTENT height make the popup span the window width and take
        // the height of its content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable(0));//点击外部可以退出
        this.setFocusable(true);//设置可以获取焦点
        this.setOutsideTouchable(true);//设置外部可以点击

        // The layout is inflated from the application context with a null root, so the root's own
        // layout params are dropped and the size comes from the constructor above.
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
        mPopView = inflater.inflate(R.layout.screening_layout, null);
        this.setContentView(mPopView);


        // The style's enter and exit animations play when the popup is shown and dismissed.
        setAnimationStyle(R.style.pop_animation);
        initView();
        initListener();
    }

    private void initView() {
        mSourceTb = (TextView) mPopView.findViewById(R.id.goods_source_tb);
        mSourceTm = (TextView) mPopView.findViewById(R.id.goods_source_tm);
        mHasSample = (TextView) mPopView.findViewById(R.id.has_sample);
        mNoSample = (TextView) mPopView.findViewById(R.id.no_sample);
        mResetBtn = (TextView) mPopView.findViewById(R.id.reset_btn);
        mConfirmBtn = (TextView) mPopView.findViewById(R.id.confirm_btn);

        mCommissionRatio = (EditText) mPopView.findViewById(R.id.commission_ratio);
        mCouponDenomination = (EditText) mPopView.findViewById(R.id.coupon_denomination);
        mConditionEt1 = (EditText) mPopView.findViewById(R.id.condition_et_1);
        mConditionEt2 = (EditText) mPopView.findViewById(R.id.condition_et_2);
        mConditionEt3 = (EditText) mPopView.findViewById(R.id.condition_et_3);
    }

    private void initListener() {
        mSourceTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting one source deselects the other. Tapping the one already selected
                // leaves it selected, so only reset returns the pair to no choice.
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

        // Returns the panel to its first state: no option selected in either pair and all five
        // fields empty.
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                Toast.makeText(BaseApplication.getContext(),"跳转至搜索结果",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
