/*
 * Shows a membership package page by loading an H5 page into a WebView and bridging calls from it
 * back to native screens. onCreate reads the stored user number and the package id and name from
 * the launching intent, then builds the page URL from them, so initEvent must run before initView.
 * The page can call Login and onProductDetail on the object registered under the name android, and
 * the latter opens GoodsDetailsActivity for the given id. WeChat pay links leave the WebView for
 * the system, while the hardware back key and the back icon both step back through WebView history
 * before leaving the activity.
 */
package com.alex.yunzhubo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.interfaces.JavaScriptInterface;

public class PackageDetailActivity extends BaseActivity {

    private static final String TAG = "PackageDetailActivity";
    /**
     * User number from the data preferences, 0 when none was stored; it becomes the uid query
     * parameter of the page URL.
     */
    private int mUserNo;
    private String mUserToken;
    private ImageView mBack;
    private WebView mPackageWebView;
    /**
     * Package id from the salesSysNo extra, sent as the id parameter after the # fragment; stays 0
     * when the intent has no extras.
     */
    private int mId;
    /**
     * Package name from the packageName extra, appended as the title parameter; it stays null when
     * the intent has no extras, and string concatenation then writes it as the text null.
     */
    private String mPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 会员套餐包 activity
        setContentView(R.layout.activity_package_detail);

        initEvent();
        initView();
        initListener();
    }

    /**
     * Fills the fields that the URL in initView is built from, which is why onCreate calls it
     * first.
     */
    private void initEvent() {
        // 获取用户 userNo 供 H5 页面使用
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo", 0);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            mId = extras.getInt("salesSysNo", 0);
            mPackageName = extras.getString("packageName", "");
        }
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mPackageWebView = findViewById(R.id.vip_web_view);
        // JavaScript and DOM storage are switched on so the H5 page can run; a text zoom of 100
        // keeps the page from scaling with the system font size.
        mPackageWebView.getSettings().setJavaScriptEnabled(true);
        mPackageWebView.getSettings().setDomStorageEnabled(true);
        mPackageWebView.getSettings().setTextZoom(100);
        // 两个接口同名，后注册的 InJavaScriptAndroid 生效，它也接过 JavaScriptInterface 的 Login
        mPackageWebView.addJavascriptInterface(new JavaScriptInterface(this, getApplicationContext()), "android");
        mPackageWebView.addJavascriptInterface(new InJavaScriptAndroid(), "android");
        // Routes navigation through MyWebViewClient so links load inside this WebView and WeChat
        // pay links can be handed off.
        mPackageWebView.setWebViewClient(new MyWebViewClient());
        // 需要渲染到该页面的 H5
        String yunzhuboUrl = "https://wx.shop.example/h5/member.html?uid=" + mUserNo + "#/essentials?id=" + mId + "&title=" + mPackageName;
        Log.d(TAG,"yunzhuboUrl is " + yunzhuboUrl );
        // 渲染
        mPackageWebView.loadUrl(yunzhuboUrl);
        Log.d(TAG,"跳转至打开的网页");
    }

    final class InJavaScriptAndroid {
            @JavascriptInterface
            public void Login() {
                // Builds a new JavaScriptInterface on each call and forwards to its Login, so the
                // page keeps that method even though this object takes over the shared name.
                new JavaScriptInterface(PackageDetailActivity.this, getApplicationContext()).Login();
            }

            @JavascriptInterface
            public void onProductDetail(int goodId) {
                Bundle bundle = new Bundle();
                bundle.putInt("goodId", goodId);
                Intent toGoodsDetailsActivity = new Intent(PackageDetailActivity.this, GoodsDetailsActivity.class);
                toGoodsDetailsActivity.putExtras(bundle);
                startActivity(toGoodsDetailsActivity);
            }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // 微信支付链接交给系统打开
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // startActivity throws when no app handles the weixin scheme, for example when
                // WeChat is not installed, and the toast reports that instead of crashing.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(PackageDetailActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                }
                // Returning true stops the WebView from trying to load the pay URL itself.
                return true;
            }
            // The default String overload returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //改写物理按键-返回的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first, and only with no history left does the
            // default handling close the activity.
            if(mPackageWebView.canGoBack()) {
                mPackageWebView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back key: go back inside the page while history exists,
                // otherwise finish.
                if (mPackageWebView != null && mPackageWebView.canGoBack()){
                    mPackageWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

}
