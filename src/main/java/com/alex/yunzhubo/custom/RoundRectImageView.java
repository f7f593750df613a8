/*
 * An ImageView that clips its drawing to its full bounds with corners rounded by 6 dp. The clip
 * path is rebuilt in every onDraw from the current width and height, so resizing needs no extra
 * hook.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alex.yunzhubo.utils.SizeUtils;

/**
 * 圆角矩形的ImageView
 */
public class RoundRectImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Converted to pixels once, at construction, through SizeUtils.dip2px.
     */
    private final float mRadius = SizeUtils.dip2px(6);

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
