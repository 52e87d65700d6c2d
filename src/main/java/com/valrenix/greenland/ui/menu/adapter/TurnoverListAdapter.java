/*
 * Lists sale records from a TurnoverListResq reply in a RecyclerView, one row per SaleListBean.
 * Each row shows the contract number, shop name, store numbers and a sale status, using views from
 * item_turnover_list_layout. Only the status cell reacts to taps, and it hands the bound position
 * to ClickBack so the caller can act on that record. The caller owns the data list, and each bind
 * reads from it.
 */
package com.valrenix.greenland.ui.menu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.menu.beans.TurnoverListResq;
import com.valrenix.okhttplib.utils.StringUtil;

import java.util.List;

public class TurnoverListAdapter extends RecyclerView.Adapter<TurnoverListAdapter.ListViewHolder>{

    private Context mContext;
    private List<TurnoverListResq.DataBean.SaleListBean> dataList;
    private ClickBack mClickBack;

    public TurnoverListAdapter(Context context, List<TurnoverListResq.DataBean.SaleListBean> data, ClickBack mClickBack) {
        this.mContext = context;
        this.dataList = data;
        this.mClickBack = mClickBack;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_turnover_list_layout, null);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, final int position) {
        // The position is used directly as an index into dataList, so the list must not shrink
        // without the adapter being notified.
        TurnoverListResq.DataBean.SaleListBean bean = dataList.get(position);
        holder.tv_hetong_no.setText(bean.getBisContNo());
        holder.tv_seller.setText(bean.getBisShopName());
        holder.tv_unit_no.setText(bean.getBisStoreNos());

        // The isEmpty check runs first, so equals is reached only for non-empty values. An empty
        // sale and the literal placeholder both show the placeholder in txt_color_2. Any other
        // value, for example "1200", is shown as is in general_red.
        if (StringUtil.isEmpty(bean.getSale()) || bean.getSale().equals("未填")) {
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_2));
            holder.tv_status.setText("未填");
        } else {
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.general_red));
            holder.tv_status.setText(bean.getSale());
        }
        // Only the status cell gets a listener, so taps elsewhere in the row are not reported.
        holder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickBack != null) {
                    mClickBack.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the four row views once, when the holder is created, so binding does no further
     * view searches.
     */
    class ListViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_hetong_no,tv_unit_no,tv_seller,tv_status;


        public ListViewHolder(View itemView) {
            super(itemView);
            tv_hetong_no = (TextView) itemView.findViewById(R.id.tv_hetong_no);
            tv_unit_no = (TextView) itemView.findViewById(R.id.tv_unit_no);
            tv_seller = (TextView) itemView.findViewById(R.id.tv_seller);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives the position of the row whose status cell was tapped.
     */
    public interface ClickBack {
        void click(int position);
    }
}
