package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of the non-revenue data (非营收数据) list. No caller gives it rows, so it is always
 * empty and getView is never reached.
 */
public class ProjectFysjAdapter extends BaseAdapter {

    public ProjectFysjAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
