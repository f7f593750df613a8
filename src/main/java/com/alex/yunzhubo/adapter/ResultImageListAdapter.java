/*
 * Shows a list of image paths or URLs, one image per row, loaded with Glide. setData replaces the
 * list and refreshes the view.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ResultImageListAdapter extends RecyclerView.Adapter<ResultImageListAdapter.InnerHolder> {

    private List<String> mList = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_image_list, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        String imgPath = mList.get(position);
        // The holder keeps no view references, so the image view is looked up again on each bind.
        ImageView imageView = holder.itemView.findViewById(R.id.result_image_list_iv);
        Glide.with(holder.itemView.getContext()).load(imgPath).into(imageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Copies the strings into the adapter's own list, and an empty input leaves no rows.
     */
    public void setData(List<String> strings) {
        mList.clear();
        mList.addAll(strings);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        /**
         * A plain holder; its views are found in onBindViewHolder.
         */
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
