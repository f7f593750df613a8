/*
 * Turns pasted share text into a watermark-free video link and opens the result screen with it.
 * The user pastes from the clipboard or types into the field. The one-step button cuts the link
 * with the expected prefix out of that text and hands it to the presenter. The presenter answers
 * through the callbacks: a link navigates onward under "videoUrl", while an error switches to the
 * error state, whose retry resends the last extracted link. The nav controller is taken from the
 * clicked button, so a result can only be routed after that click.
 */
package com.alex.yunzhubo.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.LoadingView;
import com.alex.yunzhubo.presenter.impl.ClearWaterMarkPresenterImpl;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.view.IClearWaterMarkCallback;

public class ClearWaterMarkFragment extends BaseStatusFragment implements IClearWaterMarkCallback {
    private static final String TAG = "ClearWaterMark";
    private RelativeLayout mClearWaterMark;
    private EditText mClearWaterLinkEdit;
    private TextView mClearWaterTv;
    private LoadingView mLoadingImage;
    private TextView mCopyLink;
    private NavController mController;
    private ClearWaterMarkPresenterImpl mClearWaterMarkPresenter;
    /**
     * The last link sent to the presenter, kept so that a retry resends the same link.
     */
    private String mSubstringUrl;
    private ImageView mBack;
    private ImageView mInputClean;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(View view) {
        setUpstate(State.SUCCESS);
        mClearWaterLinkEdit = view.findViewById(R.id.clear_water_link_edit);
        mCopyLink = view.findViewById(R.id.copy_link);
        mClearWaterMark = view.findViewById(R.id.one_step_clear_watermark);
        mLoadingImage = view.findViewById(R.id.loading_img);
        mClearWaterTv = view.findViewById(R.id.one_step_clear_watermark_tv);
        mClearWaterTv.setText(R.string.one_step_clear_watermark);
        mLoadingImage.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first clip item is used, and only when it carries text; the field is
                // replaced rather than appended to, and the cursor moves to the end.
                ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null) {
                        if (clipData.getItemCount() > 0) {
                            ClipData.Item item = clipData.getItemAt(0);
                            // non-text clips have no text
                            if (item != null && item.getText() != null) {
                                String text = item.getText().toString();
                                mClearWaterLinkEdit.setText(text);
                                mClearWaterLinkEdit.setSelection(text.length());
                            }
                        }
                    }
                }
            }
        });
        mClearWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //增加双击判断，防止快速重复点击
                if (ClickHelper.isFastDoubleClick()) {
                    return;
                }
                String waterMarkLink = mClearWaterLinkEdit.getText().toString().trim();
                // Stored for onResultLinkLoaded, which navigates with the controller of this
                // button.
                mController = Navigation.findNavController(v);
                if (!waterMarkLink.isEmpty()) {
                    // Only text containing this exact prefix is accepted; the link may sit
                    // anywhere in the text because its start is found with indexOf.
                    if (waterMarkLink.contains("https://v.douyin.com")) {
                        // cut the short link out of the shared text
                        int start = waterMarkLink.indexOf("https://v.douyin.com");
                        int end = start;
                        while (end < waterMarkLink.length() && waterMarkLink.charAt(end) > ' ' && waterMarkLink.charAt(end) < 128) {
                            end++;
                        }
                        mSubstringUrl = waterMarkLink.substring(start, end);
                        Log.d(TAG, "substringUrl is " + mSubstringUrl);
                        // The button label and spinner show progress, while the fragment state
                        // itself stays SUCCESS.
                        mClearWaterTv.setText("解析中");
                        mLoadingImage.setVisibility(View.VISIBLE);
                        if (mClearWaterMarkPresenter != null) {
                            mClearWaterMarkPresenter.getNoWaterMarkLink(mSubstringUrl);
                        }
                    } else {
                        Toast.makeText(getContext(), "请粘贴来自抖音的视频链接", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), "请粘贴视频链接后再点击", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mClearWaterMarkPresenter = new ClearWaterMarkPresenterImpl();
        mClearWaterMarkPresenter.registerCallback(this);
    }

    @Override
    protected void release() {
        super.release();
        if (mClearWaterMarkPresenter != null) {
            mClearWaterMarkPresenter.unregisterCallback(this);
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_clear_watermark;
    }

    @Override
    public void onResultLinkLoaded(String realUrl) {
        setUpstate(State.SUCCESS);
        Log.d(TAG, "返回的链接为:" + realUrl);
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", realUrl);
        mController.navigate(R.id.action_clearWaterMarkFragment_to_noWaterMarkFragment, bundle);
    }

    @Override
    public void onLoadedError(String msg) {
        // Enters the error state, from which onRetryClick resends mSubstringUrl.
        setUpstate(State.ERROR);
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        setUpstate(State.LOADING);
        if (mClearWaterMarkPresenter != null) {
            mClearWaterMarkPresenter.getNoWaterMarkLink(mSubstringUrl);
        }
    }

    @Override
    public void onLoadedEmpty() {

    }

}
