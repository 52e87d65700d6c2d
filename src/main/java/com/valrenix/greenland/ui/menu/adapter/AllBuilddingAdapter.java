/*
 * Shows the buildings from a BuildingFloorResq reply as a RecyclerView of tappable text labels,
 * each inflated from item_tagflow_tv. The caller owns the list and each building's selected flag.
 * Binding only reads that flag to colour the label general_red or txt_color_2. A tap just passes
 * the row position to ClickBack. To move the highlight, the caller has to change the flags itself
 * and then notify the adapter so the rows are bound again.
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

public class AllBuilddingAdapter extends RecyclerView.Adapter<AllBuilddingAdapter.AllBuilddingViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's list reference, so edits to that list show up only after a
     * notify call.
     */
    private List<BuildingFloorResq.DataBean.BuildingListBean> builddingList;
    private ClickBack mClickBack;


    public AllBuilddingAdapter(Context mContext, List<BuildingFloorResq.DataBean.BuildingListBean> builddingList, ClickBack clickBack) {
        this.mContext = mContext;
        this.builddingList = builddingList;
        this.mClickBack = clickBack;
    }

    @Override
    public AllBuilddingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllBuilddingViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_tagflow_tv, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return builddingList == null ? 0 : builddingList.size();
    }

    @Override
    public void onBindViewHolder(AllBuilddingViewHolder holder, final int position) {
        BuildingFloorResq.DataBean.BuildingListBean bean = builddingList.get(position);
        // Both branches set a colour because a recycled holder may still carry the colour of a
        // previously selected row.
        if (bean.isBuildingSaelected()) {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.general_red));
        } else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_2));
        }
        holder.tv.setText(bean.getBuildingName());
        // The listener captures the position given at bind time. When no callback was passed, taps
        // do nothing.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickBack != null) {
                    mClickBack.tvClick(position);
                }
            }
        });
    }


    class AllBuilddingViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public AllBuilddingViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tg_textview);
        }

    }

    /**
     * Receives the index, in the building list, of the tapped label.
     */
    public interface ClickBack {
        void tvClick(int position);
    }
}
