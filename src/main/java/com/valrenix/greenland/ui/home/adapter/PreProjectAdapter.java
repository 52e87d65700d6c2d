/*
 * Lists projects still in preparation from OpenBuildingResp's second project list; each card shows
 * a picture, the mall name, the opening date and the leasing progress. Besides setmDataList, the
 * caller can fold the list to its first three items with setShowAllItem(false) and read the
 * current state back through getIsShowAllItem. Both setters request a redraw, and getCount applies
 * the limit, so getView is only asked for positions below three while the list is folded.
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

public class PreProjectAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenBuildingResp.DataBean.Project2DataBean> mDataList = new ArrayList<>();
    private DisplayImageOptions options;
    //默认显示全部
    private boolean isShowAllItem = true;

    public PreProjectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        options = ImageUtils.getDisplayImageOptions(R.mipmap.default_load_icon);
    }

    public void setmDataList(List<OpenBuildingResp.DataBean.Project2DataBean> list) {
        mDataList.clear();
        // The list is copied and the fold state is kept, so new data stays folded if it was folded
        // before.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowAllItem(boolean showAllItem) {
        isShowAllItem = showAllItem;
        // The redraw makes the widget call getCount again, which is where the fold takes effect.
        notifyDataSetChanged();
    }

    public boolean getIsShowAllItem() {
        return isShowAllItem;
    }

    @Override
    public int getCount() {
       // When folded, the count is the smaller of 3 and the list size, so five items give 3 and
       // two items give 2; when unfolded it is the full size.
       return mDataList==null?0:(isShowAllItem?mDataList.size():Math.min(3, mDataList.size()));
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.view_shopcenter_choubei_item_layout, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OpenBuildingResp.DataBean.Project2DataBean bean = mDataList.get(position);
        // Uses the same image path as the opened-project cards: SERVER_URL, a slash and the bean's
        // relative path, loaded by Picasso with the default icon as placeholder and error image
        // and cropped to a square.
        Picasso.with(mContext)
                .load(SeverConstants.SERVER_URL + "/" + bean.getProjectImgUrl())
                .placeholder(R.mipmap.default_load_icon)
                .error(R.mipmap.default_load_icon)
                .resize(CommonUtils.px(mContext, 250), CommonUtils.px(mContext, 250))
                .centerCrop().into(viewHolder.marketImg);
        viewHolder.shortNameTxt.setText(bean.getMallName());
        // The date is shown as the bean returns it, after the fixed caption; the progress value is
        // the bean's rent rate with a percent sign.
        viewHolder.kyDateTxt.setText("开业时间 " + bean.getOpenDate());
        viewHolder.investmentProgressTxt.setText("招商进度 " + bean.getRentRate() + "%");
        return convertView;
    }

    static class ViewHolder {
        ImageView marketImg;
        TextView shortNameTxt;
        TextView kyDateTxt;
        TextView investmentProgressTxt;
        ImageView formatDropImg;
        ImageView rentPackageImg;

        public ViewHolder(View convertView) {
            marketImg = (ImageView) convertView.findViewById(R.id.marketImg);
            shortNameTxt = (TextView) convertView.findViewById(R.id.shortNameTxt);
            kyDateTxt = (TextView) convertView.findViewById(R.id.kyDateTxt);
            investmentProgressTxt = (TextView) convertView.findViewById(R.id.investmentProgressTxt);
            formatDropImg = (ImageView) convertView.findViewById(R.id.formatDropImg);
            rentPackageImg = (ImageView) convertView.findViewById(R.id.rentPackageImg);
            convertView.setTag(this);
        }
    }

}
