/*
 * Feeds a list widget with arrears rows from ArrarageDetailResp. A caller hands the list to
 * setmDataList, which copies it and asks the widget to redraw; the widget then calls getCount and
 * getView for each visible position. getView inflates item_arrarage_detail_layout only when no
 * recycled row is offered. The ViewHolder stored as that row's tag keeps its three TextViews, so
 * later binds skip the lookups. Each bind writes the rank number, mall name and total arrears of
 * the bean at that position.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.ArrarageDetailResp;

import java.util.ArrayList;
import java.util.List;

public class ArrarageDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ArrarageDetailResp.DataBean.ArrearageListBean> mDataList = new ArrayList<>();

    public ArrarageDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setmDataList(List<ArrarageDetailResp.DataBean.ArrearageListBean> list) {
        // Clearing and then copying with addAll means the adapter keeps its own list, so later
        // edits to the caller's list show only after another call; a null list makes addAll throw
        // NullPointerException.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_arrarage_detail_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ArrarageDetailResp.DataBean.ArrearageListBean bean = mDataList.get(position);
        viewHolder.tv_rankno.setText(bean.getRankNo());
        viewHolder.tv_mall_name.setText(bean.getMallName());
        viewHolder.tv_arrarage_all.setText(bean.getArrearageTotal());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_rankno;
        TextView tv_mall_name;
        TextView tv_arrarage_all;

        public ViewHolder(View convertView) {
            tv_rankno = (TextView) convertView.findViewById(R.id.tv_arrarage_rankno);
            tv_mall_name = (TextView) convertView.findViewById(R.id.tv_arrarage_mallname);
            tv_arrarage_all = (TextView) convertView.findViewById(R.id.tv_arrarage_all);
            convertView.setTag(this);
        }
    }

}
