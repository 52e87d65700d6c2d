/*
 * Supplies one text row per array entry to a pop-up list, recycling rows through a ViewHolder kept
 * as the view's tag. The array is held by reference, so edits to its entries show up once the list
 * redraws; a null array gives an empty list.
 */
package com.valrenix.greenland.utils.wedget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrenix.greenland.R;

/**
 * 通用弹窗列表，每个字符串一行
 */
public class CommPopAdapter extends BaseAdapter {

    private Context mContext;
    private String[] items;

    public CommPopAdapter(Context context, String[] items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // An index at or past getCount throws ArrayIndexOutOfBoundsException, and any index throws
        // NullPointerException when the array is null.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comm_pop_layout, parent, false);
            holder = new ViewHolder();
            holder.tv_comm_pop_item = (TextView) convertView.findViewById(R.id.tv_comm_pop_item);
            // The else branch reads this tag back, so both branches must use the same holder type.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_comm_pop_item.setText(items[position]);
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_comm_pop_item;
    }
}
