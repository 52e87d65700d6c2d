/*
 * Binds income ranking rows from IncomeDetailResp to item_income_detail_layout, reusing recycled
 * rows through a ViewHolder kept in each row's tag. Two calls drive redraws: setmDataList replaces
 * the rows, and setShowCurrentMonthData switches every row between month and year figures. Both
 * end in notifyDataSetChanged, so the widget rebinds the visible rows. getView reads the flag on
 * each bind, so the switch needs no change to the data.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.IncomeDetailResp;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<IncomeDetailResp.DataBean.DataListBean> mDataList = new ArrayList<>();
    //当前是否显示的是本月数据,默认为true,显示本月数据
    private boolean isShowCurrentMonthData = true;

    public IncomeDetailAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setmDataList(List<IncomeDetailResp.DataBean.DataListBean> list) {
        // The list is copied rather than kept, so the caller may reuse its own list; passing null
        // makes addAll throw.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowCurrentMonthData(boolean showCurrentMonthData) {
        isShowCurrentMonthData = showCurrentMonthData;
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
            convertView = mInflater.inflate(R.layout.item_income_detail_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        IncomeDetailResp.DataBean.DataListBean bean = mDataList.get(position);
        viewHolder.tv_rankno.setText(bean.getRankNo());
        viewHolder.tv_mall_name.setText(bean.getMallName());
        // The flag picks a pair of getters and the rate gets a percent sign appended, so a month
        // rate of 12.5 shows as "12.5%", and the same bean shows its year pair once the flag is
        // false.
        if (isShowCurrentMonthData) {
            viewHolder.tv_income.setText(bean.getMonthMoney());
            viewHolder.tv_income_rate.setText(bean.getMonthRate() + "%");
        } else {
            viewHolder.tv_income.setText(bean.getYearMoney());
            viewHolder.tv_income_rate.setText(bean.getYearRate() + "%");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView tv_rankno;
        TextView tv_mall_name;
        TextView tv_income;
        TextView tv_income_rate;

        /**
         * Runs once per inflated row and registers itself as the tag, which is what lets the else
         * branch in getView cast getTag back to a holder.
         */
        public ViewHolder(View convertView) {
            tv_rankno = (TextView) convertView.findViewById(R.id.tv_rankno);
            tv_mall_name = (TextView) convertView.findViewById(R.id.tv_mall_name);
            tv_income = (TextView) convertView.findViewById(R.id.tv_income);
            tv_income_rate = (TextView) convertView.findViewById(R.id.tv_income_rate);
            convertView.setTag(this);
        }
    }

}
