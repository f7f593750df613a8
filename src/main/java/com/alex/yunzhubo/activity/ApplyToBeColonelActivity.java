/*
 * Shows the apply-to-be-colonel web page inside a WebView. onCreate reads the stored userNo from
 * the "data" preferences, builds the page address with it as the uid query value, then configures
 * and loads the WebView. Both the toolbar back image and the hardware back key first step back
 * through the WebView history, and leave the activity only when there is no earlier page. Page
 * navigations pass through MyWebViewClient, which hands WeChat and Alipay payment schemes to
 * outside apps and lets WebView load everything else itself.
 */
package com.alex.yunzhubo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 申请成为团长页面
 */
public class ApplyToBeColonelActivity extends BaseActivity {

    private static final String TAG = "ApplyToBeColonel";
    private ImageView mBack;
    private WebView mApplyColonelWeb;
    private int mUserNo;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_be_colonel);

        // initEvent must run before initView, because initView loads mUrl and would otherwise pass
        // null to loadUrl.
        initEvent();

        initView();

        initListener();
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplyColonelWeb!=null&&mApplyColonelWeb.canGoBack()){
                    mApplyColonelWeb.goBack();
                }else {
                    finish();
                }
            }
        });
    }

    private void initEvent() {
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        // Falls back to 0 when no userNo has been saved, so the page still opens, with uid=0.
        mUserNo = data.getInt("userNo", 0);
        mUrl = "http://wx.shop.example/h5/index.html?uid="+mUserNo+"#/sqtz";
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
        mApplyColonelWeb = this.findViewById(R.id.apply_colonel_web_view);
        //声明WebSettings子类
        WebSettings webSettings = mApplyColonelWeb.getSettings();
        //如果访问的页面中有JavaScript，则WebView必须设置支持JS的使用
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);// 调整网页字体大小

        // Without a WebViewClient, WebView hands clicked links to the system to open; installing
        // one keeps navigation in this view and routes it through the payment checks below.
        mApplyColonelWeb.setWebViewClient(new MyWebViewClient());

        mApplyColonelWeb.loadUrl(mUrl);
    }
    //点击手机返回键时，将webview中的上一页加载出来
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键,且当前webview页面不是第一页,则返回到上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK && mApplyColonelWeb.canGoBack()) {
            // Consuming the key here stops the activity from finishing while the WebView still has
            // history.
            mApplyColonelWeb.goBack();
            return true;
        }
        // Any other key, or back with no history, gets the default handling, which for back
        // finishes the activity.
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        //重新跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String yunzhuboUrl = request.getUrl().toString();
            Log.d(TAG, "yunzhuboUrl is == >" + yunzhuboUrl);
            //微信H5支付
            if (yunzhuboUrl.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(yunzhuboUrl));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws when no installed app handles the scheme; the user then
                    // sees only a short toast and the page stays where it was.
                    Toast.makeText(ApplyToBeColonelActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                }
                // Returning true tells WebView the request has been handled, so it does not try to
                // load the scheme itself.
                return true;
            }
            //支付宝支付
            if (yunzhuboUrl.startsWith("alipays:") || yunzhuboUrl.startsWith("alipay")) {
                // Any URL beginning with alipay, which includes alipays:, goes to an outside app;
                // if none resolves, a dialog offers to open the Alipay download page in a browser.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(yunzhuboUrl)));
                } catch (Exception e) {
                    new AlertDialog.Builder(ApplyToBeColonelActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }

            // Other URLs fall through to the String overload, whose default returns false, so
            // WebView loads them in place.
            return super.shouldOverrideUrlLoading(view, yunzhuboUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.d(TAG, "onPageStarted......");
        }

        // 当加载的页面加载完时回调
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished......");
            Log.d(TAG, "onPageFinished...yunzhuboUrl is ..." + url);
        }
    }
}
