/*
 * Lists person profiles, one card per row, each showing a photo, a name with a rank prefix, area,
 * sex and age, height, weight, speciality and a free-text description. setData replaces all rows
 * and redraws them. addData appends a page and reports only the new range. A tap anywhere on a
 * card passes that row's id to the listener registered with setOnItemClickListener.
 * InnerHolder.setData rebuilds each card's text from the row on every bind.
 */
package com.alex.yunzhubo.adapter;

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

/**
 * Description: 主播列表的每一个item数据
 */
public class MoreRecommendAdapter extends RecyclerView.Adapter<MoreRecommendAdapter.InnerHolder> {

    private List<RecommendTalentList.DataBean.RowsBean> mRows = new ArrayList<>();
    private OnItemClickListener mItemClickListener = null;
    private int mId;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.item_list_anchor, parent, false);
        return new InnerHolder(inflate);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;

    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // The position indexes directly into the current rows, which setData and addData keep in
        // step with the notifications they send.
        RecommendTalentList.DataBean.RowsBean rowsBean = mRows.get(position);
        // The whole card is the click target; the id is read from the row at tap time, and with no
        // listener set the tap does nothing.
        holder.setData(rowsBean);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            int id = rowsBean.getId();
                            mItemClickListener.onItemClick(id);
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    public void setData(List<RecommendTalentList.DataBean.RowsBean> rows) {
        mRows.clear();
        mRows.addAll(rows);
        // notifyDataSetChanged is used because the old and new row sets may differ anywhere, so no
        // narrower range can be reported.
        notifyDataSetChanged();
    }

    // 上拉加载时，添加数据
    public void addData(List<RecommendTalentList.DataBean.RowsBean> rows) {
        // 添加数据之前数据集合的长度
        int beforeSize = mRows.size();
        mRows.addAll(rows);
        // Example: 20 rows held plus 10 loaded gives an inserted range starting at 20 with a count
        // of 10; an empty page reports a zero-length range.
        notifyItemRangeInserted(beforeSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mAnchorPhoto;
        private final TextView mAnchorName;
        private final TextView mAnchorArea;
        private final TextView mAnchorAgeAndSexy;
        private final TextView mAnchorHeight;
        private final TextView mAnchorWeight;
        private final TextView mAnchorPdCategory;
        private final TextView mAnchorFeatures;

        /**
         * The holder looks up each child view once, so later binds do not search the layout again.
         */
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mAnchorPhoto = itemView.findViewById(R.id.anchor_photo);    // 头像
            mAnchorName = itemView.findViewById(R.id.anchor_name);  // 主播名字
            mAnchorArea = itemView.findViewById(R.id.anchor_area);  // 主播地区
            mAnchorAgeAndSexy = itemView.findViewById(R.id.anchor_sexy_age);    // 性别、年龄
            mAnchorHeight = itemView.findViewById(R.id.anchor_height);  // 身高
            mAnchorWeight = itemView.findViewById(R.id.anchor_weight);  // 体重
            mAnchorPdCategory = itemView.findViewById(R.id.anchor_pd_category); // 特长
            mAnchorFeatures = itemView.findViewById(R.id.anchor_features);  // 个人描述
            itemView.findViewById(R.id.view_more_details);   // 查看详情
        }

        public void setData(RecommendTalentList.DataBean.RowsBean rowsBean) {
            // 主播头像
            String avatar = rowsBean.getAvatar();
            // Glide loads the avatar asynchronously into the rounded image view and replaces any
            // load left on it from a previous bind.
            Glide.with(itemView.getContext()).load(avatar).into(mAnchorPhoto);
            // 主播名字
            String name = rowsBean.getName();
            int rank = rowsBean.getRank();
            // Ranks 1 to 3 prefix the name with a level label, and 4 and 5 with two other labels;
            // any other rank makes no setText call here.
            switch (rank) {
                case 1:
                    mAnchorName.setText("一级主播-" + name);
                    break;
                case 2:
                    mAnchorName.setText("二级主播-" + name);
                    break;
                case 3:
                    mAnchorName.setText("三级主播-" + name);
                    break;
                case 4:
                    mAnchorName.setText("外聘主播-" + name);
                    break;
                case 5:
                    mAnchorName.setText("代拍短视频-" + name);
                    break;
            }
            // 主播地区
            String addrs = rowsBean.getAddrs();
            mAnchorArea.setText("地区：" + addrs);
            // 性别、年龄
            int age = rowsBean.getAge();
            String sex = rowsBean.getSex();
            // Sex is compared as a string: "0" shows female and "1" shows male, and any other
            // value makes no setText call for this line.
            if (sex.equals("0")) {
                mAnchorAgeAndSexy.setText("信息：女 " + age + "岁");
            }
            if (sex.equals("1")) {
                mAnchorAgeAndSexy.setText("信息：男 " + age + "岁");
            }
            // 身高
            double height = rowsBean.getHeight();
            // Height and weight are doubles, so they print with a decimal part, for example
            // 170.0cm.
            mAnchorHeight.setText("身高：" + height + "cm");
            // 体重
            double bodyWeight = rowsBean.getBodyWeight();
            mAnchorWeight.setText("体重：" + bodyWeight + "kg");
            // 特长
            String pdCategoryName = rowsBean.getPdCategoryName();
            mAnchorPdCategory.setText("擅长：" + pdCategoryName);
            // 个人描述
            String features = rowsBean.getFeatures();
            mAnchorFeatures.setText("个人描述：" + features);
        }
    }
}
