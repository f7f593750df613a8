/*
 * A ProgressBar spinner that is always indeterminate and is shown or hidden only through its
 * visibility.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈，通过可见性显示和隐藏
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
