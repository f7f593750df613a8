/*
 * Shows a grid of video thumbnails and lets the user toggle a selection up to a limit. Each cell
 * is a square one third of the screen width. The selected items live in mSelectedItem, which
 * callers can read, replace or clear. Binding shows whether an item is in that list. A tap adds or
 * removes the item, refuses an addition once the limit is reached, and passes the whole selection
 * to the registered listener.
 */
package com.alex.yunzhubo.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.VideoItem;
import com.alex.yunzhubo.utils.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.InnerHolder> {

    /**
     * Default selection cap; setMaxSelectedCount can change it for one adapter.
     */
    public static final int MAX_SELECTED_COUNT = 3;
    private List<VideoItem> mVideoItems = new ArrayList<>();
    /**
     * getSelectedItem returns this very list, so callers see later taps and their own changes
     * reach the adapter. setSelectedItem swaps in the caller's list object itself.
     */
    private List<VideoItem> mSelectedItem = new ArrayList<>();

    public List<VideoItem> getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(List<VideoItem> selectedItem) {
        this.mSelectedItem = selectedItem;
    }

    private OnItemSelectedChangeListener mItemSelectedChangeListener = null;
    private int maxSelectedCount = MAX_SELECTED_COUNT;

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_videos, viewGroup, false);
        //重新修改每一个Item的Layout
        Point point = SizeUtils.getScreenSize(view.getContext());
        // Width and height are both one third of the screen width, so each cell is square; e.g. a
        // 1080 px wide screen gives 360×360 cells.
        view.setLayoutParams(new RecyclerView.LayoutParams(point.x / 3, point.x / 3));
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, int i) {
        View itemView = innerHolder.itemView;
        ImageView videoIv = itemView.findViewById(R.id.video_iv);
        videoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        View imageCover = itemView.findViewById(R.id.video_cover);
        CheckBox checkBox = itemView.findViewById(R.id.video_check_box);
        VideoItem videoItem = mVideoItems.get(i);
        String path = videoItem.getPath();
        Glide.with(itemView.getContext()).load(path).thumbnail(1.0f).into(videoIv);
        // Membership is tested with List.contains, which uses equals, so the cover and the checked
        // icon follow the selection list, not the view's earlier state.
        if (mSelectedItem.contains(videoItem)) {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(itemView.getContext().getDrawable(R.mipmap.image_checked));
            imageCover.setVisibility(View.VISIBLE);
        } else {
            mSelectedItem.remove(videoItem);
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(itemView.getContext().getDrawable(R.mipmap.image_check_normal));
            imageCover.setVisibility(View.GONE);
        }

        //响应选择点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先判断是否包含
                if (mSelectedItem.contains(videoItem)) {
                    mSelectedItem.remove(videoItem);
                    checkBox.setChecked(true);
                    checkBox.setButtonDrawable(itemView.getContext().getDrawable(R.mipmap.image_check_normal));
                    imageCover.setVisibility(View.GONE);
                } else {
                    // The limit is checked only when adding; e.g. with a cap of 3 and 3 selected,
                    // the toast "最多只能选择3个视频" (at most 3 videos) appears, nothing changes and the
                    // listener is not called.
                    if (mSelectedItem.size() >= maxSelectedCount) {
                        Toast.makeText(checkBox.getContext(), "最多只能选择" + maxSelectedCount + "个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelectedItem.add(videoItem);
                    checkBox.setChecked(false);
                    checkBox.setButtonDrawable(itemView.getContext().getDrawable(R.mipmap.image_checked));
                    imageCover.setVisibility(View.VISIBLE);
                }
                // The listener receives the live selection list after each accepted add or remove.
                if (mItemSelectedChangeListener != null) {
                    mItemSelectedChangeListener.onItemSelectedChange(mSelectedItem);
                }
            }
        });
    }

    public void setOnItemSelectedChangeListener(OnItemSelectedChangeListener listener) {
        this.mItemSelectedChangeListener = listener;
    }

    /**
     * Clears the selection list in place, which also empties any list a caller got from
     * getSelectedItem; views update only when rows are next bound.
     */
    public void release() {
        mSelectedItem.clear();
    }

    @Override
    public int getItemCount() {
        return mVideoItems.size();
    }

    /**
     * Replaces the videos without touching the selection, so previously selected items stay in
     * mSelectedItem.
     */
    public void setData(List<VideoItem> list) {
        mVideoItems.clear();
        mVideoItems.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {


        public InnerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemSelectedChangeListener {
        void onItemSelectedChange(List<VideoItem> selectedItem);
    }
}
