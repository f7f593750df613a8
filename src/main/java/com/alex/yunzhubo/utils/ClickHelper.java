/*
 * Throttles taps across the app with one static timestamp, so a tap on any screen blocks another
 * tap within 500 milliseconds.
 */
package com.alex.yunzhubo.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickHelper {

    //两次点击的最小间隔，单位毫秒
    private static final long MIN_CLICK_INTERVAL = 500;
    //上一次有效点击的时间
    private static long sLastClickTime = 0;

    /**
     * @return true 表示距上一次有效点击不足 500 毫秒，本次点击应忽略
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        //时钟倒退（如重启后）时不算重复点击
        if (sLastClickTime != 0 && now >= sLastClickTime && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted taps move the timestamp. Taps at 1000, 1300 and 1600 ms give false, true
        // and false, because 1600 is measured from 1000.
        sLastClickTime = now;
        return false;
    }
}
