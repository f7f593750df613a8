/*
 * Shows a list of videos as thumbnails, each with a delete control that removes it from the list.
 * setData replaces the whole backing list and refreshes every row. Each bind loads the item's path
 * with Glide and wires the delete button, which changes the same list that getItemCount reads.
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
import com.alex.yunzhubo.model.VideoItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ResultVideoAdapter extends RecyclerView.Adapter<ResultVideoAdapter.InnerHolder> {
    /**
     * The adapter owns this list: setData copies entries into it instead of keeping the caller's
     * list, so later changes to the caller's list do not show here.
     */
    private List<VideoItem> mVideoItems = new ArrayList<>();
    private RelativeLayout mImageContainer;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_back_videos, viewGroup, false);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, final int i) {
        View itemView = innerHolder.itemView;
        mImageContainer = itemView.findViewById(R.id.video_container);
        ImageView videoIv = itemView.findViewById(R.id.video_iv);
        String path = mVideoItems.get(i).getPath();
        Glide.with(itemView.getContext()).load(path).into(videoIv);

        // The listener is set on each bind, so it captures the position this row was bound at.
        innerHolder.mDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After removing the entry and signalling the removal, every remaining row is
                // marked changed so it rebinds and its delete listener captures its new index;
                // e.g. deleting index 1 of 4 rebinds rows 0–2.
                mVideoItems.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(0, mVideoItems.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoItems.size();
    }

    public void setData(List<VideoItem> list) {
        mVideoItems.clear();
        mVideoItems.addAll(list);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final ImageView mDeleteVideo;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mDeleteVideo = itemView.findViewById(R.id.delete_video);

        }
    }
}
