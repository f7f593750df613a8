/*
 * Displays a set of image URLs that the user marks by tapping, and keeps the marked URLs in a
 * selection list that callers read through getSelectedItems or replace with setSelectedItems. Each
 * bind sets the checkbox drawable and the cover overlay from whether the URL is in that list. An
 * item tap toggles membership and updates the same views directly, without a rebind. setClear
 * empties the selection and rebinds every row, and setDataList replaces the URLs.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MissionDetailPagerRvAdapter extends RecyclerView.Adapter<MissionDetailPagerRvAdapter.InnerHolder> {

    private List<String> mList = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;

    /**
     * 被选中的图片
     */
    private List<String> mSelectedItems = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so any change the caller makes also changes the
     * adapter's selection.
     */
    public List<String> getSelectedItems() {
        return mSelectedItems;
    }

    public void setSelectedItems(List<String> mSelectedItems) {
        // The passed list is kept by reference and decides which rows show as selected on the next
        // bind; setClear will then empty the caller's list as well.
        this.mSelectedItems = mSelectedItems;
    }

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.item_mission_detail, parent, false);
        return new InnerHolder(inflate);
    }

    public interface OnItemClickListener {
        void onItemClickListener();
    }

    /**
     * item点击
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setClear() {
        // Rebinding all rows after clearing is what resets each checkbox image and hides every
        // cover.
        mSelectedItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        View itemView = holder.itemView;
        View viewById = itemView.findViewById(R.id.image_cover);
        CheckBox checkBox = itemView.findViewById(R.id.image_check_box);
        // Selection is matched by URL string, so two rows with equal URLs share one selection
        // state.
        String imageUrl = mList.get(position);
        // 该图片是被选中状态
        if (mSelectedItems.contains(imageUrl)) {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.image_checked));
            viewById.setVisibility(View.VISIBLE);
        } else {
            mSelectedItems.remove(imageUrl);
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.image_check_normal));
            viewById.setVisibility(View.GONE);
        }
        holder.setData(imageUrl);
        itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Membership is tested again at tap time instead of relying on the state
                        // seen at bind, so a selection changed elsewhere since binding still
                        // toggles correctly.
                        if (mSelectedItems.contains(imageUrl)) {
                            mSelectedItems.remove(imageUrl);
                            checkBox.setChecked(true);
                            checkBox.setButtonDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.image_check_normal));
                            viewById.setVisibility(View.GONE);
                        } else {
                            mSelectedItems.add(imageUrl);
                            checkBox.setChecked(false);
                            checkBox.setButtonDrawable(ContextCompat.getDrawable(itemView.getContext(), R.mipmap.image_checked));
                            viewById.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setDataList(List<String> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mDetailImage;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mDetailImage = itemView.findViewById(R.id.mission_detail_pager_image);
        }

        public void setData(String url) {
            // 去除图片链接中的空格后再加载
            String substring = url.replace(" ", "");
            // For example, a URL containing a space before the file name is loaded with that space
            // removed; every space anywhere in the string is dropped.
            Glide.with(itemView.getContext()).load(substring).into(mDetailImage);
        }
    }


}
