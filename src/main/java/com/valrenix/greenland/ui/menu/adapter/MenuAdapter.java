/*
 * Shows menu entries in a grid. setMenuDatas replaces a private list and triggers a redraw, and
 * getCount, getItem and getView all read that same list, so the grid shows exactly what the last
 * setMenuDatas call passed. Cells are recycled through a ViewHolder stored as the view's tag, so a
 * reused cell only has its icon and label rewritten.
 */
package com.valrenix.greenland.ui.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.menu.beans.GridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the menu: one cell per GridItem, in list order, showing its image and name.
 */
public class MenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never replaced, only cleared and refilled, so later changes to the caller's own list do not
     * reach the grid until setMenuDatas is called again.
     */
    private List<GridItem> mMenuDatas = new ArrayList<>();

    public MenuAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the items into the adapter's own list and redraws. A null list clears the grid.
     */
    public void setMenuDatas(List<GridItem> items) {
        mMenuDatas.clear();
        if (items != null) {
            mMenuDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMenuDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different item once the list is
        // refilled in another order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_menu_layout, parent, false);
            // The holder constructor stores itself as the view's tag, which the else branch relies
            // on when this view comes back recycled.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GridItem item = mMenuDatas.get(position);
        holder.iv_menu_icon.setImageResource(item.imageRes);
        holder.tv_menu_name.setText(item.name);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_menu_icon;
        TextView tv_menu_name;

        ViewHolder(View convertView) {
            iv_menu_icon = (ImageView) convertView.findViewById(R.id.iv_menu_icon);
            tv_menu_name = (TextView) convertView.findViewById(R.id.tv_menu_name);
            convertView.setTag(this);
        }
    }
}
