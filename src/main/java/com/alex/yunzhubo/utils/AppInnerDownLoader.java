/*
 * Hands an update package download to the system DownloadManager and tells the user with a toast
 * whether it was queued.
 */
package com.alex.yunzhubo.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

/**
 * 应用内下载新版本安装包
 */
public class AppInnerDownLoader {

    /**
     * 用系统下载器把安装包下载到应用的外部文件目录
     */
    public static void downLoadApk(Context context, String url, String appName) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(appName);
            // Marks the file as an Android package in the system's download record.
            request.setMimeType("application/vnd.android.package-archive");
            // The notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is saved as appName plus ".apk" in the app's own external Download folder.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // This only queues the download; the method returns at once, and the system service
            // does the transfer.
            manager.enqueue(request);
            Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            //地址为空或不是 http(s) 时
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
