/*
 * Immutable record of one image taken from the gallery; only the path has a getter, while title
 * and time appear only in toString.
 */
package com.alex.yunzhubo.model;

/**
 * 描述：相册中选中的一张图片
 */
public class ImageItem {

    //图片的本地路径
    private String path;
    //图片名称
    private String title;
    //添加时间
    private long time;

    public ImageItem(String path, String title, long time) {
        this.path = path;
        this.title = title;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "ImageItem{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", time=" + time +
                '}';
    }
}
