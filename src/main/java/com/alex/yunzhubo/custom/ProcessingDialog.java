/*
 * Shows a modal progress counter for a batch of downloads or uploads. A caller first sets the
 * total with setDownLoadNum or setUpLoadNum, then calls the matching change method once per
 * finished item. Both paths share currentSize and totalSize and rewrite the same label. When the
 * count reaches the total, the download path shows a success toast and closes the dialog.
 */
package com.alex.yunzhubo.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;

public class ProcessingDialog extends Dialog {

    private TextView mDownLoadNumTv;
    private int totalSize = 0;
    private int currentSize = 0;

    protected ProcessingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ProcessingDialog(Context context) {
        this(context, 0);
    }

    public ProcessingDialog(Context context, int themeResId) {
        this(context, true, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progressing);
        initView();
    }

    private void initView() {
        // The label is looked up in onCreate, so every setter needs the dialog to have been shown
        // first; before that the field is still null.
        mDownLoadNumTv = (TextView) findViewById(R.id.download_num_tv);
    }

    /**
     * 设置下载总次数
     */
    public void setDownLoadNum(int totalSize) {
        this.totalSize = totalSize;
        mDownLoadNumTv.setText("正在下载（1/" + this.totalSize + "）");
    }

    /**
     * 设置现在下载次数
     */
    public void setonCurrentSizeChanged() {
        this.currentSize++;
        mDownLoadNumTv.setText("正在下载（" + currentSize + "/" + totalSize + "）");

        // The check is equality, not >=. With a total of 3, the third call shows 3/3, toasts and
        // dismisses.
        if (currentSize == totalSize) {
            Toast.makeText(getContext(), "保存成功,可以去分享啦！", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    /**
     * 存储上传的总个数
     */
    public void setUpLoadNum(int totalSize){
        this.totalSize = totalSize;
        mDownLoadNumTv.setText("正在上传（1/" + this.totalSize + "）");
    }

    /**
     * 正在上传个数
     */
    public void setOnUpCurrentSizeChanged(){
        this.currentSize++;
        mDownLoadNumTv.setText("正在上传（" + currentSize + "/" + totalSize + "）");
    }
}
