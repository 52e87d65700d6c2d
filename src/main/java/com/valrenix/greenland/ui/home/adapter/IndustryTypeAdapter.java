/*
 * Lists industry-type rows from OpenProdataListResp in item_project_industry_type_layout, showing
 * name, area, sales total and share percentage. A caller fills it through setmDataList and may
 * hide or show the sales column with setShowSale. getView reads that flag on every bind and sets
 * the column's visibility before writing the texts. Recycled rows carry their ViewHolder as a tag,
 * so the four TextViews are looked up only when a row is first inflated.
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

public class IndustryTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenProdataListResp.DataBean.LayoutDataBean> mDataList = new ArrayList<>();
    private boolean isShowSale = false;

    public IndustryTypeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * No redraw is requested here, so rows already on screen keep their old visibility until the
     * widget binds them again, for example after setmDataList.
     */
    public void setShowSale(boolean showSale) {
        isShowSale = showSale;
    }

    public boolean isShowSale() {
        return isShowSale;
    }

    public void setmDataList(List<OpenProdataListResp.DataBean.LayoutDataBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_project_industry_type_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row follows the current setting.
        if (!isShowSale()) {
            // GONE rather than INVISIBLE, so the hidden column gives up its space in the row.
            viewHolder.tv_salesTotalStr.setVisibility(View.GONE);
        } else {
            viewHolder.tv_salesTotalStr.setVisibility(View.VISIBLE);
        }
        OpenProdataListResp.DataBean.LayoutDataBean bean = mDataList.get(position);
        viewHolder.tv_sortName.setText(bean.getName());
        // Appending "" turns whatever the getter returns into text, and a null value into the word
        // "null"; the percentage gets a "%" suffix, so 35 becomes "35%".
        viewHolder.tv_rentSquareStr.setText(bean.getAreaStr() + "");
        viewHolder.tv_salesTotalStr.setText(bean.getIncomeStr() + "");
        viewHolder.tv_sortRateStr.setText(bean.getLayoutPercent() + "%");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_sortName;
        TextView tv_rentSquareStr;
        TextView tv_salesTotalStr;
        TextView tv_sortRateStr;

        public ViewHolder(View convertView) {
            tv_sortName = (TextView) convertView.findViewById(R.id.tv_sortName);
            tv_rentSquareStr = (TextView) convertView.findViewById(R.id.tv_rentSquareStr);
            tv_salesTotalStr = (TextView) convertView.findViewById(R.id.tv_salesTotalStr);
            tv_sortRateStr = (TextView) convertView.findViewById(R.id.tv_sortRateStr);
            convertView.setTag(this);
        }
    }

}
