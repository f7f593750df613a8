/*
 * Shows a user's saved payment accounts as a list whose row layout is chosen for the whole list by
 * a type code, 10 or 30, passed to setData. setData stores that code and the rows, and
 * onCreateViewHolder reads the stored code to pick the layout. Each holder then fills its views
 * from its own row, picking an icon by that row's receipt type and, for type 30, by bank name.
 * Delete and modify taps report the row's id to whichever listeners were set.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.UserPayInfo;

import java.util.ArrayList;
import java.util.List;

public class PayTypeListAdapter extends RecyclerView.Adapter<PayTypeListAdapter.InnerHolder> {

    /**
     * Rows for the list, replaced wholesale by setData.
     */
    private List<UserPayInfo.Data> mData = new ArrayList<>();

    /**
     * Layout code for every row, set by setData. onCreateViewHolder reads this instead of its own
     * viewType argument.
     */
    private int mViewType;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are inflated on each call, and only the one matching mViewType is kept.
        View zfb_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_zfb, parent, false);
        View bank_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_bank, parent, false);
        switch (mViewType) {
            case 10:
                mHolder = new InnerHolder(zfb_view);
                break;
            case 30:
                mHolder = new InnerHolder(bank_view);
                break;
        }
        return mHolder;
    }

    public interface OnDeleteClickListener {
        void onClick(Integer bindId);
    }

    private OnDeleteClickListener mDeleteClickListener = null;

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public interface OnModifyClickListener {
        void onClick(Integer bindId);
    }

    private OnModifyClickListener mModifyClickListener = null;

    /**
     * The holder built by the last onCreateViewHolder call; it is returned from there and kept
     * between calls.
     */
    private InnerHolder mHolder = null;

    public void setOnModifyClickListener(OnModifyClickListener modifyClickListener) {
        mModifyClickListener = modifyClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // Listeners are set anew on every bind, so a recycled holder reports the id of the row it
        // currently shows.
        UserPayInfo.Data data = mData.get(position);
        Integer bindId = data.getId();
        holder.setData(data);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when no listener has been set.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onClick(bindId);
                }
            }
        });
        holder.mModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModifyClickListener != null) {
                    mModifyClickListener.onClick(bindId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Call this before rows are created, since the stored code decides which layout
     * onCreateViewHolder inflates; for example, setData(list, 30) makes every row use the bank
     * layout.
     */
    public void setData(List<UserPayInfo.Data> data, int viewType) {
        mViewType = viewType;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final ImageView mPayTypeImage;
        private final TextView mUserName;
        private final TextView mUserAccount;
        private final TextView mDelete;
        private final TextView mModify;
        private final ImageView mSetDefault;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mPayTypeImage = itemView.findViewById(R.id.pay_type_image);
            mUserName = itemView.findViewById(R.id.user_name);
            mUserAccount = itemView.findViewById(R.id.pay_type_num);
            mDelete = itemView.findViewById(R.id.delete);
            mModify = itemView.findViewById(R.id.modify);
            mSetDefault = itemView.findViewById(R.id.setting_default);
        }

        /**
         * Type 10 shows the account name and number with one fixed logo. Type 30 shows the bank
         * name in the name field and picks a logo by that exact name. Other types leave the views
         * as they were.
         */
        public void setData(UserPayInfo.Data data) {
            Integer payType = data.getReceiptType();
            String payNum = data.getReceiptAccountNumber();
            String payUserName = data.getReceiptName();
            String payBankName = data.getReceiptBankName();
            switch (payType) {
                case 10:
                    mUserAccount.setText(payNum);
                    mUserName.setText(payUserName);
                    mPayTypeImage.setImageResource(R.mipmap.zfb_logo);
                    break;
                case 30:
                    mUserName.setText(payBankName);
                    mUserAccount.setText(payNum);
                    // Four exact bank names have their own logos, and any other name, including
                    // one with extra spaces, falls to default_bank.
                    switch (payBankName) {
                        case "中国农业银行":
                            mPayTypeImage.setImageResource(R.mipmap.abc);
                            break;
                        case "中国工商银行":
                            mPayTypeImage.setImageResource(R.mipmap.icbc);
                            break;
                        case "中国建设银行":
                            mPayTypeImage.setImageResource(R.mipmap.ccb);
                            break;
                        case "中国银行":
                            mPayTypeImage.setImageResource(R.mipmap.boc);
                            break;
                        default:
                            mPayTypeImage.setImageResource(R.mipmap.default_bank);
                            break;
                    }
                    break;
            }
        }
    }
}
