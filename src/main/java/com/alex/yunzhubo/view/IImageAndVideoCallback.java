/*
 * Callback contract that delivers a list of MasterImageAndVideo entries, or an error or empty
 * signal.
 */
package com.alex.yunzhubo.view;

import com.alex.yunzhubo.model.MasterImageAndVideo;

import java.util.List;

public interface IImageAndVideoCallback {
    void onImageAndVideoLoaded(List<MasterImageAndVideo.DataBean>result);
    void onLoadedError();
    void onLoadedEmpty();
}
