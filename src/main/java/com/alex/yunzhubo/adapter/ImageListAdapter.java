/*
 * Backs the photo-picker grid. setData replaces the images and drops any selection, and each cell
 * loads its file with Glide and sets its checkbox from mSelectedItems. A tap toggles the item:
 * removing is unconditional, while adding asks the listener's canSelect with the current count.
 * Either way, onSelectedChanged reports the new count. getSelectedItems returns a copy in tap
 * order.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.ImageItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片的网格，点击切换选中状态
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.InnerHolder> {

    private final List<ImageItem> mData = new ArrayList<>();
    /**
     * Kept in the order the images were tapped; contains and remove test membership with ImageItem
     * equality.
     */
    private final List<ImageItem> mSelectedItems = new ArrayList<>();
    private OnItemSelectedChangeListener mListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_image, parent, false);
        return new InnerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        ImageItem item = mData.get(position);
        Glide.with(holder.itemView.getContext()).load(new File(item.getPath())).into(holder.mImage);
        holder.mCheckBox.setChecked(mSelectedItems.contains(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is an ImageItem, so remove uses the Object overload and drops the matching
                // entry rather than an index.
                if (mSelectedItems.contains(item)) {
                    mSelectedItems.remove(item);
                } else if (mListener == null || mListener.canSelect(mSelectedItems.size())) {
                    mSelectedItems.add(item);
                }
                // Re-reads membership so a refused add leaves the box unchecked.
                holder.mCheckBox.setChecked(mSelectedItems.contains(item));
                if (mListener != null) {
                    // Fires even when canSelect refused, reporting the unchanged count.
                    mListener.onSelectedChanged(mSelectedItems.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ImageItem> data) {
        mData.clear();
        mData.addAll(data);
        // Old selections may point to images no longer in the list, so they are cleared.
        mSelectedItems.clear();
        notifyDataSetChanged();
    }

    public List<ImageItem> getSelectedItems() {
        return new ArrayList<>(mSelectedItems);
    }

    public void setOnItemSelectedChangeListener(OnItemSelectedChangeListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedChangeListener {
        //是否还能再选一张
        boolean canSelect(int selectedCount);

        void onSelectedChanged(int selectedCount);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage;
        private final CheckBox mCheckBox;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.picker_image);
            mCheckBox = itemView.findViewById(R.id.picker_check);
        }
    }
}
