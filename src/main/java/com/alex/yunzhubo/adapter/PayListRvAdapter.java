/*
 * Lists the user's saved payout accounts in a RecyclerView followed by one footer row, and tracks
 * which account row is selected. getItemCount adds one to the data size and getItemViewType marks
 * the last position as the footer, so onCreateViewHolder inflates recycler_foot there and item_pay
 * elsewhere. A footer tap reports the value last set by setZfbData or setBankData to the foot
 * listener. An account-row tap toggles the row's selection image and reports the entry, the new
 * state and its position. The host sets the selection for all rows through setOtherItemSelected
 * and setCancelSelected, which set mCurrentPosition and rebind every row.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.UserPayInfo;

import java.util.ArrayList;
import java.util.List;

public class PayListRvAdapter extends RecyclerView.Adapter<PayListRvAdapter.InnerHolder> {

    private int from = 0;
    private OnFootItemClickListener mFootClickListener = null;
    private List<UserPayInfo.Data> mData = new ArrayList<>();
    private OnPayItemClickListener mPayClickListener = null;
    private boolean mIsChecked = false;
    private boolean mFromOther = false;
    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static int VIEW_TYPE_FOOTER = 1;
    private static int VIEW_TYPE_NORMAL = 0;
    private boolean mSameList = false;
    /**
     * Position whose selection image is drawn selected on bind. -1 means none, since no position
     * is negative.
     */
    private int mCurrentPosition = -1;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private InnerHolder mHolder;


    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false);
            mHolder = new InnerHolder(view);
        } else {
            View viewFoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_foot, parent, false);
            mHolder = new InnerHolder(viewFoot);
        }

        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 accounts the count is 4, so position 3 is the footer; with no accounts, position
        // 0 is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }


    /**
     * Both this setter and setBankData store the same field, and a footer tap passes whichever
     * value was set last.
     */
    public void setZfbData(int from) {
        this.from = from;
    }

    public void setBankData(int from) {
        this.from = from;
    }


    public void setData(List<UserPayInfo.Data> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    public void setOnFootItemClickListener(OnFootItemClickListener listener) {
        mFootClickListener = listener;
    }

    public interface OnFootItemClickListener {
        void onClick(int i);
    }

    /**
     * Clears the selection and rebinds all rows so every selection image is redrawn unselected.
     */
    public void setCancelSelected() {
        mCurrentPosition = -1;
        notifyDataSetChanged();
    }

    public void setOtherItemSelected(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public interface OnPayItemClickListener {
        void onClick(UserPayInfo.Data data, boolean isOnlyChecked, int mCurrenPosition);
    }

    public void setOnPayItemClickListener(OnPayItemClickListener listener) {
        mPayClickListener = listener;
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        // Uses the same footer test as getItemViewType, so mData.get is never called with position
        // equal to mData.size().
        if (position == getItemCount() - 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFootClickListener != null) {
                        mFootClickListener.onClick(from);
                    }
                }
            });
        } else {
            UserPayInfo.Data data = mData.get(position);
            holder.setData(data, position);


            // Selection is worked out again from mCurrentPosition on every bind, because a
            // recycled holder's image keeps the state its last row left.
            if (mCurrentPosition == position) {
                holder.mDefaultImage.setSelected(true);
            } else {
                holder.mDefaultImage.setSelected(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The toggle touches only this row's image. Other rows keep their drawn state
                    // until the host calls setOtherItemSelected or setCancelSelected, which rebind
                    // all rows.
                    if (mPayClickListener != null) {
                        if (!holder.mDefaultImage.isSelected()) {
                            holder.mDefaultImage.setSelected(true);
                        } else {
                            holder.mDefaultImage.setSelected(false);
                        }
                        mCurrentPosition = position;
                        boolean isOnlyChecked = holder.mDefaultImage.isSelected();
                        mPayClickListener.onClick(data, isOnlyChecked, mCurrentPosition);
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mAccountName;
        private final TextView mAccountNumber;
        private final ImageView mDefaultImage;

        public InnerHolder(View itemView) {
            super(itemView);
            mAccountName = itemView.findViewById(R.id.account_name);
            mAccountNumber = itemView.findViewById(R.id.account_number);
            mDefaultImage = itemView.findViewById(R.id.default_image);
        }

        public void setData(UserPayInfo.Data data, int position) {
            Integer receiptType = data.getReceiptType();
            String receiptName = data.getReceiptName();
            String receiptAccountNumber = data.getReceiptAccountNumber();
            String receiptBankName = data.getReceiptBankName();

            // Type 10 shows the receipt name and type 30 shows the bank name, each with the
            // account number; other types leave both views unchanged.
            switch (receiptType) {
                case 10:
                    mAccountName.setText(receiptName);
                    mAccountNumber.setText(receiptAccountNumber);
                    break;
                case 30:
                    mAccountName.setText(receiptBankName);
                    mAccountNumber.setText(receiptAccountNumber);
                    break;
            }
        }
    }
}
