/*
 * Converts dp to pixels with the system display density, and reports the screen size in pixels.
 */
package com.alex.yunzhubo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 尺寸工具
 */
public class SizeUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values; for example, 3dp at density 1.5
        // gives 4.5 + 0.5, which casts to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽高，单位 px
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
