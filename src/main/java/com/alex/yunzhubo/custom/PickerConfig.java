/*
 * Holds one lazily created instance with the maximum number of selectable images (default 1) and
 * the callback that receives the chosen ImageItems. Callers set both through getInstance() before
 * picking. The values stay in the static instance until they are replaced.
 */
package com.alex.yunzhubo.custom;

import com.alex.yunzhubo.model.ImageItem;

import java.util.List;

/**
 * 图片选择的配置：最多可选的张数和选择完成的回调，PickerActivity 读取它
 */
public class PickerConfig {

    private static PickerConfig sPickerConfig;
    private int mMaxSelectedCount = 1;
    private OnImagesSelectedFinishedListener mImagesSelectedFinishedListener;

    private PickerConfig() {
    }

    public static PickerConfig getInstance() {
        // Created on the first call; every later call returns that same object.
        if (sPickerConfig == null) {
            sPickerConfig = new PickerConfig();
        }
        return sPickerConfig;
    }

    public int getMaxSelectedCount() {
        return mMaxSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        mMaxSelectedCount = maxSelectedCount;
    }

    public OnImagesSelectedFinishedListener getImagesSelectedFinishedListener() {
        return mImagesSelectedFinishedListener;
    }

    public void setOnImagesSelectedFinishedListener(OnImagesSelectedFinishedListener listener) {
        mImagesSelectedFinishedListener = listener;
    }

    public interface OnImagesSelectedFinishedListener {
        void onSelectedImagesFinished(List<ImageItem> imageItems);
    }
}
