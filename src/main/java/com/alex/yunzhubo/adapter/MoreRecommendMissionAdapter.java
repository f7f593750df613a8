/*
 * Shows recommended missions in a RecyclerView, one item_mission card per entry with product
 * image, type, title, reward and remaining count. setData replaces the whole list and redraws it.
 * onBindViewHolder fills each card through InnerHolder.setData. It then wires the card's mission
 * view so a tap sends nine of that entry's fields to the registered detail listener.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.custom.RoundRectImageView;
import com.alex.yunzhubo.model.RecommendMission;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoreRecommendMissionAdapter extends RecyclerView.Adapter<MoreRecommendMissionAdapter.InnerHolder> {

    /**
     * Backing list owned by the adapter. setData copies entries into it, so later changes to the
     * caller's list don't change what is shown until setData runs again.
     */
    private List<RecommendMission.DataBean> mData = new ArrayList<>();
    /**
     * Stays null until a host registers one, and mission taps are ignored while it is null.
     */
    private OnDetailButtonClickListener mDetailClickListener = null;
    private OnPickButtonClickListener mPickClickListener = null;

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission, parent, false);
        return new InnerHolder(view);
    }


    /**
     * Clears and then copies, so an empty list empties the view. notifyDataSetChanged redraws
     * every card because no per-item difference is worked out.
     */
    public void setData(List<RecommendMission.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnDetailButtonClickListener(OnDetailButtonClickListener detailButtonClickListener) {
        mDetailClickListener = detailButtonClickListener;
    }

    public void setOnPickButtonClickListener(OnPickButtonClickListener clickListener) {
        mPickClickListener = clickListener;
    }
    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        RecommendMission.DataBean dataBean = mData.get(position);
        holder.setData(dataBean);

        // The fields are read into effectively final locals that the anonymous listener can
        // capture. Each rebind installs a new listener, so a recycled card reports the entry it
        // currently shows.
        double amount = dataBean.getAmount();
        int productId = dataBean.getProductId();
        String rule = dataBean.getRule();
        String typeName = dataBean.getTypeName();
        int dsInspectionTypeId = dataBean.getId();
        int quantity = dataBean.getQuantity();
        int sex = dataBean.getSex();
        int isShowcase = dataBean.getIsShowcase();
        int isSendBack = dataBean.getIsSendBack();
        holder.itemView.findViewById(R.id.view_mission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailClickListener != null) {
                    mDetailClickListener.onClick(dsInspectionTypeId, typeName, amount, rule, productId, quantity, sex, isShowcase, isSendBack);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnDetailButtonClickListener {
        void onClick(int id, String missionName, double amount, String rule, int ProductID, int quantity, int sex, int isShowcase, int isSendBack);
    }

    public interface OnPickButtonClickListener {
        void onClick(int id, String missionName, int ProductID, int type);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mMissionImage;
        private final TextView mMissionType;
        private final TextView mMissionTitle;
        private final TextView mMissionReward;
        private final TextView mMissionRestNum;


        public InnerHolder(View itemView) {
            super(itemView);
            mMissionImage = itemView.findViewById(R.id.mission_image);
            mMissionType = itemView.findViewById(R.id.mission_type);
            mMissionTitle = itemView.findViewById(R.id.mission_title);
            mMissionReward = itemView.findViewById(R.id.mission_reward);
            mMissionRestNum = itemView.findViewById(R.id.mission_rest_num);
        }

        /**
         * Glide loads the image against the item's context. Reward and remaining count are built
         * by string concatenation: amount 5.0 and quantity 3 give 任务奖励：5.0元 and 任务剩余：3.
         */
        public void setData(RecommendMission.DataBean dataBean) {
            String imageUrl = dataBean.getProductImage();
            Glide.with(itemView.getContext())
                    .load(imageUrl)
                    .into(mMissionImage);
            String type = dataBean.getTypeName();
            mMissionType.setText(type);//获取任务类型
            String title = dataBean.getTitle();
            mMissionTitle.setText(title);//获取标题
            double amount = dataBean.getAmount();
            int quantity = dataBean.getQuantity();

            mMissionReward.setText("任务奖励：" + amount + "元");//获取任务奖励；
            mMissionRestNum.setText("任务剩余：" + quantity);//获取任务剩余量；
        }

    }
}
