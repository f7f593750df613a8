/*
 * Lists an anchor's case videos. setData keeps, in order, only attachments of file type 20, which
 * is the complement of the photo grid's filter. Each row is titled by its one-based position, and
 * a tap hands that row's video URL to the optional listener.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.MasterImageAndVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播案例视频列表，只显示视频（FileType 为 20）
 */
public class AnchorVideoListAdapter extends RecyclerView.Adapter<AnchorVideoListAdapter.InnerHolder> {

    /**
     * Holds only video URLs, in source order.
     */
    private List<String> mVideoList = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_video, parent, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        String url = mVideoList.get(position);
        // Titles count from 1, so position 0 shows "案例视频1"; the title comes from the position, not
        // from the data, so it changes if rows move.
        holder.mVideoTitle.setText("案例视频" + (position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // url is captured at bind time, so the callback receives the URL bound to this
                    // row.
                    mItemClickListener.onItemClick(url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public void setData(List<MasterImageAndVideo.DataBean> data) {
        mVideoList.clear();
        for (MasterImageAndVideo.DataBean bean : data) {
            if (bean.getFileType() == 20) {
                mVideoList.add(bean.getAttachmentUrl());
            }
        }
        // Uses a full refresh because the filtered list may change length.
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mVideoTitle;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mVideoTitle = itemView.findViewById(R.id.video_title);
        }
    }
}
