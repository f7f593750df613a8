/*
 * Lists category names as plain text rows and reports the tapped name to an optional listener.
 * setData installs the list, and onBindViewHolder fills each row from it and attaches the click
 * handler.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;

import java.util.ArrayList;

public class PdCategoryAdapter extends RecyclerView.Adapter<PdCategoryAdapter.InnerHolder> {

    /**
     * Backing list. After setData it is the caller's own list object, not a copy, so later changes
     * the caller makes show up on the next bind.
     */
    private ArrayList<String> mArrayList = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pd_category_list_item, parent, false);
        InnerHolder holder = new InnerHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onClickListener(String s);
    }

    private OnItemClickListener mItemClickLilstener = null;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickLilstener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // The name is captured per bind, so the handler reports the text shown in this row.
        String pdCategory = mArrayList.get(position);
        holder.setData(pdCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mItemClickLilstener != null) {
                    mItemClickLilstener.onClickListener(pdCategory);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Only swaps the reference, and nothing here calls notifyDataSetChanged, so the caller has to
     * do that for the list to redraw.
     */
    public void setData(ArrayList<String> list) {
        mArrayList = list;

    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        private final TextView mPdCategoryTv;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mPdCategoryTv = itemView.findViewById(R.id.pd_category_tv);
        }

        public void setData(String pdCategory) {
            mPdCategoryTv.setText(pdCategory);
        }
    }
}
