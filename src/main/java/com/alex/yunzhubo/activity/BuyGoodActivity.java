/*
 * Opens the link passed in the productLink extra in a WebView with JavaScript and DOM storage
 * enabled and text zoom fixed at 100 percent.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 直接购买商品页面
  */
public class BuyGoodActivity extends BaseActivity {

    private static final String TAG = "BuyGoodActivity";
    private String mProductLink;
    private WebView mBuyGoodWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_good);

        // Requires the starting intent to carry extras, because getExtras() returns null otherwise
        // and this line throws; a missing productLink key leaves the link null.
        mProductLink = getIntent().getExtras().getString("productLink");

        initView();

        initListener();
    }

    private void initView() {
        mBuyGoodWeb = this.findViewById(R.id.buy_good_web_view);
    }

    /**
     * Settings are applied and the page is loaded here rather than in initView, so initView must
     * run first to look up the WebView.
     */
    private void initListener() {
        //声明WebSettings子类
        WebSettings webSettings = mBuyGoodWeb.getSettings();
        //如果访问的页面中有JavaScript，则WebView必须设置支持JS的使用
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);// 调整网页字体大小
        mBuyGoodWeb.loadUrl(mProductLink);
    }
}
