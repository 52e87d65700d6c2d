/*
 * Shows the sorted CtityBeans rows, with a letter header only on the first row of each index
 * group. The adapter itself is the click listener of every row view. Binding stores the row
 * position in the view's tag, and onClick reads it back to call the OnItemClickListener registered
 * by the activity.
 */
package com.valrenix.greenland.utils.district;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表 RecyclerView.Adapter
 */
public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Owned by the adapter: setmDataList copies entries in, so later changes to the caller's list
     * show only after another call.
     */
    private List<CtityBeans> mDataList = new ArrayList<>();

    // 点击事件
    private OnItemClickListener mOnItemClickListener = null;

    //创建ViewHolder，持有所要显示的布局
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvIndex;
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
            tvIndex = (TextView) v.findViewById(R.id.tv_index);
            tvName = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    public DistrictAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmDataList(List<CtityBeans> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        // Redraws all rows, because any header visibility may change with new data.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_district_layout, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        // Every row shares this adapter as its listener, and the row is identified later by its
        // tag.
        convertView.setOnClickListener(this);
        return viewHolder;
    }

    // item显示数据
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CtityBeans c = mDataList.get(position);

        // 若与上一项索引相同，隐藏该item的tvIndex
        if (position != 0 && mDataList.get(position - 1).getIndex().equals(c.getIndex())) {
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(c.getIndex());
        }

        holder.tvName.setText(c.getMallName());

        // Reset on every bind because recycled views move between positions; onClick depends on
        // this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    // RecycleView的Item点击事件
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null){
            // The tag is always the Integer set in onBindViewHolder, and clicks are ignored until
            // a listener is registered.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }
    //项目点击事件，暴露出去给其它类使用
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
