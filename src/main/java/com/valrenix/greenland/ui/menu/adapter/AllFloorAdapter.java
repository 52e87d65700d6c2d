/*
 * Shows one building's floors as a RecyclerView of tappable labels built from item_tagflow_tv.
 * Each label's colour comes from the floor's selected flag: general_red when it is selected and
 * txt_color_2 when it is not. A tap reports the row position to FloorClickBack. The caller keeps
 * both the list and the flags, so changing the selection means updating the beans and then
 * notifying the adapter.
 */
package com.valrenix.greenland.ui.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.menu.beans.BuildingFloorResq;

import java.util.List;

public class AllFloorAdapter extends RecyclerView.Adapter<AllFloorAdapter.AllFloorViewHolder> {

    private Context mContext;
    /**
     * This is the caller's own list, not a copy. A null list is allowed and yields no rows.
     */
    private List<BuildingFloorResq.DataBean.BuildingListBean.FloorListBean> floorList;
    private FloorClickBack mClickBack;

    public AllFloorAdapter(Context mContext, List<BuildingFloorResq.DataBean.BuildingListBean.FloorListBean> floorList, FloorClickBack mClickBack) {
        this.mContext = mContext;
        this.floorList = floorList;
        this.mClickBack = mClickBack;
    }

    @Override
    public AllFloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllFloorViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_tagflow_tv, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows rather than an exception.
        return floorList == null ? 0 : floorList.size();
    }

    @Override
    public void onBindViewHolder(AllFloorViewHolder holder, final int position) {
        BuildingFloorResq.DataBean.BuildingListBean.FloorListBean bean = floorList.get(position);
        // The colour is set on every bind because holders are reused between rows with different
        // selection states.
        if (bean.isFloorSeleted()) {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.general_red));
        } else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_2));
        }
        holder.tv.setText(bean.getFloorNo());
        // The position captured here is the one bound at this moment. A null callback leaves the
        // tap with no effect.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickBack != null) {
                    mClickBack.tvClick(position);
                }
            }
        });
    }

    class AllFloorViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public AllFloorViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tg_textview);
        }

    }

    /**
     * Receives the index into floorList of the floor label that was tapped.
     */
    public interface FloorClickBack {
        void tvClick(int position);
    }
}
