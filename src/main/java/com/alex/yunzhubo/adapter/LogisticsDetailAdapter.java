/*
 * Shows logistics entries in a RecyclerView, each row pairing a formatted date with an HTML
 * fragment rendered in its own WebView. setData replaces the backing list and triggers a full
 * rebind. onBindViewHolder hands the entry at the position to InnerHolder.setData, which appends a
 * small script to the HTML before loading it and converts the date string through StringToDate.
 */
package com.alex.yunzhubo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.model.LogisticsDetailResult;
import com.alex.yunzhubo.utils.StringToDate;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailAdapter extends RecyclerView.Adapter<LogisticsDetailAdapter.InnerHolder> {
    private List<LogisticsDetailResult.Data> mData = new ArrayList<>();

    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_detail, parent, false);
        return new InnerHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerHolder holder, int position) {
        LogisticsDetailResult.Data mDataBean = this.mData.get(position);
        holder.setData(mDataBean);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<LogisticsDetailResult.Data> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private final TextView mLogisticsDate;
        private final WebView mDetailWeb;
        private final String mimeType = "text/html; charset=UTF-8";         //设置返回内容内容类型
        private final String encoding = "UTF-8";             //设置编码格式
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
            mLogisticsDate = itemView.findViewById(R.id.logistics_date);
            mDetailWeb = itemView.findViewById(R.id.logistics_detail_web);
            // JavaScript is enabled so the script appended in setData can run, and the text zoom
            // is fixed at 100 percent for every row.
            mDetailWeb.getSettings().setJavaScriptEnabled(true);
            mDetailWeb.getSettings().setTextZoom(100);
        }

        public void setData(LogisticsDetailResult.Data data){
            String operateContent = data.getLogContent();
            String dateTime = data.getOperateDate();
            // The script removes the href from the first anchor only, so that one link cannot be
            // followed, and sets max-width 100% on every image so pictures fit the WebView's
            // width.
            String js = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');var links = document.getElementsByTagName('a');if(links.length > 0){links[0].removeAttribute('href');}for(var i = 0; i<imgs.length; i++){imgs[i].style = 'max-width:100%';}</script>";
            operateContent += js;
            // The base URL and history URL are null; the content type and encoding come from the
            // holder's two constant fields.
            mDetailWeb.loadDataWithBaseURL(null,operateContent,mimeType,encoding,null);
            // The server's date string is reformatted for display; the result goes straight into
            // the date TextView.
            StringToDate stringToDate = new StringToDate();
            String dateStr = stringToDate.transformDateString(dateTime);
            mLogisticsDate.setText(dateStr);
        }

    }
}
