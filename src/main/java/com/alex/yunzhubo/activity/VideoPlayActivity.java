/*
 * Plays the video whose URL arrives in the "videoUrl" extra, inside a VideoView with standard
 * media controls.
 */
package com.alex.yunzhubo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 播放视频的页面，播放 videoUrl 指向的视频
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        // Without the extra the view stays empty and nothing plays, though the controls are still
        // attached.
        if (videoUrl != null) {
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the media player when the activity is destroyed.
        mVideoView.stopPlayback();
    }
}
