/*
 * Full-width, content-height popup for choosing a payment method for VIP. The constructor
 * configures the window and inflates the payment layout. It then runs initView before
 * initListener, because the listeners use the view fields that initView fills. The two payment
 * method icons work as a pair, where selecting one clears the other.
 */
package com.alex.yunzhubo.custom;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseApplication;

public class VipPaymentPopWindow extends PopupWindow {

    private final View mPayView;
    private TextView mOriginPrice;//原价
    private ImageView mWxPay;//选择微信支付
    private ImageView mZfbPay;//选择支付宝支付
    private TextView  mPayImmediately;//立即支付


    public VipPaymentPopWindow() {
        super(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A zero colour int gives a fully transparent drawable, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));//设置背景
        setFocusable(true);//使popWindow可聚焦获取焦点
        setOutsideTouchable(true);//点击屏幕其他地方使popWindow消失
        //加载布局 转View
        mPayView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.vip_pay_layout, null);
        //设置pop的view
        setContentView(mPayView);
        //设置动画
        setAnimationStyle(R.style.vip_pop_animation);

        //初始化控件
        initView();
        //初始化监听器
        initListener();
    }

    private void initView() {
        mOriginPrice = mPayView.findViewById(R.id.origin_price);
        //设置删除线
        mOriginPrice.setPaintFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mWxPay = mPayView.findViewById(R.id.choose_wx_pay);
        mZfbPay = mPayView.findViewById(R.id.choose_zfb_pay);
        mPayImmediately = mPayView.findViewById(R.id.pay_immediately);
    }

    private void initListener() {
        mWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sets the selected state on both icons, so after any click at most one
                // payment method is selected.
                mWxPay.setSelected(true);
                mZfbPay.setSelected(false);
            }
        });
        mZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZfbPay.setSelected(true);
                mWxPay.setSelected(false);
            }
        });
        mPayImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即支付暂未实现
            }
        });
    }
}
