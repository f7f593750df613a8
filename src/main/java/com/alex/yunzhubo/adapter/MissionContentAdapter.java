/*
 * Shows a scrolling list of missions, one card per row of the mission list model, each with an
 * image, type, title, reward and remaining count. setData replaces the rows for a fresh load,
 * while addData appends a page and notifies only the inserted range, so existing rows are not
 * rebound. Each bind wires the card's view button to pass that row's id to the listener registered
 * through setOnDetailButtonClickListener, if one is set.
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
import com.alex.yunzhubo.model.MissionContentList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MissionContentAdapter extends RecyclerView.Adapter<MissionContentAdapter.InnerHolder> {

    // 每个item参加任务
    private OnDetailButtonClickListener mDetailClickListener = null;
    // 每个item查看样例
    private OnViewSampleClickListener mPickClickListener = null;

    /**
     * 每个item数据对应的实体类
     */
    private List<MissionContentList.DataBean.RowsBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the parent supply layout params while leaving it
        // to the RecyclerView to add the row itself.
        View inflate = from.inflate(R.layout.item_mission, parent, false);
        return new InnerHolder(inflate);
    }

    /**
     * 上拉加载时，添加数据
     *
     * @param rows
     */
    public void addData(List<MissionContentList.DataBean.RowsBean> rows) {
        // 添加数据之前数据集合的长度
        int beforeSize = mData.size();
        mData.addAll(rows);
        // Example: with 10 rows held and 10 new ones, positions 10 to 19 are reported as inserted.
        // The start must be read before addAll, because afterwards size would already be 20.
        notifyItemRangeInserted(beforeSize, rows.size());
    }

    /**
     * Receives the id of the mission whose view button was tapped.
     */
    public interface OnDetailButtonClickListener {
        void onClick(int id);
    }

    /**
     * 设置参加任务按钮的点击监听
     *
     * @param listener
     */
    public void setOnDetailButtonClickListener(OnDetailButtonClickListener listener) {
        mDetailClickListener = listener;
    }

    public interface OnViewSampleClickListener {
        void onClick(String link);
    }

    /**
     * 设置查看样例点击监听
     *
     * @param listener
     */
    public void setOnViewSampleClickListener(OnViewSampleClickListener listener) {
        mPickClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        MissionContentList.DataBean.RowsBean rowsBean = mData.get(position);
        holder.setData(rowsBean);
        // The id is captured in a local so that the click handler, created anew on every bind,
        // reports the row bound at this moment even after the holder is reused for another row.
        int rowsBeanId = rowsBean.getId();
        String sampleLink = rowsBean.getSampleLink();
        holder.mViewMission.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a listener set after binding
                        // still receives taps; with none set, the tap is ignored.
                        if (mDetailClickListener != null) {
                            // 传递该任务的ID
                            mDetailClickListener.onClick(rowsBeanId);
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<MissionContentList.DataBean.RowsBean> rows) {
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mMissionImage;
        private final TextView mMissionType;
        private final TextView mMissionTitle;
        private final TextView mMissionReward;
        private final TextView mMissionRestNum;
        private final TextView mViewMission;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            // 任务图片
            mMissionImage = itemView.findViewById(R.id.mission_image);
            // 任务类型
            mMissionType = itemView.findViewById(R.id.mission_type);
            // 任务标题
            mMissionTitle = itemView.findViewById(R.id.mission_title);
            // 任务奖励
            mMissionReward = itemView.findViewById(R.id.mission_reward);
            // 任务剩余数量
            mMissionRestNum = itemView.findViewById(R.id.mission_rest_num);
            mViewMission = itemView.findViewById(R.id.view_mission);
        }

        public void setData(MissionContentList.DataBean.RowsBean rowsBean) {
            // 任务图片
            String productImage = rowsBean.getProductImage();
            // Glide ties the request to the item's context and, when the holder is reused,
            // replaces the earlier load aimed at the same image view.
            Glide.with(itemView.getContext()).load(productImage).into(mMissionImage);
            // 任务类型
            String typeName = rowsBean.getTypeName();
            mMissionType.setText(typeName);
            // 任务标题
            String title = rowsBean.getTitle();
            mMissionTitle.setText(title);
            // 任务奖励
            double amount = rowsBean.getAmount();
            // 任务剩余数量
            int quantity = rowsBean.getQuantity();
            // The amount is a double, so concatenation prints it in Java's default form, for
            // example 5.0 rather than 5.
            mMissionReward.setText("任务奖励：" + amount + "云豆");
            mMissionRestNum.setText("任务剩余：" + quantity);
        }
    }
}
