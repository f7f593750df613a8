/*
 * Fetches one frame of a network video as its cover with MediaMetadataRetriever, and does the work
 * on the calling thread.
 */
package com.alex.yunzhubo.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * 获取网络视频的封面
 */
public class GetVideoCover {

    /**
     * @return 视频的一帧画面，失败时返回 null
     */
    public Bitmap getNetVideoBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // This overload takes request headers and reads from the URL; an empty map sends none.
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // The release step always runs. Its own exception is swallowed so it cannot
                // replace the frame or the null being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
