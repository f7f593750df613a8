/*
 * Holds the file path of one chosen video, set once in the constructor.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：选择的一个视频
 */
public class VideoItem {

    //视频的路径
    private String path;

    public VideoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
