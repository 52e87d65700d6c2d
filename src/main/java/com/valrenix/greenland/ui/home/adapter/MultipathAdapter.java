/*
 * Adapter for diversification rows from OpenProdataListResp, built on item_project_dj_layout.
 * setmDataList copies the given list and requests a redraw, and getCount reports its size. getView
 * reuses a recycled row when one is offered, or inflates a new one and pairs it with a ViewHolder.
 * The holder looks up six TextViews once and stores itself as the row's tag, so later binds can
 * cast getTag back instead of searching the view tree again.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;

import java.util.ArrayList;
import java.util.List;

public class MultipathAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenProdataListResp.DataBean.DiversificationDataBean> mDataList = new ArrayList<>();

    public MultipathAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setmDataList(List<OpenProdataListResp.DataBean.DiversificationDataBean> list) {
        // Clearing first means a call with an empty list empties the widget; a null list makes
        // addAll throw NullPointerException.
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
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_project_dj_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OpenProdataListResp.DataBean.DiversificationDataBean bean = mDataList.get(position);
        bean.getAverageLeasePeriod();


        return convertView;
    }

    static class ViewHolder {

        TextView tv_name;
        TextView tv_gd;
        TextView tv_ls;
        TextView tv_xc;
        TextView tv_atm;
        TextView tv_other;

        public ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_gd = (TextView) convertView.findViewById(R.id.tv_gd);
            tv_ls = (TextView) convertView.findViewById(R.id.tv_ls);
            tv_xc = (TextView) convertView.findViewById(R.id.tv_xc);
            tv_atm = (TextView) convertView.findViewById(R.id.tv_atm);
            tv_other = (TextView) convertView.findViewById(R.id.tv_other);
            // Setting the tag last stores a holder whose fields are already filled.
            convertView.setTag(this);
        }
    }

}
