/*
 * Shows a remote contact image and lets the user save it to the device gallery. onCreate loads the
 * image into the view with Glide and finds the host Activity. A save tap, debounced through
 * ClickHelper, starts a thread that downloads the same URL again and decodes it to a Bitmap. The
 * thread then writes it as a JPEG under external storage and, back on the UI thread, registers it
 * with the media store. Download and write errors end in a failure toast posted on the UI thread
 * through that Activity.
 */
package com.alex.yunzhubo.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.utils.ClickHelper;
import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WeChatDialog extends Dialog {

    private static final String TAG = "WeChatDialog";
    private ImageView mWxImg;
    private TextView mWechatNum;
    private TextView mCopy;
    private String mWxUrl;
    private Activity mContext;
    private TextView mSavePic;

    public WeChatDialog(Context context) {
        this(context, 0);
    }

    public WeChatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WeChatDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat);

        initView();
        initListener();

        // Needs an Activity somewhere in the context chain, because the worker thread posts every
        // toast through it with runOnUiThread.
        mContext = scanForActivity(getContext());
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around the Activity, until an
     * Activity is found. Returns null when the chain ends without one.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    private void initView() {
        mSavePic = (TextView) findViewById(R.id.save_pic);
        mWxImg = (ImageView) findViewById(R.id.wx_img);
        mWxUrl = "http://wx.app.example/Theme/Images/icon/kefu.png?v=1.0.70";
        Glide.with(getContext()).load(mWxUrl).into(mWxImg);

    }

    private void initListener() {
        mSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickHelper.isFastDoubleClick()){
                    // The download runs off the main thread, where Android rejects network access.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            url2bitmap(mWxUrl);
                        }
                    }).start();
                }
            }
        });
    }

    //根据url获取bitmap
    public void url2bitmap(String urlpath) {
        try {
            URL url = new URL(urlpath);
            // A URL that is not HTTP fails the cast that follows and lands in the catch, the same
            // as a network error.
            URLConnection conn = url.openConnection();

            //通过HTTP协议请求
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            //获取网络输入流大小
            int filesize = httpConn.getContentLength();

            //建立连接
            conn.connect();
            //获取网络输入流
            InputStream is = conn.getInputStream();
            //使用带缓冲区的输入流，长度未知时用默认缓冲区大小
            BufferedInputStream bis = filesize > 0
                    ? new BufferedInputStream(is, filesize)
                    : new BufferedInputStream(is);

            //获取bitmap
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(bis);
            } finally {
                //关流
                bis.close();
                is.close();
            }

            // decodeStream returns null for data it cannot decode; in that case nothing is saved
            // and no toast is shown.
            if (bm != null) {
                Log.d(TAG, "获取到的bm为："+bm.toString());
                save2Album(bm);
            }
        } catch (Exception e) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }


    private void save2Album(Bitmap bitmap) {
        // The image is saved under a DICM folder at the external storage root, which is created if
        // absent.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DICM");
        Log.d(TAG, "appDir is " + appDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the last path segment plus .jpg, query included. For the URL above,
        // kefu.png?v=1.0.70 becomes kefu.png?v=1.0.70.jpg. Every save uses the same name, so it
        // overwrites the earlier file.
        String[] s = mWxUrl.split("/");
        String fileName =  s[s.length - 1] + ".jpg";
        Log.d(TAG, "fileName is " + fileName);
        final File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 keeps the JPEG as close to the bitmap as the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // This runs only after the stream is closed, so the scanner sees the complete file.
            onSaveSuccess(file);
        } catch (IOException e) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(final File file) {
        // The content resolver insert, the broadcast and the toast all run on the UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Registers the file in MediaStore and asks the scanner to index it so galleries
                // list it. From Android 10 on the _data column can't be written: the scan alone
                // registers it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                //告诉图库更新图库 最新加入的这张图片
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
