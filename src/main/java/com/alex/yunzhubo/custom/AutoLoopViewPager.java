/*
 * A ViewPager that moves forward one page every LOOP_INTERVAL milliseconds between startLoop and
 * stopLoop. The task reposts itself on the view's message queue, and mIsLoop stops repeated
 * startLoop calls from queuing a second copy.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的ViewPager
 */
public class AutoLoopViewPager extends ViewPager {

    //每页停留的时间
    private static final long LOOP_INTERVAL = 3000;

    private boolean mIsLoop = false;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                // Steps to the next index with no modulo, so what happens past the last page
                // depends on the adapter.
                setCurrentItem(getCurrentItem() + 1);
            }
            // Reposts even while the adapter is missing or empty, so ticking continues until
            // stopLoop removes the task.
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoop() {
        if (!mIsLoop) {
            mIsLoop = true;
            postDelayed(mLoopTask, LOOP_INTERVAL);
        }
    }

    public void stopLoop() {
        mIsLoop = false;
        removeCallbacks(mLoopTask);
    }
}
