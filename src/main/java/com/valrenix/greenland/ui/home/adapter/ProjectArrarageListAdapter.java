/*
 * Shows one RecyclerView row per arrearage entry of the list given at construction. The list is
 * held by reference, so edits the caller makes appear after a notify call. Rows use the
 * turnover-list item layout; each holder looks up its views once, and binding writes the entry's
 * contract number, company name and arrearage money into them.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.ProjectArrarageListResp;

import java.util.List;

public class ProjectArrarageListAdapter extends RecyclerView.Adapter<ProjectArrarageListAdapter.ListViewHolder> {

    private Context mContext;
    /**
     * May be null; getItemCount then reports zero, so no row is ever bound against it.
     */
    private List<ProjectArrarageListResp.DataBean.ArrearageListBean> dataList;

    public ProjectArrarageListAdapter(Context context, List<ProjectArrarageListResp.DataBean.ArrearageListBean> data) {
        mContext = context;
        dataList = data;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item layout's root layout attributes are not resolved against
        // the RecyclerView while inflating.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_list_layout, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        ProjectArrarageListResp.DataBean.ArrearageListBean bean = dataList.get(position);
        holder.tv_hetong_no.setText(bean.getContNo());
        holder.tv_seller.setText(bean.getCompanyName());
        holder.tv_arrarage_money.setText(bean.getArrearageMoney());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Non-static, so the constructor can read the adapter's mContext for the colour lookup.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hetong_no;
        private TextView tv_unit_no;
        private TextView tv_seller;
        private TextView tv_arrarage_money;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_hetong_no = itemView.findViewById(R.id.tv_hetong_no);
            tv_unit_no = itemView.findViewById(R.id.tv_unit_no);
            tv_seller = itemView.findViewById(R.id.tv_seller);
            // The money text goes into the view with id tv_status. Black is set here once per
            // holder and binding never changes it, so recycled rows keep it.
            tv_arrarage_money = itemView.findViewById(R.id.tv_status);
            tv_arrarage_money.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
