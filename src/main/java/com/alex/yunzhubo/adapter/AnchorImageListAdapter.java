/*
 * Feeds a grid of an anchor's photos. setData takes the mixed media list and keeps, in order, only
 * the attachment URLs whose file type is not 20. Each cell loads its URL with Glide, and a tap
 * reports the URL, its current position and a copy of the whole URL list, so the listener can page
 * through the photos.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.MasterImageAndVideo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播形象照片的网格，只显示图片（FileType 为 20 的是视频）
 */
public class AnchorImageListAdapter extends RecyclerView.Adapter<AnchorImageListAdapter.InnerHolder> {

    /**
     * Holds only the URLs kept by setData, so positions here match grid positions.
     */
    private List<String> mImageList = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(String imageUrl, int position, List<String> imageList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_image, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        String imageUrl = mImageList.get(position);
        Glide.with(holder.itemView.getContext()).load(imageUrl).into(holder.mAnchorImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition gives the position at tap time rather than at bind time;
                    // it can be RecyclerView.NO_POSITION while the item is being removed.
                    mItemClickListener.onItemClick(imageUrl, holder.getAdapterPosition(), getImageListString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public void setData(List<MasterImageAndVideo.DataBean> data) {
        mImageList.clear();
        // For example, items of types 10, 20 and 30 keep the first and third URLs, at positions 0
        // and 1.
        for (MasterImageAndVideo.DataBean bean : data) {
            if (bean.getFileType() != 20) {
                mImageList.add(bean.getAttachmentUrl());
            }
        }
        // Uses a full refresh because the filtered list can change size in any way.
        notifyDataSetChanged();
    }

    /**
     * 按网格顺序返回图片地址，返回新的集合，调用者可以清空它
     */
    public List<String> getImageListString() {
        return new ArrayList<>(mImageList);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final ImageView mAnchorImage;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mAnchorImage = itemView.findViewById(R.id.anchor_image);
        }
    }
}
