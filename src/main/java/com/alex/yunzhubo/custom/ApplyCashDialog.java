/*
 * A dialog that inflates apply_cash_dialog and forwards taps on its know_btn button to an optional
 * listener. The click handler reads mClickListener at tap time, so the listener can be set before
 * or after show(). With no listener set, a tap does nothing, and this code never dismisses the
 * dialog itself.
 */
package com.alex.yunzhubo.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alex.yunzhubo.R;

/**
 * 兑换申请已提交的提示弹窗，点击按钮回调监听
 */
public class ApplyCashDialog extends Dialog {

    private TextView mKnowBtn;
    private onDialogClickListener mClickListener = null;

    public ApplyCashDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_cash_dialog);
        mKnowBtn = findViewById(R.id.know_btn);
        mKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown without any listener.
                if (mClickListener != null) {
                    mClickListener.onClickListener();
                }
            }
        });
    }

    public interface onDialogClickListener {
        void onClickListener();
    }

    /**
     * 点击事件监听
     */
    public void setOnDialogClickListener(onDialogClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
