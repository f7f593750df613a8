/*
 * Lists recommended missions with a product image, type name, reward and remaining count. setData
 * copies the rows in, and each holder formats one row. A tap unpacks ten fields of the row and
 * passes them to an optional listener, so the receiver never needs the row object itself.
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
import com.alex.yunzhubo.model.RecommendMission;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecommendMissionAdapter extends RecyclerView.Adapter<RecommendMissionAdapter.InnerHolder> {
    private List<RecommendMission.DataBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_mission, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped mission's fields in this fixed order. Any change to the parameters
         * must match the call in onBindViewHolder.
         */
        void onClick(int productId, double amount, String rule,
                     String typeName, int id, int quantity, int sex,
                     int isShowcase, int isSendBack, int caClassId);
    }

    private OnItemClickListener mItemclickListener = null;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemclickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        RecommendMission.DataBean dataBean = mData.get(position);
        holder.setData(dataBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time from the row captured at bind, so they reflect
                // that object as it is when tapped.
                int productId = dataBean.getProductId();
                double amount = dataBean.getAmount();
                String rule = dataBean.getRule();
                String typeName = dataBean.getTypeName();
                int id = dataBean.getId();
                int quantity = dataBean.getQuantity();
                int sex = dataBean.getSex();
                int isShowcase = dataBean.getIsShowcase();
                int isSendBack = dataBean.getIsSendBack();
                int caClassId = dataBean.getCaClassId();
                // With no listener set, the values are read and then dropped.
                if (mItemclickListener != null) {
                    mItemclickListener.onClick(productId, amount, rule, typeName, id
                            , quantity, sex, isShowcase, isSendBack, caClassId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears and then copies, so the adapter keeps its own list.
     */
    public void setData(List<RecommendMission.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mRecommendMissionImage;
        private final TextView mRecommendMissionTitle;
        private final TextView mRecommendMissionReward;
        private final TextView mRecommendMissionRestNum;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mRecommendMissionImage = itemView.findViewById(R.id.recommend_mission_image);
            mRecommendMissionTitle = itemView.findViewById(R.id.mission_title);
            mRecommendMissionReward = itemView.findViewById(R.id.recommend_mission_reward);
            mRecommendMissionRestNum = itemView.findViewById(R.id.recommend_mission_rest_num);
        }

        public void setData(RecommendMission.DataBean dataBean) {
            String productImage = dataBean.getProductImage();
            Context context = itemView.getContext();
            // Glide loads the image asynchronously into the rounded image view.
            Glide.with(context).load(productImage).into(mRecommendMissionImage);
            double amount = dataBean.getAmount();
            int quantity = dataBean.getQuantity();
            String typeName = dataBean.getTypeName();
            mRecommendMissionTitle.setText(typeName);
            // The double prints in Java's default form: 20 becomes "任务奖励：20.0元" and 12.5 becomes
            // "任务奖励：12.5元".
            mRecommendMissionReward.setText("任务奖励：" + amount + "元");
            // The remaining quantity is shown as a plain integer.
            mRecommendMissionRestNum.setText("任务剩余：" + quantity);
        }
    }
}
