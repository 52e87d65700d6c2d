/*
 * Feeds a RecyclerView from a list of industry-type data objects that the adapter owns and refills
 * through setmDataList. Each row is inflated from the project pxzsb item layout. Its holder caches
 * the sort-name view and the two rate text views.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.IndustryTypeResp;

import java.util.ArrayList;
import java.util.List;

public class ProjectPxzsbAdapter extends RecyclerView.Adapter<ProjectPxzsbAdapter.PxzsbViewHolder>{
    /**
     * Owned by the adapter: it starts empty and is only cleared and refilled, never reassigned, so
     * it is never null.
     */
    private List<IndustryTypeResp.DataBean> mDataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public ProjectPxzsbAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the given elements into the owned list, so later changes to the caller's list do not
     * alter the rows. A null argument makes addAll throw after clear has run, which leaves the
     * list empty and skips the notify call.
     */
    public void setmDataList(List<IndustryTypeResp.DataBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public PxzsbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the parent means the root layout attributes of the item layout are not
        // resolved against the RecyclerView.
        return new PxzsbViewHolder(mInflater.inflate(R.layout.item_project_pxzsb_layout, null));
    }

    @Override
    public void onBindViewHolder(PxzsbViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0:mDataList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the three views are found once here and
     * reused each time the holder is rebound.
     */
    static class PxzsbViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sortname;
        TextView tv_pxratestr;
        TextView tv_zsbratestr;

        public PxzsbViewHolder(View view) {
            super(view);
            tv_sortname = view.findViewById(R.id.tv_sortname);
            tv_pxratestr = view.findViewById(R.id.tv_pxratestr);
            tv_zsbratestr = view.findViewById(R.id.tv_zsbratestr);
        }
    }
}
