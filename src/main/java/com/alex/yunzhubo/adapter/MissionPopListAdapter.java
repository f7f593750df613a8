/*
 * Backs one popup list that shows either difficulty strings or mission categories, chosen by a
 * source code. Source 1 selects the string list, source 2 selects the category list, and the
 * initial 0 or any other value shows nothing. setDegree and setType each replace their own list
 * and set the source, so whichever was called last decides what is counted, bound and reported on
 * tap. Taps send the string to the degree listener, or the category's name and id to the type
 * listener.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.MissionTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 提取公共的PopWindow显示
 */
public class MissionPopListAdapter extends RecyclerView.Adapter<MissionPopListAdapter.InnerHolder> {

    private OnPopDegreeClickListener mPopDegreeClickListener = null;

    // 难度列表
    private List<String> mDataList = new ArrayList<>();
    // 任务分类列表
    private List<MissionTypeResult.Data> mTypeList = new ArrayList<>();
    // 点击数据来源
    private int mSource = 0;

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.item_mission_pop_list, parent, false);
        return new InnerHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        // The source checked here must match the one getItemCount used, or the position could
        // index past the end of the list being read.
        if (mSource == 1) {
            String item = mDataList.get(position);
            holder.setDegree(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopDegreeClickListener != null) {
                        mPopDegreeClickListener.onDegreeClickListener(item);
                    }
                }
            });
        }
        if (mSource == 2) {
            MissionTypeResult.Data data = mTypeList.get(position);
            String name = data.getName();
            // Name and id are captured as effectively final locals for the click handler, which
            // reports them as they were at this bind.
            Integer id = data.getId();
            holder.setType(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopTypeClickListener != null) {
                        mPopTypeClickListener.onTypeClickListener(name, id);
                    }
                }
            });
        }
    }

    public interface OnPopDegreeClickListener {
        void onDegreeClickListener(String degree);
    }

    public void setOnPopDegreeClickListener(OnPopDegreeClickListener listener) {
        mPopDegreeClickListener = listener;
    }

    public interface OnPopTypeClickListener {
        void onTypeClickListener(String name, Integer id);
    }

    private OnPopTypeClickListener mPopTypeClickListener = null;

    public void setOnPopTypeClickListener(OnPopTypeClickListener listener) {
        mPopTypeClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: after setType with five categories and source 2, this returns 5, even if the
        // difficulty list still holds older entries.
        if (mSource == 1) {
            return mDataList.size();
        }
        if (mSource == 2) {
            return mTypeList.size();
        }
        return 0;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mPopItem;

        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mPopItem = itemView.findViewById(R.id.pop_item_tv);
        }

        public void setDegree(String data) {
            mPopItem.setText(data);
        }

        public void setType(String name) {
            mPopItem.setText(name);
        }
    }

    public void setDegree(List<String> data, int source) {
        mDataList.clear();
        mDataList.addAll(data);
        // The source is stored before notifying so that the rebind reads the matching list;
        // passing 2 here would show the category list instead of these strings.
        mSource = source;
        notifyDataSetChanged();
    }

    public void setType(List<MissionTypeResult.Data> data, int source) {
        mTypeList.clear();
        mTypeList.addAll(data);
        mSource = source;
        notifyDataSetChanged();
    }
}
