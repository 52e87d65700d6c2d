/*
 * Builds the cards for opened shopping-center projects from OpenBuildingResp's first project list.
 * Each card holds a picture, the mall name, five collection rates, the rent rate and the arrears.
 * setmDataList copies the list and asks for a redraw. getView then reuses a recycled row through
 * its ViewHolder tag, starts a Picasso image load into the row's ImageView and writes labelled
 * texts. The holder reference is kept in a field that every getView call reassigns before use.
 */
package com.valrenix.greenland.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;
import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.home.beans.OpenBuildingResp;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.ImageUtils;
import com.valrenix.okhttplib.utils.SeverConstants;

import java.util.ArrayList;
import java.util.List;

public class OpeningProjectAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenBuildingResp.DataBean.Project1DataBean> mDataList = new ArrayList<>();
    private DisplayImageOptions options;
    /**
     * Shared across calls instead of being local; each getView call sets it first, so it refers to
     * the row currently being bound.
     */
    private ViewHolder viewHolder = null;

    public OpeningProjectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        options = ImageUtils.getDisplayImageOptions(R.mipmap.default_load_icon);
    }

    public void setmDataList(List<OpenBuildingResp.DataBean.Project1DataBean> list) {
        // The adapter keeps a copy, so changes to the caller's list appear only after another
        // call; a null argument makes addAll throw.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.opening_project_item_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OpenBuildingResp.DataBean.Project1DataBean bean = mDataList.get(position);
        // The image path is joined to SeverConstants.SERVER_URL with a slash, so "img/a.jpg" loads
        // from SERVER_URL + "/img/a.jpg". The default icon shows while loading and on failure,
        // both sides are resized to the same value, and centerCrop fills that square. Picasso
        // cancels an earlier load into the same ImageView, so a recycled card does not end up with
        // another project's picture.
        Picasso.with(mContext)
                .load(SeverConstants.SERVER_URL + "/" + bean.getProjectImgUrl())
                .placeholder(R.mipmap.default_load_icon)
                .error(R.mipmap.default_load_icon)
                .resize(CommonUtils.px(mContext, 250), CommonUtils.px(mContext, 250))
                .centerCrop().into(viewHolder.landmarkImg);
        viewHolder.buildNameTxt.setText(bean.getMallName());
        // Each label is a fixed Chinese caption plus the bean value and a percent sign; for
        // example, a management collection rate of 98 gives "物管收缴率 98%".
        viewHolder.propertyCollectionRateTxt.setText("物管收缴率 " + bean.getManagementCollectionRate() + "%");
        viewHolder.rentCollectionRateTxt.setText("租金收缴率 " + bean.getRentCollectionRate() + "%");
        viewHolder.mangerOperRateTxt.setText("运营管理收缴率 " + bean.getOperateCollectionRate() + "%");
        viewHolder.marketProRateTxt.setText("营销推广收缴率 " + bean.getMarketingCollectionRate() + "%");
        viewHolder.decorFundRateTxt.setText("装修基金收缴率 " + bean.getDecorateCollectionRate() + "%");
        viewHolder.leaseRateTxt.setText("出租率 " + bean.getRentRate() + "%");
        // Arrears use the ten-thousand-yuan unit instead of a percent, so 12.5 reads "欠费 12.5万元".
        viewHolder.propertyArrearsTxt.setText("欠费 " + bean.getArrearsFee() + "万元");
        return convertView;
    }

    static class ViewHolder {
        ImageView landmarkImg;
        TextView buildNameTxt;
        TextView leaseRateTxt;
        TextView rentCollectionRateTxt;
        TextView propertyCollectionRateTxt;
        TextView mangerOperRateTxt;
        TextView marketProRateTxt;
        TextView decorFundRateTxt;
        TextView propertyArrearsTxt;

        public ViewHolder(View convertView) {
            landmarkImg = (ImageView) convertView.findViewById(R.id.landmarkImg);
            buildNameTxt = (TextView) convertView.findViewById(R.id.buildNameTxt);
            leaseRateTxt = (TextView) convertView.findViewById(R.id.leaseRateTxt);
            rentCollectionRateTxt = (TextView) convertView.findViewById(R.id.rentCollectionRateTxt);
            propertyCollectionRateTxt = (TextView) convertView.findViewById(R.id.propertyCollectionRateTxt);
            mangerOperRateTxt = (TextView) convertView.findViewById(R.id.mangerOperRateTxt);
            marketProRateTxt = (TextView) convertView.findViewById(R.id.marketProRateTxt);
            decorFundRateTxt = (TextView) convertView.findViewById(R.id.decorFundRateTxt);
            propertyArrearsTxt = (TextView) convertView.findViewById(R.id.propertyArrearsTxt);
            convertView.setTag(this);
        }
    }

}
