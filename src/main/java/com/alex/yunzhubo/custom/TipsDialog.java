/*
 * Shows a non-cancelable message dialog with one acknowledge button. The message comes in through
 * setData, and the button's action comes from a listener set with setOnDialogClickListener. The
 * dialog does not dismiss itself on the button, so the listener has to do that.
 */
package com.alex.yunzhubo.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alex.yunzhubo.R;

public class TipsDialog extends Dialog {

    private TextView mKnowBtn;
    private TextView mErrorMessageTv;
    private onDialogClickListener mClickListener = null;

    protected TipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public TipsDialog(Context context) {
        this(context, 0);
    }

    public TipsDialog(Context context, int themeResId) {
        // Passing false means the back key and outside touches do not close the dialog.
        this(context, false, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog);

        intiView();
        initListener();
    }

    private void intiView() {
        mKnowBtn = (TextView) findViewById(R.id.know_btn);
        mErrorMessageTv = (TextView) findViewById(R.id.error_message);
    }

    private void initListener() {
        mKnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the button does nothing.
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

    /**
     * The message view is looked up in onCreate, so the dialog must be shown before this is
     * called.
     */
    public void setData(String message) {
        //设置错误提示
        mErrorMessageTv.setText(message);
    }


}
