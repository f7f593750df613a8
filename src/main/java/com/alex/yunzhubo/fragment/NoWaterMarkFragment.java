/*
 * Shows a single video whose URL arrives in the fragment arguments under "videoUrl". It loads a
 * cover frame on a background thread, copies the URL to the clipboard, saves the video to external
 * storage behind a progress dialog, and opens VideoPlayActivity to play it. initEvent reads the
 * URL; the view and listener setup then use the stored value. The download runs on a worker thread
 * and moves back to the UI thread with runOnUiThread for toasts and the media scan.
 */
package com.alex.yunzhubo.fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.activity.VideoPlayActivity;
import com.alex.yunzhubo.base.BaseStatusFragment;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.utils.ClickHelper;
import com.alex.yunzhubo.utils.GetVideoCover;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NoWaterMarkFragment extends BaseStatusFragment {

    private static final String TAG = "NoWaterMarkFragment";
    private RoundRectImageView mVideoCover;
    private RelativeLayout mVideoPlay;
    private TextView mPasteLink;
    private RelativeLayout mSaveVideo;
    /**
     * Filled from the "videoUrl" argument in initEvent; it stays null when the fragment has no
     * arguments.
     */
    private String mVideoUrl;
    private ImageView mBack;
    private boolean flag = true;

    @Override
    protected void initEvent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mVideoUrl = arguments.getString("videoUrl");
        }
    }

    @Override
    protected void initView(View view) {
        // The page is set to success at once, since nothing here loads through a presenter; the
        // cover fills in later.
        setUpstate(State.SUCCESS);
        mVideoCover = (RoundRectImageView) view.findViewById(R.id.video_cover);
        mVideoPlay = (RelativeLayout) view.findViewById(R.id.video_play);
        mPasteLink = (TextView) view.findViewById(R.id.paste_link);
        mSaveVideo = (RelativeLayout) view.findViewById(R.id.save_video);
        // 获取视频封面，设置到特定的图片上
        final GetVideoCover getVideo = new GetVideoCover();
        // The cover frame is fetched off the main thread because it needs the network. The bitmap
        // is then applied inside runOnUiThread, since views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                final Bitmap bitmap = getVideo.getNetVideoBitmap(mVideoUrl);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mVideoCover.setImageBitmap(bitmap);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void initListener() {
        // 复制视频分享链接
        mPasteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 复制视频链接到剪切板
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建ClipData类对象
                ClipData clipData = ClipData.newPlainText("videoUrl", mVideoUrl);
                // When no clipboard service comes back, nothing is copied, but the log line and
                // the toast still run.
                if (cm != null) {
                    // 这行代码真正将内容复制到了剪切板
                    cm.setPrimaryClip(clipData);
                }
                Log.d(TAG, "已复制，内容为： " + clipData);
                // 提示用户已复制
                Toast.makeText(getContext(), "视频链接已复制", Toast.LENGTH_SHORT).show();
            }
        });
        // 保存视频
        mSaveVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速双击
                if (!ClickHelper.isFastDoubleClick()){
                    // The double-click guard keeps a second tap from starting a second download
                    // and dialog.
                    downLoadVideo(mVideoUrl);
                }
            }
        });
        // 播放视频
        mVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速双击
                if (!ClickHelper.isFastDoubleClick()) {
                    // Passes the same URL to the player under the same "videoUrl" key.
                    Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", mVideoUrl);
                    intent.putExtras(bundle);
                    // 启动播放窗口
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 下载视频
     */
    private void downLoadVideo(String videoUrl) {
        // 创建下载框
        final ProgressDialog pd = new ProgressDialog(mActivity);
        // 设置进度条形式
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("下载中...");
        // The dialog can't be closed by tapping outside it, so it stays up until the worker thread
        // dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The network copy runs on a new thread; getFileFromServer updates the dialog's progress
        // from that thread while it copies.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(videoUrl, pd);
                    // 稍作等待
                    sleep(1000);
                    // 执行完毕后让对话框消失
                    pd.dismiss();
                    // 存储不可用时没有文件
                    if (file == null) {
                        // A null file means external storage was not mounted; the dialog is
                        // already gone, and no toast is shown.
                        return;
                    }
                    // 及时更新用户界面（主线程）
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 将文件插入到系统相册（自动刷新）
                            MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, null);
                            // 提示下载完成
                            Toast.makeText(getContext(), "视频已保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Any failure, network errors included, closes the dialog and tells the user.
                    e.printStackTrace();
                    // The dialog is also dismissed here, so any exception from the copy or the
                    // wait still closes it before the failure toast.
                    pd.dismiss();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "视频下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 使用ContentValues处理对数据库的新增或更新操作
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        // Builds a MediaStore video row for the file: the title and display name are both the file
        // name, the path goes in DATA, and the given time fills the taken, modified and added
        // dates.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    /**
     * 从服务器获取视频文件
     * 封装一个返回文件的方法（返回值为文件类型）,该方法会去获取URL文件流，将视频数据存储在本地
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // 如果sd卡存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The connection has a 5-second connect timeout. The response length sets the dialog
            // maximum, and it is -1 when the server sends no length.
            URL url = new URL(path);
            // 强制转换
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置超时时间
            conn.setConnectTimeout(5000);
            // 设置最大的进度条
            pd.setMax(conn.getContentLength());
            // 获取输入流
            InputStream is = conn.getInputStream();
            // Stays null until the output file is opened, so the finally block only closes a
            // stream that exists.
            FileOutputStream fos = null;
            // The finally block closes the file, the input stream and the connection whether the
            // copy finishes or throws; the exception still goes up to downLoadVideo.
            try {
                // 保存视频的目录
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DICM");
                // 创建文件夹
                if (!file.exists()) {
                    // Makes the folder directly under the external storage root if it is not there
                    // yet; the result of mkdir is not checked.
                    file.mkdir();
                }
                // 读取名字   使用正则对字符串进行切割处理（该处要处理的是视频地址）
                String[] split = path.split("/");
                // 视频名称
                String name = split[split.length - 1] + ".mp4";
                // The name is the last segment of the URL with ".mp4" added, so ".../v/abc"
                // becomes "abc.mp4". An existing file with that name is truncated and written
                // over.
                File videoFile = new File(file, name);
                // 文件输出流
                fos = new FileOutputStream(videoFile);
                // 将文件读入缓存然后以流的形式读出
                BufferedInputStream bis = new BufferedInputStream(is);
                // The copy reads in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                int len = 0;
                // 缓存
                byte[] bit = new byte[1024];
                int total = 0;
                // 循环读取
                while ((len = bis.read(bit)) != -1) {
                    // 写到文件里面去
                    fos.write(bit, 0, len);
                    // total counts the bytes written so far; after three full chunks it is 3072,
                    // and the dialog's progress is set to that value.
                    total += len;
                    pd.setProgress(total);
                }
                // The file is returned only after the finally block has closed both streams and
                // the connection.
                return videoFile;
            } finally {
                if (fos != null) {
                    fos.close();
                }
                is.close();
                conn.disconnect();
            }
        } else {
            // No download is tried when storage is not mounted, and the null makes the caller stop
            // early.
            return null;
        }
    }

    @Override
    protected int getRootViewResId() {
        return R.layout.fragment_no_watermark;
    }

}
