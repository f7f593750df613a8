/*
 * Shows an ad page in a WebView from a URL passed with the intent and lets the user apply for a
 * task with a single fixed request. onCreate runs initEvent first, so the storage permission
 * check, mLinkUrl and mUserNo are ready before initView loads the page and initListener wires the
 * buttons. Script on the page can call two methods through the object registered as "android": one
 * opens MineMissionActivity, the other shows a WeChat dialog only while hasPermission is true.
 * hasPermission is set by checkPermission, onRequestPermissionsResult and onActivityResult.
 */
package com.alex.yunzhubo.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;
import com.alex.yunzhubo.custom.WeChatDialog;
import com.alex.yunzhubo.model.Api;
import com.alex.yunzhubo.model.ApplicationSample;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.RetrofitManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionAdNewActivity extends BaseActivity {

    private static final String TAG = "MissionAdNew";
    private WebView mNewMissionWeb;
    /**
     * Null if the intent carried no extras and empty if the extras lacked adLinkUrl; initView
     * loads it as it stands.
     */
    private String mLinkUrl;
    private String mUrl;
    private TextView mApplyMission;
    /**
     * Read from the private "data" preferences and 0 when no userNo was stored; it is sent
     * unchanged as the first argument of the application request.
     */
    private int mUserNo;
    private static final int GOODSID = 30;
    private static final int TYPE = 74;
    /**
     * Shared by the permission request and the settings-screen launch, so
     * onRequestPermissionsResult and onActivityResult both match on the same value.
     */
    private static final int REQUEST_CODE = 1;
    private ImageView mBack;
    /**
     * Starts false; checkPermission sets it at once only when write permission is already granted,
     * and otherwise it changes later in the result callbacks.
     */
    private boolean hasPermission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_ad_new);
        initEvent();
        initView();
        initListener();
    }

    private void initEvent() {

        // When permission is missing this only starts an asynchronous request, so hasPermission
        // stays false until onRequestPermissionsResult runs.
        checkPermission();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The empty default covers extras that exist but do not contain the key.
            mLinkUrl = bundle.getString("adLinkUrl", "");
            Log.d(TAG, "url is  " + mLinkUrl);
        }
        SharedPreferences sharedPreferences = MissionAdNewActivity.this.
                getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserNo = sharedPreferences.getInt("userNo", 0);
    }

    private void initListener() {
        mApplyMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyMission();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void ApplyMission() {
        Api api = RetrofitManager.getInstance().getRetrofit().create(Api.class);
        // Sends one application with mUserNo, GOODSID, TYPE and fixed zero or empty values for the
        // other fields. enqueue runs the call in the background, and Retrofit on Android delivers
        // the callback on the main thread, so the Toasts below can be shown directly.
        api.sendApplication(mUserNo, GOODSID, 0, 0, 10, "",
                "", 0, "", 0, "",
                "", TYPE, 2)
                .enqueue(new Callback<ApplicationSample>() {
                    @Override
                    public void onResponse(Call<ApplicationSample> call, Response<ApplicationSample> response) {
                        // For HTTP 200 the server's message is shown whichever way status points;
                        // any other code, such as 404, gives the generic network-error Toast
                        // instead.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            boolean status = response.body().isStatus();
                            String message = response.body().getMessage();
                            if (status) {
                                Toast.makeText(MissionAdNewActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MissionAdNewActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.d(TAG, "请求失败");
                            Toast.makeText(MissionAdNewActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplicationSample> call, Throwable t) {
                        Log.d(TAG, "请求错误" + t.toString());
                        Toast.makeText(MissionAdNewActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        mNewMissionWeb = findViewById(R.id.new_mission_web);
        mApplyMission = findViewById(R.id.apply_mission);
        WebSettings webSettings = mNewMissionWeb.getSettings();
        // JavaScript has to be enabled for the page to call the methods of the "android" interface
        // added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        // A wide viewport with overview mode lets the page use its own viewport width and start
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Exposes InJavaScriptAndroid to page script as window.android; only its
        // @JavascriptInterface methods can be called from the page.
        mNewMissionWeb.addJavascriptInterface(new InJavaScriptAndroid(), "android");
        mNewMissionWeb.setWebViewClient(new MyWebViewClient());
        // mLinkUrl was set in initEvent, which onCreate runs first.
        mNewMissionWeb.loadUrl(mLinkUrl);
        // mBack is looked up here, and initListener runs after initView, so the back listener is
        // attached to a view that has already been found.
        mBack = findViewById(R.id.back);
    }

    /**
     * Static, so it keeps no reference to the activity. shouldOverrideUrlLoading forwards to the
     * string overload of the base class, whose default returns false, so the WebView loads each
     * link itself.
     */
    private static class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面加载开始调用的方法
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载结束调用的方法
            super.onPageFinished(view, url);
        }
    }

    /**
     * Non-static so its methods can reach the activity. WebView calls these methods on its own
     * bridge thread, not the UI thread.
     */
    final class InJavaScriptAndroid {
        @JavascriptInterface
        public void ToMineMission() {
            // isFastDoubleClick filters out repeated calls in quick succession, so rapid repeat
            // taps on the page open at most one screen.
            if (!ClickHelper.isFastDoubleClick()) {
                Intent intentCall = new Intent(MissionAdNewActivity.this, MineMissionActivity.class);
                startActivity(intentCall);
            }
        }

        @JavascriptInterface
        public void showWxDialog() {
            if (!ClickHelper.isFastDoubleClick()) {
                if (hasPermission) {
                    // The dialog is posted to the UI thread because this method runs on the
                    // WebView bridge thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                        }
                    });
                } else {
                    Toast.makeText(MissionAdNewActivity.this, "请先授权后再保存图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The dialog can be dismissed by touching outside it; its content is the dialog_wechat layout.
     */
    private void showDialog() {
        WeChatDialog dialog = new WeChatDialog(this);
        dialog.setContentView(R.layout.dialog_wechat);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs when the user returns from the app settings screen, which was started with
     * REQUEST_CODE; resultCode is ignored and the permission is read again directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            hasPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    private void checkPermission() {
        //判断有没有文件写入权限
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {  //未开启权限
            // The outcome arrives later in onRequestPermissionsResult; returning here leaves
            // hasPermission false until then.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);//请求权限
            return;
        } else {
            //已经开启了文件写入权限
            hasPermission = true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    //权限依然没有打开
                    hasPermission = false;
                } else {
                    hasPermission = true;
                }

                // 判断用户是否勾选了不再询问（返回false说明勾选了不再询问）
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // No dialog appears when permission is now granted or when the system would still
                // show a rationale. A denial with a false rationale is taken to mean the user
                // chose not to be asked again, so a dialog is shown pointing to the settings
                // screen.
                if (hasPermission || shouldShowRequestPermissionRationale) {
                } else {
                    Log.d(TAG, "用户之前勾选了不再询问...");
                    //不再申请权限了，引导用户去设置中开启
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage("为了保证功能的正常使用，请前往设置开启权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //打开设置
                                    //隐式意图 跳转到相关权限的界面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package URI opens the settings screen on this app's own
                                    // details page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Started with REQUEST_CODE so that onActivityResult reads the
                                    // permission again when the user comes back.
                                    startActivityForResult(intent, REQUEST_CODE);

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }
}
