/*
 * Shows an ad page in a WebView. onCreate reads the URL from the launching intent's "adLinkUrl"
 * extra, builds the views and loads that URL, then wires the back button. initEvent must run
 * before initView, because initView loads mLinkUrl. Both the on-screen back image and the hardware
 * back key step back through the page history first, and leave the activity only when there is no
 * earlier page.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 轮播图广告页面，加载 adLinkUrl 的网页
 */
public class AdvertiseActivity extends BaseActivity {

    private ImageView mBack;
    private WebView mAdvertiseWebView;
    private String mLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);

        initEvent();

        initView();

        initListener();
    }

    private void initEvent() {
        mLinkUrl = getIntent().getExtras().getString("adLinkUrl");
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
        mAdvertiseWebView = this.findViewById(R.id.advertise_web_view);

        WebSettings webSettings = mAdvertiseWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Fixed at 100 percent so the page text ignores the system font-size setting.
        webSettings.setTextZoom(100);
        //在当前页面里打开链接
        mAdvertiseWebView.setWebViewClient(new WebViewClient());
        mAdvertiseWebView.loadUrl(mLinkUrl);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: go back inside the page history while possible, otherwise
                // close the activity.
                if (mAdvertiseWebView.canGoBack()) {
                    mAdvertiseWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    //点击手机返回键时，先返回网页的上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open; other keys, or back with no
        // page history, fall through to the default handling, which closes the activity on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAdvertiseWebView.canGoBack()) {
            mAdvertiseWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
