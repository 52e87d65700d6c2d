/*
 * Shows per-floor rows from OpenProdataListResp's floor data: each row in
 * item_project_floor_layout gets a floor label, an area and an open rate. setmDataList copies the
 * list and triggers a rebind. getView then recycles rows through the ViewHolder tag and formats
 * the bean at each position.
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

public class OpenProFloorAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenProdataListResp.DataBean.FloorDataBean.FloorListBean> mDataList = new ArrayList<>();

    public OpenProFloorAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setmDataList(List<OpenProdataListResp.DataBean.FloorDataBean.FloorListBean> list) {
        // Copying keeps the adapter independent of the caller's list; a null argument makes addAll
        // throw NullPointerException.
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
            convertView = mInflater.inflate(R.layout.item_project_floor_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OpenProdataListResp.DataBean.FloorDataBean.FloorListBean bean = mDataList.get(position);
        // Name and number are joined with a dash, so a floor named "F" with number 3 reads "F-3";
        // if either part is null it prints as "null".
        viewHolder.tv_floornum.setText(bean.getFloorName() + "-" + bean.getFloorNo());
        // getArea is already a String; prefixing "" only makes a null show as "null".
        viewHolder.tv_totalRentSquareStr.setText("" + bean.getArea());
        // The rate is appended with a percent sign, so 92.5 shows as "92.5%".
        viewHolder.tv_openratestr.setText(bean.getOpenRate() + "%");
        return convertView;
    }



    static class ViewHolder {
        TextView tv_floornum;
        TextView tv_totalRentSquareStr;
        TextView tv_openratestr;

        /**
         * Called only for freshly inflated rows; it registers itself as the tag that getView's
         * else branch casts back.
         */
        public ViewHolder(View convertView) {
            tv_floornum = (TextView) convertView.findViewById(R.id.tv_floornum);
            tv_totalRentSquareStr = (TextView) convertView.findViewById(R.id.tv_totalRentSquareStr);
            tv_openratestr = (TextView) convertView.findViewById(R.id.tv_openratestr);
            convertView.setTag(this);
        }
    }

}
