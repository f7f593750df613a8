/*
 * Lists the user's missions in a RecyclerView and routes four kinds of taps out to optional
 * listeners. setData replaces the rows with a full refresh, while addData appends a page and
 * notifies only the inserted range. onBindViewHolder first lets InnerHolder.setData fill the row's
 * texts, image, date and button states from the mission's status, sample flag and shipping status.
 * It then attaches click handlers that capture that row's values, so each callback reports the
 * mission it was bound to.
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
import com.alex.yunzhubo.model.MineMission;
import com.alex.yunzhubo.utils.StringToDate;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MineMissionListAdapter extends RecyclerView.Adapter<MineMissionListAdapter.InnerHolder> {
    /**
     * Each of the four listeners starts null, and a tap whose listener is null does nothing.
     */
    private OnClickSubmitMissionListener mSubmitClickListener = null;
    private OnClickButtonStatusListener mStatusClickListener = null;
    private OnClickCancelMissionListener mCancelClickListener = null;
    private OnItemClickListener mItemClickListener = null;
    /**
     * Rows in display order; positions handed to onBindViewHolder index directly into this list.
     */
    private List<MineMission.DataBean.RowsBean> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_mission,parent,false);
        return new InnerHolder(root);
    }

    public void setData(List<MineMission.DataBean.RowsBean> rows) {
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    public void setOnClickSubmitMissionListener(OnClickSubmitMissionListener listener){
        mSubmitClickListener = listener;
    }
    public void addData(List<MineMission.DataBean.RowsBean> rows) {
        // Example: with 20 rows held and 10 appended, start is 20 and rows 20 to 29 are reported
        // as inserted, so the existing rows are not rebound.
        int start = mData.size();
        mData.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
    }
    public void setOnClickButtonStatusListener(OnClickButtonStatusListener listener){
        mStatusClickListener = listener;
    }
    public void setOnClickCancelMissionListener(OnClickCancelMissionListener listener){
        mCancelClickListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        MineMission.DataBean.RowsBean rowData = mData.get(position);
        holder.setData(rowData);
        // The row's values are copied into effectively final locals so the anonymous listeners
        // below capture the mission bound at this position.
        int status = rowData.getStatus();
        double amount = rowData.getAmount();
        String typeName = rowData.getName();
        String acceptedAt = rowData.getCreatedDate();
        String refuseReason = rowData.getRefuseReason();
        int taskId = rowData.getId();
        String sceenshot = rowData.getScreenshot();
        String rule = rowData.getRule();
        int dsTaskId = rowData.getDsTaskId();
        // A submit tap hands the captured fields to the listener in the order of clickSubmit's
        // parameters.
        holder.mSubmitMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSubmitClickListener != null){
                    mSubmitClickListener.clickSubmit(view,status,amount,typeName,acceptedAt,refuseReason,taskId,sceenshot,rule);
                }
            }
        });
        //tv详情单击事件
        holder.mMissionButtonStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatusClickListener != null){
                    mStatusClickListener.clickStatus(view,taskId);
                }
            }
        });
        //取消任务
        holder.mCancelMission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelClickListener != null){
                    mCancelClickListener.clickCancel(view,taskId);
                }
            }
        });
        // A whole-row tap reports dsTaskId, which differs from the getId value passed to the other
        // three callbacks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(dsTaskId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mSubmitMission;
        private final TextView mMissionTypeTv;
        private final TextView mMissionStatusTv;
        private final RoundRectImageView mMissionImage;
        private final TextView mMissionTitle;
        private final TextView mMissionReward;
        private final TextView mMissionButtonStatus;
        private final TextView mCancelMission;
        private final TextView mRefuseReason;
        private final TextView mGetDateTv;

        /**
         * Looks up each child view once per holder; the references are reused on every rebind.
         */
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mSubmitMission = itemView.findViewById(R.id.submit_mission);
            mMissionTypeTv = itemView.findViewById(R.id.mission_type_tv);
            mMissionStatusTv = itemView.findViewById(R.id.mission_status_tv);
            mMissionImage = itemView.findViewById(R.id.mine_mission_image);
            mMissionTitle = itemView.findViewById(R.id.mission_title);
            mMissionReward = itemView.findViewById(R.id.recommend_mission_reward);
            mMissionButtonStatus = itemView.findViewById(R.id.mission_button_status);
            mCancelMission = itemView.findViewById(R.id.cancel_mission);
            mRefuseReason = itemView.findViewById(R.id.refuse_reason);
            mGetDateTv = itemView.findViewById(R.id.get_date_tv);
        }

        /**
         * Sets the text fields first, then the button visibility and state from the sample flag,
         * shipping status and mission status, then the image, refuse reason and date.
         */
        public void setData(MineMission.DataBean.RowsBean rowData) {
            String typeName = rowData.getName();
            mMissionTypeTv.setText(typeName);
            String title = rowData.getTitle();
            mMissionTitle.setText(title);
            double amount =rowData.getAmount();
            mMissionReward.setText("奖励："+amount+"云豆");
            int isSample = rowData.getIsSample();
            int shipStatus = rowData.getShipStatus();
            // Sample flag 0 hides the status button but keeps its space, and 1 shows it. Any other
            // value leaves the visibility unchanged.
            if (isSample == 0){
                mMissionButtonStatus.setVisibility(View.INVISIBLE);
            }
            if (isSample == 1){
                mMissionButtonStatus.setVisibility(View.VISIBLE);
            }
            // Shipping status 10 shows the button disabled, and 20 enables it so the status
            // listener can be reached. Other values change neither the text nor the enabled state.
            switch (shipStatus){
                case 10:
                    mMissionButtonStatus.setText("待发货");
                    mMissionButtonStatus.setEnabled(false);
                    break;
                case 20:
                    mMissionButtonStatus.setText("已发货");
                    mMissionButtonStatus.setEnabled(true);
                    break;

            }
            int status = rowData.getStatus();
            // The mission status sets the label and the actions. 10 reveals cancel, 20 and 30
            // relabel the submit button, 30 also reveals the refuse reason, and 40 and -10 disable
            // and hide submit.
            switch (status){
                case 10:
                    mMissionStatusTv.setText("待完成");
                    mCancelMission.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    mMissionStatusTv.setText("待审核");
                    mSubmitMission.setText("修改");
                    break;
                case 30:
                    mMissionStatusTv.setText("审核失败");
                    mSubmitMission.setText("重新提交");
                    mRefuseReason.setVisibility(View.VISIBLE);
                    break;
                case 40:
                    mMissionStatusTv.setText("已完成");
                    mSubmitMission.setEnabled(false);
                    mSubmitMission.setVisibility(View.INVISIBLE);
                    break;
                case -10:
                    mMissionStatusTv.setText("已过期");
                    mSubmitMission.setEnabled(false);
                    mSubmitMission.setVisibility(View.INVISIBLE);
                    break;
            }
            String imageUrl = rowData.getProductImage();
            // Glide loads the product image into the rounded image view, using the item view's
            // context.
            Glide.with(itemView.getContext()).load(imageUrl).into(mMissionImage);
            String refuseReason = rowData.getRefuseReason();
            // The refuse reason text is set on every bind, and whether it is seen depends on the
            // view's visibility.
            mRefuseReason.setText("驳回原因："+refuseReason);
            String acceptedAt = rowData.getCreatedDate();
            // A null or empty creation date skips formatting and leaves the date view as it was.
            if (acceptedAt == null || acceptedAt.equals("")){

            }else {
                StringToDate stringToDate = new StringToDate();
                String dateStr = stringToDate.transformDateString(acceptedAt);
                mGetDateTv.setText(dateStr);
            }
        }
    }

    /*
    将所有的数据抛给使用者
     */
    public interface OnClickSubmitMissionListener{
        /**
         * Receives the tapped view plus the row values captured in onBindViewHolder; taskId here
         * is the row's getId value.
         */
        void clickSubmit(View view,int status,double amount,String typeName,String acceptedAt,String refuseReason,int taskId,String sceenshot,String rule);
    }
    public interface OnClickButtonStatusListener{
        /**
         * taskId is the row's getId value.
         */
        void clickStatus(View view,int taskId);
    }
    public interface OnClickCancelMissionListener{
        void clickCancel(View view,int taskId);
    }
    public interface OnItemClickListener{
        /**
         * Receives getDsTaskId, even though the parameter is named taskId.
         */
        void onItemClick(int taskId);
    }
}
