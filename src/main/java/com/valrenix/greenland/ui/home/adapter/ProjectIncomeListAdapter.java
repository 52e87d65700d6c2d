/*
 * Shows one RecyclerView row per income entry of the list passed to the constructor, kept by
 * reference rather than copied. Rows use the same item layout as the arrearage adapter. Binding
 * fills in the contract number, the company name and the receivable-month amount of the entry at
 * that position.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.ProjectIncomeListResp;

import java.util.List;

public class ProjectIncomeListAdapter extends RecyclerView.Adapter<ProjectIncomeListAdapter.ListViewHolder>{

    private Context mContext;
    /**
     * Not copied; later changes by the caller show up once the adapter is notified.
     */
    private List<ProjectIncomeListResp.DataBean.DataListBean> dataList;

    public ProjectIncomeListAdapter(Context context, List<ProjectIncomeListResp.DataBean.DataListBean> data) {
        mContext = context;
        dataList = data;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated without a parent, so its root layout attributes are not
        // applied against the RecyclerView at this point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_list_layout, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        ProjectIncomeListResp.DataBean.DataListBean bean = dataList.get(position);
        holder.tv_hetong_no.setText(bean.getContNo());
        holder.tv_seller.setText(bean.getCompanyName());
        holder.tv_status.setText(bean.getReceivableMonthMoney());
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list means RecyclerView never calls onBindViewHolder, which
        // would otherwise dereference it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Inner class, so it can use the adapter's mContext to resolve the colour.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hetong_no;
        private TextView tv_unit_no;
        private TextView tv_seller;
        private TextView tv_status;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_hetong_no = itemView.findViewById(R.id.tv_hetong_no);
            tv_unit_no = itemView.findViewById(R.id.tv_unit_no);
            tv_seller = itemView.findViewById(R.id.tv_seller);
            tv_status = itemView.findViewById(R.id.tv_status);
            // The colour is set when the holder is created, not on each bind, so every reuse of
            // this holder keeps black text.
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
