/*
 * Feeds the paged anchor list. setData replaces all rows for a fresh query, and addData appends a
 * page on pull-up loading. InnerHolder.setData binds each row: it builds the star-rank title,
 * strips line breaks from the region text and formats sex, age, height, weight, category and
 * description. Tapping a row passes that anchor's id to the click listener, which is optional.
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
import com.alex.yunzhubo.model.TalentListResult;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表（全部、地区、级别、品类）的每一个item
 */
public class AnchorListAdapter extends RecyclerView.Adapter<AnchorListAdapter.InnerHolder> {

    /**
     * Holds rows in display order; the list is cleared and refilled rather than replaced, so the
     * adapter keeps its own copy.
     */
    private List<TalentListResult.DataBean.RowsBean> mRows = new ArrayList<>();
    private OnAnchorItemClickListener mItemClickListener = null;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_anchor, parent, false);
        return new InnerHolder(view);
    }

    public interface OnAnchorItemClickListener {
        void onItemClickListener(int id);
    }

    public void setOnAnchorItemClickListener(OnAnchorItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        TalentListResult.DataBean.RowsBean rowsBean = mRows.get(position);
        holder.setData(rowsBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mItemClickListener != null) {
                    // 传递主播的id，详情页用它请求数据
                    mItemClickListener.onItemClickListener(rowsBean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    public void setData(List<TalentListResult.DataBean.RowsBean> rows) {
        mRows.clear();
        mRows.addAll(rows);
        notifyDataSetChanged();
    }

    // 上拉加载时，添加数据
    public void addData(List<TalentListResult.DataBean.RowsBean> rows) {
        // New items go after the old last row; for example, with 20 rows and a page of 10,
        // positions 20 to 29 are announced, so existing rows are not rebound.
        int beforeSize = mRows.size();
        mRows.addAll(rows);
        notifyItemRangeInserted(beforeSize, rows.size());
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mAnchorPhoto;
        private final TextView mAnchorName;
        private final TextView mAnchorArea;
        private final TextView mAnchorSexAndAge;
        private final TextView mAnchorHeight;
        private final TextView mAnchorWeight;
        private final TextView mAnchorPdCategory;
        private final TextView mAnchorFeatures;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mAnchorPhoto = itemView.findViewById(R.id.anchor_photo);    // 头像
            mAnchorName = itemView.findViewById(R.id.anchor_name);  // 主播名字
            mAnchorArea = itemView.findViewById(R.id.anchor_area);  // 主播地区
            mAnchorSexAndAge = itemView.findViewById(R.id.anchor_sexy_age);    // 性别、年龄
            mAnchorHeight = itemView.findViewById(R.id.anchor_height);  // 身高
            mAnchorWeight = itemView.findViewById(R.id.anchor_weight);  // 体重
            mAnchorPdCategory = itemView.findViewById(R.id.anchor_pd_category); // 擅长
            mAnchorFeatures = itemView.findViewById(R.id.anchor_features);  // 个人描述
        }

        public void setData(TalentListResult.DataBean.RowsBean rowsBean) {
            Glide.with(itemView.getContext()).load(rowsBean.getAvatar()).into(mAnchorPhoto);
            String name = rowsBean.getName();
            // Ranks 1 to 5 prefix the name with a star label; any other rank, including 0, shows
            // the bare name.
            switch (rowsBean.getRank()) {
                case 1:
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
            // Line breaks are stripped so a multi-line address fits on one line; for example,
            // "Zhejiang\r\nHangzhou" becomes "ZhejiangHangzhou".
            String addrs = rowsBean.getAddrs().replace("\r", "").replace("\n", "");
            mAnchorArea.setText("地区：" + addrs);
            int age = rowsBean.getAge();
            // The sex code is a string: "1" shows male, "0" shows female, and any other value
            // shows only the age.
            if (rowsBean.getSex().equals("1")) {
                mAnchorSexAndAge.setText("信息：男 " + age + "岁");
            } else if (rowsBean.getSex().equals("0")) {
                mAnchorSexAndAge.setText("信息：女 " + age + "岁");
            } else {
                mAnchorSexAndAge.setText("信息：" + age + "岁");
            }
            // Height is shown in centimetres and weight in kilograms, each appended as received.
            mAnchorHeight.setText("身高：" + rowsBean.getHeight() + "cm");
            mAnchorWeight.setText("体重：" + rowsBean.getBodyWeight() + "kg");
            mAnchorPdCategory.setText("擅长：" + rowsBean.getPdCategoryName());
            mAnchorFeatures.setText("个人描述：" + rowsBean.getFeatures());
        }
    }
}
