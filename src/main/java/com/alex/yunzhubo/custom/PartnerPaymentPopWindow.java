/*
 * Builds a full-width, content-height payment popup from an inflated layout, with an animation
 * style, a struck-through original price and two payment option images. initView must run before
 * initListener, because the click handlers are attached to the views it looks up. Tapping either
 * image selects it and deselects the other.
 */
package com.alex.yunzhubo.custom;

import android.graphics.Color;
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

public class PartnerPaymentPopWindow extends PopupWindow {

    private final View mPayView;
    private TextView mOriginPrice;
    private ImageView mWxPay;
    private ImageView mZfbPay;

    public PartnerPaymentPopWindow() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        // The layout is inflated through the application context rather than an activity's, with
        // no parent view.
        mPayView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.partner_pay_layout, null);
        setContentView(mPayView);
        setAnimationStyle(R.style.vip_pop_animation);
        initView();
        initListener();
    }

    private void initView() {
        mOriginPrice = mPayView.findViewById(R.id.origin_price);
        // This adds strike-through to the existing flag set.
        mOriginPrice.setPaintFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mWxPay = mPayView.findViewById(R.id.choose_wx_pay);
        mZfbPay = mPayView.findViewById(R.id.choose_zfb_pay);

    }

    private void initListener() {
        mWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }
}
