/*
 * Shows recommended anchors as cards with a photo, a name with a star-level prefix, sex and age,
 * height, weight, area and category. setData copies the rows in and refreshes the list. Each
 * holder formats one row's fields into display text and loads the photo through Glide. A tap
 * reports the row's id to an optional listener.
 */
package com.alex.yunzhubo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.RecommendTalentList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecommendAnchorAdapter extends RecyclerView.Adapter<RecommendAnchorAdapter.InnerHolder> {

    /**
     * Owned copy of the rows; setData clears and refills it rather than keeping the caller's list.
     */
    private List<RecommendTalentList.DataBean.RowsBean> mList = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    public interface OnAnchorItemClickListener {
        void onItemClickListener(int id);
    }

    private OnAnchorItemClickListener mItemClickListener = null;

    public void setOnAnchorItemClickListener(OnAnchorItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        RecommendTalentList.DataBean.RowsBean rowsBean = mList.get(position);
        holder.setData(rowsBean);
        // The handler is replaced on every bind, so a recycled card reports its current row's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The id is read only when a listener exists.
                    int id = rowsBean.getId();
                    mItemClickListener.onItemClickListener(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An empty input list leaves the adapter with no cards.
     */
    public void setData(List<RecommendTalentList.DataBean.RowsBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mAnchorPhoto;
        private final TextView mAnchorName;
        private final TextView mAnchorArea;
        private final TextView mAnchorSexAndAge;
        private final TextView mAnchorHeight;
        private final TextView mAnchorWeight;
        private final TextView mAnchorPdCategory;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mAnchorPhoto = itemView.findViewById(R.id.anchor_photo);
            mAnchorName = itemView.findViewById(R.id.anchor_name);
            mAnchorArea = itemView.findViewById(R.id.anchor_area);
            mAnchorSexAndAge = itemView.findViewById(R.id.anchor_sexy_age);
            mAnchorHeight = itemView.findViewById(R.id.anchor_height);
            mAnchorWeight = itemView.findViewById(R.id.anchor_weight);
            mAnchorPdCategory = itemView.findViewById(R.id.anchor_pd_category);
        }

        public void setData(RecommendTalentList.DataBean.RowsBean rowsBean) {
            String avatar = rowsBean.getAvatar();
            Context context = itemView.getContext();
            // Glide ties the load to the view's context, and a new load into a recycled view
            // replaces its earlier request.
            Glide.with(context).load(avatar).into(mAnchorPhoto);
            int rank = rowsBean.getRank();
            String name = rowsBean.getName();
            // Ranks 1 to 5 get a star-level prefix. Any other rank shows the name alone.
            switch (rank) {
                case 1:
                    // For example, rank 3 with name X shows "三星主播-X".
                    mAnchorName.setText("一星主播-" + name);
                    break;
                case 2:
                    mAnchorName.setText("二星主播-" + name);
                    break;
                case 3:
                    mAnchorName.setText("三星主播-" + name);
                    break;
                case 4:
                    mAnchorName.setText("四星主播-" + name);
                    break;
                case 5:
                    mAnchorName.setText("五星主播-" + name);
                    break;
                default:
                    mAnchorName.setText(name);
                    break;
            }
            int age = rowsBean.getAge();
            String sex = rowsBean.getSex();
            // "1" and "0" show the sex with the age, and any other value, null included, shows
            // the age alone.
            if ("1".equals(sex)) {
                mAnchorSexAndAge.setText("信息：男 " + age + "岁");
            } else if ("0".equals(sex)) {
                mAnchorSexAndAge.setText("信息：女 " + age + "岁");
            } else {
                mAnchorSexAndAge.setText("信息：" + age + "岁");
            }
            // Doubles are joined to the text in Java's default form, so a height of 165 shows as
            // "身高165.0cm".
            double height = rowsBean.getHeight();
            double bodyWeight = rowsBean.getBodyWeight();
            mAnchorHeight.setText("身高" + height + "cm");
            mAnchorWeight.setText("体重" + bodyWeight + "kg");
            String addrs = rowsBean.getAddrs();
            // Carriage returns and line feeds are removed so a multi-line address fits on one
            // line; for example, "A\r\nB" becomes "AB".
            String replace = addrs.replace("\r", "");
            String replace1 = replace.replace("\n", "");
            mAnchorArea.setText("地区：" + replace1);
            String pdCategoryName = rowsBean.getPdCategoryName();
            // The category name is appended as it is.
            mAnchorPdCategory.setText("擅长：" + pdCategoryName);
        }
    }
}
