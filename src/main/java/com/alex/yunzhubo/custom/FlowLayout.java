/*
 * Arranges TextViews left to right and wraps to a new line when the next one would pass the
 * available width. setTextList rebuilds the children from strings and connects each one to the
 * optional click listener. onMeasure and onLayout walk the children with the same wrapping rule,
 * so the positions set in onLayout match the height reported by onMeasure.
 */
package com.alex.yunzhubo.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alex.yunzhubo.utils.SizeUtils;

import java.util.List;

/**
 * 流式布局：一行放不下就换行，用来显示搜索历史
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels between items and between lines; also reused as item padding, with half of it
     * above and below the text.
     */
    private final int mSpace = SizeUtils.dip2px(8);
    private OnItemClickListener mItemClickListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<String> textList) {
        // Replaces earlier items rather than appending to them.
        removeAllViews();
        for (String text : textList) {
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
            item.setBackgroundColor(0xFFF0F0F0);
            item.setTextColor(0xFF333333);
            // Captures the text, so the listener receives the string as well as the tapped view.
            item.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(v, text);
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used as both the wrap width and the measured width, whatever the spec
        // mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 check keeps an item wider than the row on the current line instead of
            // leaving an empty line. Example: with width 300, an 8 px gap and items 120 and 150
            // wide, the first item sits at x 0 and x becomes 128. The second fits (128+150=278),
            // and x becomes 286. A third item 40 wide wraps because 286+40 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // The gap after the last item of a row only moves x and is never added to any width.
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the top of the last line plus its tallest item; resolveSize then keeps it
        // within an exact or at-most parent spec.
        setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Same rule as onMeasure, applied to the widths from the latest measure pass, so both
            // passes break lines at the same items.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            // Positions are relative to this layout, starting at 0,0; the FlowLayout's own padding
            // is not added.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View v, String text);
    }
}
