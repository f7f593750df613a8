/*
 * Shows images in one of two modes: string paths from setImageList, shown without a delete button,
 * or ImageItem paths from setData, shown with one. The item count and binding come from mList
 * while it is non-empty and from mData otherwise. A delete tap tells the listener the position,
 * then removes that entry and rebinds all rows so their captured positions stay correct. An item
 * tap reports the position only.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.ImageItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ResultImagesAdapter extends RecyclerView.Adapter<ResultImagesAdapter.InnerHolder> {

    /**
     * ImageItem rows, used whenever mList is empty.
     */
    private List<ImageItem> mData = new ArrayList<>();
    private static final String TAG = "ResultImagesAdapter";

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_back_images, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    /**
     * String rows; while non-empty they take precedence over mData.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * Does not clear mData, but a non-empty list here is what gets shown. An empty argument leaves
     * mData showing.
     */
    public void setImageList(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    private OnDeleteClickListener mDeleteClickListener = null;

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private RelativeLayout mImageContainer;

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        View view = holder.itemView;
        mImageContainer = view.findViewById(R.id.image_container);
        ImageView imageView = view.findViewById(R.id.image_iv);
        // For example, an mList holding three URLs shows three images with delete hidden. With
        // mList empty, mData's entries are shown with delete visible.
        if (mList.size() != 0) {
            String s = mList.get(position);
            Glide.with(view.getContext())
                    .load(s)
                    .placeholder(R.mipmap.goods_img_bg)
                    .into(imageView);
            holder.mDeleteImage.setVisibility(View.GONE);
        } else {
            String path = mData.get(position).getPath();
            Glide.with(view.getContext())
                    .load(path)
                    .placeholder(R.mipmap.goods_img_bg)
                    .into(imageView);
            holder.mDeleteImage.setVisibility(View.VISIBLE);
        }
        // position is the index at bind time. The range refresh after a removal rebinds every row,
        // so each handler picks up its new index.
        holder.mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens only when a delete listener is set; without one the tap does
                // nothing.
                if (mDeleteClickListener != null) {
                    if (mList.size() != 0) {
                        // The listener is told the index before the entry is removed, so the index
                        // refers to the list as it was before the removal.
                        mDeleteClickListener.onDeleteClick(position);
                        mList.remove(position);
                        notifyItemRemoved(position);
                        //刷新全部数据，让重新绑定的监听拿到新的位置
                        notifyItemRangeChanged(0, mList.size());
                    } else {
                        mDeleteClickListener.onDeleteClick(position);
                        // The same sequence, applied to the ImageItem list.
                        mData.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(0, mData.size());
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Whether mList is empty decides the mode.
        if (mList.size() != 0) {
            return mList.size();
        } else {
            return mData.size();
        }
    }

    /**
     * Clears mList to switch to ImageItem mode, then copies the items in.
     */
    public void setData(List<ImageItem> imageList) {
        mList.clear();
        mData.clear();
        mData.addAll(imageList);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        /**
         * The delete button, shown or hidden on each bind according to the mode.
         */
        private final ImageView mDeleteImage;


        public InnerHolder(View itemView) {
            super(itemView);
            mDeleteImage = itemView.findViewById(R.id.delete_image);
        }
    }
}
