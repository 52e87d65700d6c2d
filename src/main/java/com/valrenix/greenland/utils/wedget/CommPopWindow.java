/*
 * A dropdown popup that lists strings; tapping one reports the string and its index to a listener,
 * then closes the popup. The constructor inflates the list layout, sets the width and height, and
 * fills the list through initView. showPop opens the popup or closes it if it is already showing,
 * and dims the host activity to half alpha when it opens. The dismiss listener restores full alpha
 * whichever way the popup closes. setOnItemClickListener must be called before any item is tapped,
 * because the click handler calls the listener directly.
 */
package com.valrenix.greenland.utils.wedget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrenix.greenland.R;
import com.valrenix.greenland.utils.CommonUtils;

public class CommPopWindow extends PopupWindow {
    private CommPopWindow.OnItemClickListener onItemClickListener;
    private Context mContext;
    private View contentView;

    /**
     * width is in dp and is converted to pixels. The host activity is dimmed when the popup is
     * shown.
     */
    public CommPopWindow(final String[] arrayStr, Activity mConetxt, int width) {
        this.mContext = mConetxt;
        contentView = LayoutInflater.from(mConetxt).inflate(R.layout.popupwindow_yetai_layout, null);
        this.setContentView(contentView);
        this.setWidth(CommonUtils.px(mConetxt, width));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A colour of 0 gives a fully transparent background, so only the inflated layout shows.
        this.setBackgroundDrawable(new ColorDrawable(0));
        initView(contentView, arrayStr, mConetxt);
    }


    private void initView(View v, final String[] arrayStr, Activity mConetxt) {
        final ListView lv_brand = (ListView) v.findViewById(R.id.lv_yetai);
        lv_brand.setDividerHeight(0);
        CommPopAdapter mBrandAdapter = new CommPopAdapter(mConetxt, arrayStr);
        lv_brand.setAdapter(mBrandAdapter);
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes arrayStr directly, so the adapter built from the same array
                // must show it in the same order.
                onItemClickListener.onItemClick(arrayStr[position], position);
                dismiss();
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brightness comes back whether the popup closed by an item tap, an outside touch
                // or showPop's toggle.
                setWindow(1f);
                dismiss();
            }
        });
    }

    /**
     * @param v       点击view
     * @param mConetxt 上下文
     * @param toX     移动x轴 dp
     * @param toY     移动y轴 dp
     */
    public void showPop(View v, Context mConetxt, int toX, int toY) {
        if (!this.isShowing()) {
            setWindow(0.5f);
            // The offsets are converted to pixels and then negated, so positive toX and toY move
            // the popup left and up from the anchor; if px(10) gives 30, toX=10 shifts it 30
            // pixels left.
            this.showAsDropDown(v, -1 * CommonUtils.px(mConetxt, toX), -1 * CommonUtils.px(mConetxt, toY));
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置窗口的相关属性
     * 控制背景亮度
     *
     * @param alpha 透明度
     */
    protected void setWindow(float alpha) {
        // The cast holds because the constructor takes only an Activity, and the alpha applies to
        // that activity's whole window.
        WindowManager.LayoutParams wl = ((Activity) mContext).getWindow().getAttributes();
        wl.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(wl);
    }

    public void setOnItemClickListener(CommPopWindow.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }
}
