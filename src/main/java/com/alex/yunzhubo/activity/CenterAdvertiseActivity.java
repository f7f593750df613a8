/*
 * Shows an advertisement page in a WebView and lets its videos go full screen, with rotation that
 * follows the device. initEvent reads the stored userNo and the adLinkUrl extra. initView
 * substitutes the user number for every {UID} in the link, exposes a JavaScriptInterface to the
 * page as "android", loads the page, and sets up the gravity sensor, OrientationSensorListener and
 * a settings observer. When a video enters full screen, MyWebChromeClient moves it into
 * mFlVideoContainer and forces landscape; sensor angles then reach mHandler, which picks among
 * four orientations. onDestroy releases the sensor listener and the observer.
 */
package com.alex.yunzhubo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.interfaces.JavaScriptInterface;
import com.alex.yunzhubo.utils.OrientationSensorListener;

public class CenterAdvertiseActivity extends BaseActivity {

    private static final String TAG = "CenterAdvertise";
    private ImageView mBack;
    private WebView mCenterWebView;
    private String mUserId;
    private String mLinkUrl;
    private String mReplaceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_advertise);

        // initEvent must come first, since initView reads mLinkUrl and mUserId and calls replace
        // on the link.
        initEvent();

        initView();

        initListener();
    }

    private void initEvent() {
        //开启硬件加速
        getWindow().setFlags(16777216, 16777216);
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        // Kept as a String because it is only used for text substitution; an absent userNo becomes
        // "0".
        mUserId = String.valueOf(data.getInt("userNo", 0));
        Bundle extras = getIntent().getExtras();
        // Requires extras holding an adLinkUrl string: with no extras this line throws, and a
        // missing key leaves mLinkUrl null so the replace call in initView throws.
        mLinkUrl = extras.getString("adLinkUrl");
    }

    private void initView() {
        mBack = this.findViewById(R.id.back);
        // The full-screen video container is looked up here because MyWebChromeClient swaps it
        // with the WebView.
        mFlVideoContainer = this.findViewById(R.id.flVideoContainer);
        mCenterWebView = this.findViewById(R.id.center_advertise_web_view);

        //要加载的URL
        mReplaceUrl = mLinkUrl.replace("{UID}", mUserId);

        //声明WebSettings子类
        WebSettings webSettings = mCenterWebView.getSettings();

        //如果访问的页面中有JavaScript，则WebView必须设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);// 调整网页字体大小

        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView
        webSettings.setLoadWithOverviewMode(true);

        // Page scripts reach the interface through window.android and can call only its methods
        // marked with @JavascriptInterface; it is given both this activity and the application
        // context.
        mCenterWebView.addJavascriptInterface(new JavaScriptInterface(this, getApplicationContext()), "android");

        mCenterWebView.setWebViewClient(new MyWebViewClient());

        mCenterWebView.setWebChromeClient(new MyWebChromeClient());

        //加载URL
        mCenterWebView.loadUrl(mReplaceUrl);

        //初始化方向传感器相关
        //初始化方向传感器
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // mHandler is built by its field initialiser during construction, so it already exists
        // when it is handed to the listener here.
        mListener = new OrientationSensorListener(mHandler, this);
        //注册系统设置中是否开启自动旋转的监听
        mContentObserver = new ContentObserver(new Handler()) {
            @Override
            public boolean deliverSelfNotifications() {
                return super.deliverSelfNotifications();
            }

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                //System表中的重力感应开关
                int flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                // Re-reads the auto-rotate switch on each change and registers or drops the sensor
                // listener to match, so rotation follows the device only while auto-rotate is on.
                if (flag == 1) {//重力感应开关-开->注册方向传感器监听
                    mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_UI);
                } else {//重力感应开关-关->注销方向传感器监听
                    mSensorManager.unregisterListener(mListener);
                }
            }
        };
        // The true argument includes descendant URIs, so a change to any system setting triggers
        // onChange, not only the rotation switch.
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mContentObserver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait brings the status bar back and landscape hides it, matching the orientations
        // forced by MyWebChromeClient when full-screen video starts and ends.
        switch (newConfig.orientation) {
            //竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                //去掉全屏(因为播放视频时我是全屏状态,所以有这个)
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //显示出状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                // The opposite flag is cleared first so the two flags are never set together.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //全屏幕显示
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    //点击手机返回键时，将webview中的上一页加载出来
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键,且当前webview页面不是第一页,则返回到上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK && mCenterWebView.canGoBack()) {
            // Consuming the key keeps the activity open while the WebView still has pages to go
            // back to.
            mCenterWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button mirrors the hardware back key: it steps through history
                // first and finishes only when none is left.
                if (mCenterWebView != null && mCenterWebView.canGoBack()) {
                    mCenterWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 重写WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        //重新跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Checks run in order: WeChat pay, then Alipay, then UID substitution; a URL that
            // matches an earlier check never reaches the later ones.
            final String yunzhuboUrl = request.getUrl().toString();
            //微信H5支付
            if (yunzhuboUrl.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(yunzhuboUrl));
                try {
                    // A missing WeChat app makes startActivity throw, which is turned into a toast
                    // instead of a crash.
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(CenterAdvertiseActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            //支付宝支付
            if (yunzhuboUrl.startsWith("alipays:") || yunzhuboUrl.startsWith("alipay")) {
                try {
                    // If no app accepts the Alipay scheme, the dialog's install button opens the
                    // download page through another ACTION_VIEW intent.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(yunzhuboUrl)));
                } catch (Exception e) {
                    new AlertDialog.Builder(CenterAdvertiseActivity.this)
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
            //替换链接中的UID占位符
            if (yunzhuboUrl.contains("{UID}")) {
                // A link containing {UID} is rewritten with the user number and loaded explicitly,
                // and returning true cancels the unrewritten request; for example id={UID} with
                // userNo 42 loads as id=42. The rewritten URL no longer contains {UID}, so on its
                // next pass it goes to the default branch and does not loop.
                String replaceUrl = yunzhuboUrl.replace("{UID}", String.valueOf(mUserId));
                Log.d(TAG, "replaceUrl is == >" + replaceUrl);
                view.loadUrl(replaceUrl);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, yunzhuboUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 当加载的页面加载完时回调
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the callback WebView passed when the page entered full screen.
         */
        CustomViewCallback mCallback;

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //System表中的重力感应开关
            int flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            // With auto-rotate on, the sensor listener is registered so the video can turn with
            // the device; with it off, the video stays in the forced landscape.
            if (flag == 1) {//重力感应开关-开->注册方向传感器监听
                mSensorManager.registerListener(mListener, mSensor, SensorManager.SENSOR_DELAY_UI);
            }
            //强制变成横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // The WebView is hidden and the player view is placed in mFlVideoContainer, and the
            // back image is hidden so it does not sit over the video.
            mCenterWebView.setVisibility(View.GONE);
            mFlVideoContainer.setVisibility(View.VISIBLE);
            mFlVideoContainer.addView(view);
            mCallback = callback;
            mBack.setVisibility(View.INVISIBLE);
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            //不是全屏播放状态
            //注销方向传感器监听
            mSensorManager.unregisterListener(mListener);
            //强制变成竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Reverses onShowCustomView: with the listener dropped and portrait forced above, the
            // WebView returns and the container is emptied so the next full-screen view starts
            // from a clean container.
            mCenterWebView.setVisibility(View.VISIBLE);

            mFlVideoContainer.setVisibility(View.GONE);

            mFlVideoContainer.removeAllViews();

            mBack.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //完成对象的销毁对象注销方向传感器注册监听、注册系统是否开启自动旋转注册监听
        mSensorManager.unregisterListener(mListener);
        // Both registrations made in initView are removed here so the sensor manager and content
        // resolver stop calling into this finished activity.
        getContentResolver().unregisterContentObserver(mContentObserver);
    }

    private FrameLayout mFlVideoContainer;
    protected SensorManager mSensorManager;//管理传感器——重力传感器
    protected Sensor mSensor;
    protected OrientationSensorListener mListener;
    protected ContentObserver mContentObserver;//系统设置的内容观察者
    //记录当前屏幕的方向是否是横向,默认是竖向
    protected boolean isLandscape = false;

    /**
     * Bound to the main looper, so setRequestedOrientation always runs on the UI thread, whatever
     * thread posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //方向传感器发来的角度消息
            if (msg.what == 888) {
                // Only messages whose what is 888 are read, with the angle in degrees in arg1. The
                // ranges are 46–134 for reverse landscape, 136–224 for reverse portrait, 226–314
                // for landscape, and 1–44 or 316–359 for portrait; for example, 270 gives
                // landscape and sets isLandscape to true. Angles of exactly 0, 45, 135, 225 or
                // 315, and any outside 0–359, match no branch and leave the orientation unchanged.
                int data = msg.arg1;//角度
                //根据角度指定内容显示的方向
                if (data > 45 && data < 135) {
                    //反向横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    isLandscape = true;
                } else if (data > 135 && data < 225) {
                    //反向竖屏,原理和横屏一样
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    isLandscape = false;
                } else if (data > 225 && data < 315) {
                    //横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isLandscape = true;
                } else if (data > 315 && data < 360 || data > 0 && data < 45) {
                    //竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLandscape = false;
                }
            }
        }
    };
}
