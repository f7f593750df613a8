/*
 * A ViewPager whose height follows the page currently scrolled into view. onMeasure finds the
 * non-decor child whose left edge equals the scroll offset, measures it with unbounded height, and
 * forces that height as an exact spec.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度跟随当前页面的ViewPager，切换页面后调用requestLayout重新测量
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Only the page aligned with the current scroll position counts; decor children are
            // skipped.
            if (!params.isDecor && child.getLeft() - getScrollX() == 0) {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
        }
        // If no page matched, for example before the first layout when children have no position
        // yet, the parent's original height spec is used.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
