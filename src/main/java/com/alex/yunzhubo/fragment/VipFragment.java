/*
 * Hosts a web page that logs the user in with values from the "data" preferences, lets that page
 * call back into the app, and saves a picture the page names into a folder on external storage.
 * initEvent reads the token, user number, head image and version, then starts the storage
 * permission check. The result of that check lands in hasPermission through checkPermission,
 * onRequestPermissionsResult, or onActivityResult after the settings screen. initView builds the
 * login URL from those values and loads it, and MyWebViewClient hands payment-app links to other
 * apps. A page call to onSavePicture starts a worker thread that downloads the image in
 * url2bitmap, writes it as JPEG in save2Album and registers it in onSaveSuccess, posting each
 * toast back to the UI thread.
 */
package com.alex.yunzhubo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.interfaces.JavaScriptInterface;
import com.umeng.socialize.utils.ContextUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class VipFragment extends BaseStatusFragment {

    private String mUrl;
    private WebView mVipWebView;
    private ImageView mBack;
    private String mUserToken;
    private int mUserNo;
    /**
     * One code serves both the runtime permission request and the settings screen started for a
     * result, so onRequestPermissionsResult and onActivityResult both recognise it.
     */
    private static final int PERMISSION_REQUEST_CODE=100;
    private String mHeadImage;
    private String mVersionNum;
    /**
     * Gates onSavePicture; it is written by the permission callbacks on the UI thread and read
     * from the thread that runs the page's bridge calls.
     */
    private boolean hasPermission;
    /**
     * Holds the URL of the picture being saved; it is set inside the fragment lock before the
     * download, so save2Album can take the file name from its last path segment.
     */
    private String mSharePicUrl;
    private static final String TAG = "VipFragment";

    @Override
    protected void initEvent() {
        // Missing keys fall back to "" for strings and 0 for the user number, and these defaults
        // end up in the login URL built in initView.
        SharedPreferences data=mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
        mUserToken=data.getString("token","");
        mUserNo=data.getInt("userNo",0);
        mHeadImage=data.getString("headImage","");
        mVersionNum=data.getString("versionNum","");
        checkPermission();
    }

    private void checkPermission() {
        //判断是否有权限
        boolean permissionToStorage, permissionToData;
        permissionToStorage = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        permissionToData = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Both permissions are requested together if either one is missing; the answer arrives
        // later in onRequestPermissionsResult, so hasPermission stays false until then.
        if (!permissionToStorage || !permissionToData) {
            //请求权限
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            hasPermission = true;
        }

    }

    @Override
    protected void initView(View view) {
        //设置页面状态
        setUpstate(State.SUCCESS);
        //获取控件
        mVipWebView=view.findViewById(R.id.vip_web_view);
        mBack=view.findViewById(R.id.back);
        //启用js
        mVipWebView.getSettings().setJavaScriptEnabled(true);
        mVipWebView.getSettings().setDomStorageEnabled(true);
        mVipWebView.getSettings().setTextZoom(100);
        mVipWebView.addJavascriptInterface(new JavaScriptInterface(mActivity,getContext()),"android");
        // This object must be registered after the one above so that it is the one bound to the
        // shared name "android".
        mVipWebView.addJavascriptInterface(new InJavaScriptAndroid(),"android");
        mVipWebView.setWebViewClient(new MyWebViewClient());
        //加载页面
        mUrl="http://wx.service-host.example/Account/AppToLogin?type=1&token="+mUserToken+"&uid="+mUserNo+"&v="+mVersionNum;
        Log.d(TAG, "yunzhuboUrl is loaded for uid "+mUserNo);
        mVipWebView.loadUrl(mUrl);
        Log.d(TAG, "跳转至打开的网页");

    }

    @Override
    protected void initListener() {
        //返回键点击事件
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断网页能否返回上一级
                if (mVipWebView!=null&&mVipWebView.canGoBack()){
                    mVipWebView.goBack();
                }else {
                    mActivity.onBackPressed();
                }
            }
        });

        //监听返回键
        mVipWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only while page history exists;
                // returning false in every other case lets the activity handle the key as usual.
                if (event.getAction()==KeyEvent.ACTION_DOWN&&keyCode==KeyEvent.KEYCODE_BACK){
                    if (mVipWebView!=null&&mVipWebView.canGoBack()){
                        mVipWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the app settings screen delivers no grant results, so both permissions
        // are read again directly.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            hasPermission = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==PERMISSION_REQUEST_CODE){
            // Access counts as granted only when there are exactly two results and both are
            // granted; an empty array from a cancelled request goes to the else branch.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //有权限
                Log.d(TAG, "有权限");
                hasPermission = true;
            } else {
                //无权限，重新检查权限状态
                Log.d(TAG, "无权限");
                boolean permissionToStorage, ispermissionToData;
                permissionToStorage = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                ispermissionToData = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!permissionToStorage || !ispermissionToData) {

                    hasPermission = false;
                } else {
                    hasPermission = true;
                }
                if (!hasPermission) {
                    // A false rationale after a denial means the system will no longer show the
                    // prompt, so only the settings page can grant the permission; only the read
                    // permission is tested here.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Log.d(TAG, "用户之前勾选了不再询问...");
                        AlertDialog localBuilder = new AlertDialog.Builder(getActivity()).setMessage("为了保证功能的正常使用，请前往设置开启权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //设置
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI makes the settings intent open this app's own
                                // details page.
                                final Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                                intent.setData(uri);
                                // The user's choice comes back through onActivityResult with
                                // PERMISSION_REQUEST_CODE, where hasPermission is recomputed.
                                VipFragment.this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                    }
                }
            }
        }


    }

    /**
     * Intercepts payment-app URL schemes that the WebView cannot load itself and sends them to the
     * system instead.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final Activity context = getActivity();
            String url=request.getUrl().toString();

            if (url.startsWith("weixin://wap/pay?")) {
                Intent ie = new Intent();
                ie.setAction("android.intent.action.VIEW");
                ie.setData(Uri.parse(url));
                try {
                    startActivity(ie);
                } catch (Exception e) {
                    Toast.makeText(context,"未检测到微信客户端",Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // When no app can handle the link, a dialog offers to open the install page in a
            // browser; in either case true is returned so the WebView does not load the link.
            if (url.startsWith("alipays:")|| url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri
                            .parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }
            Log.d(TAG, "返回的url is "+url);
            // Other URLs get the default handling, which for the base WebViewClient lets this
            // WebView load them.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
        }
    }

    /**
     * Must run off the UI thread because it opens a network connection; it is called from the
     * worker thread started in onSavePicture.
     */
    public void url2bitmap(String url) {
        try {
            URL Url = new URL(url);
            URLConnection con = Url.openConnection();
            // The length is -1 when the server does not send it; for example, 50000 bytes gives a
            // 50000-byte buffer, while -1 falls back to the default size. A non-HTTP URL fails
            // this cast and ends in the catch below.
            int size = ((HttpURLConnection) con).getContentLength();
            con.connect();
            InputStream in = con.getInputStream();
            //长度未知时使用默认缓冲区大小
            BufferedInputStream bis = size > 0 ? new BufferedInputStream(in, size) : new BufferedInputStream(in);
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(bis);
            } finally {
                bis.close();
                in.close();
            }

            // decodeStream returns null for data it cannot decode, and in that case nothing is
            // saved and no toast is shown.
            if (bm != null) {
                Log.d(TAG, "获取到的bm为："+bm.toString());
                //将获取到的bitmap保存至系统相册
                save2Album(bm);
            }
        } catch (Exception e) {
            // This method runs on a worker thread, so the toast has to be posted to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity,"保存失败",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Writes the picture into a "DICM" folder under the external storage root, named after the
     * last part of mSharePicUrl plus ".jpg". For example, ".../img/abc.png" becomes "abc.png.jpg".
     * A file that already has that name is overwritten.
     */
    private void save2Album(final Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DICM");
        Log.d(TAG, "appDir is "+appDir);
        if (!appDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be created, opening the
            // stream throws an IOException and the failure toast is shown.
            appDir.mkdirs();
        }
        //获取url中原始的文件名字
        String[] split = mSharePicUrl.split("/");
        // A query string stays in the name, so "a.png?x=1" becomes "a.png?x=1.jpg".
        String fileName = split[split.length - 1];
        //添加.jpg后缀名
        fileName += ".jpg";
        Log.d(TAG, "fileName is "+fileName);
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws.
                fos.close();
            }
            // Reached only after the write and the close have both succeeded.
            onSaveSuccess(file);
        } catch (IOException e) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity,"保存失败",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();

        }
    }

    /**
     * Registers the saved file so gallery apps can see it; this runs on the UI thread because it
     * also shows a toast.
     */
    private void onSaveSuccess(final File file) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //通知文件系统有新的图片添加
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                ContentResolver contentResolver = mActivity.getContentResolver();
                //Android 10 起不能写入 _data 列，由下面的扫描广播登记图片
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                //发送广播更新相簿中的图片
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

                Toast.makeText(mActivity,"保存成功,可以去分享啦！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_vip;
    }

    /**
     * webView与JS交互接口
     */
     final class InJavaScriptAndroid {

         /**
          * 后注册的对象会替换同名的 JavaScriptInterface，这里把它的登录方法接过来
          */
         @JavascriptInterface
         public void Login() {
             // A new JavaScriptInterface is built on each call, so nothing is kept between logins.
             new JavaScriptInterface(mActivity, mActivity).Login();
         }

         /**
          * 关闭页面或返回上一级页面
          */
         @JavascriptInterface
         public void goBack(){
             // Bridge methods are called off the UI thread, but the WebView and the back
             // navigation must be used on it.
             mActivity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     if (mVipWebView!=null&&mVipWebView.canGoBack()){
                         mVipWebView.goBack();
                     }else {
                         mActivity.onBackPressed();
                     }
                 }
             });
        }

         /**
          * 打开第三方浏览器
          * @param url 要跳转的url
          */
         @JavascriptInterface
         public void onBrowserOpen(String url) {
             Uri uri = Uri.parse(url);
             Intent intent = new Intent(Intent.ACTION_VIEW,uri);
             // If no app can handle the URL, startActivity throws an ActivityNotFoundException,
             // which is not caught here.
             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             startActivity(intent);
         }

         /**
          * 进入产品详情
          * @param goodId 产品id
          */
         @JavascriptInterface
         public void onProductDetail(int goodId){
             Bundle bundle=new Bundle();
             // The details screen must read the product id under the same "goodId" key.
             bundle.putInt("goodId",goodId);
             Intent intent=new Intent(getActivity(), GoodsDetailsActivity.class);
             intent.putExtras(bundle);
             startActivity(intent);
         }

         /**
          * 向webView传输用户头像
          * @return 用户头像
          */
         @JavascriptInterface
         public String getHeadImage(){
             // The page always gets a string back, and "" when no head image is known.
             if (mHeadImage!=null){
                 return mHeadImage;
             }
             return "";
         }

         /**
          * 保存分享
          */
         @JavascriptInterface
         public void onSavePicture(String url) {
             final String picUrl=url;
             // Without permission only a toast is shown; the permission request is not shown again
             // from here.
             if (hasPermission){
                 //有权限
                 new Thread(new Runnable() {
                     @Override
                     public void run() {
                         // Locking on the fragment runs saves one at a time, so a second save
                         // cannot overwrite mSharePicUrl before save2Album reads it.
                         synchronized (VipFragment.this) {
                             mSharePicUrl=picUrl;
                             url2bitmap(picUrl);
                         }
                     }
                 }).start();
             }else {
                 Toast.makeText(getActivity(),"请先授权后再保存图片",Toast.LENGTH_SHORT).show();
             }

         }
     }


}
