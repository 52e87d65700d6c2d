/*
 * Shows a list of malls with arrears and, when a row is tapped, a centered popup with that mall's
 * arrears figures. onCreate builds the list and adapter, then sends one request through HomeLogic.
 * Its callback copies the returned rows into mAllListData and hands that list to the adapter. A
 * row tap reads mAllListData at the tapped position. While the popup is visible,
 * dispatchTouchEvent drops every touch sent to the activity.
 */
package com.valrenix.greenland.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.ArrarageDetailAdapter;
import com.valrenix.greenland.ui.home.beans.ArrarageDetailResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各个商场的欠费详情  包括所有欠费的明细
 */

public class ArrarageDetailActivity extends BaseActivity {

    private ListView mLvAllArrarageProject;
    private ArrarageDetailAdapter mAdapter;

    /**
     * Backs both the adapter and item clicks; each successful load clears it and refills it in
     * full.
     */
    private List<ArrarageDetailResp.DataBean.ArrearageListBean> mAllListData = new ArrayList<>();

    /**
     * Set each time a popup is built and reset to null by its two buttons. dispatchTouchEvent also
     * checks isShowing, so a dismissed but non-null popup blocks nothing.
     */
    private PopupWindow popupWindow;

    private HomeLogic mLogic;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_arrarage_detail;
    }

    /**
     * initView must run before initData so that mAdapter exists when the response callback calls
     * setmDataList on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleTxt("欠费列表");
        setLeftImgBg(R.mipmap.back_white);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mLvAllArrarageProject = (ListView) findViewById(R.id.lv_all_arrarage_project);
        mLvAllArrarageProject.setDividerHeight(0);

        mAdapter = new ArrarageDetailAdapter(this);
        mLvAllArrarageProject.setAdapter(mAdapter);
    }

    /**
     * Every callback path (system error, success, failure) dismisses the loading dialog, so any
     * outcome closes it.
     */
    private void initData() {
        showLoadingDialog("");
        mLogic = new HomeLogic(ArrarageDetailActivity.this, new HomePagerCallBack() {

            @Override
            public void onSysError(String msg) {
                dismissLoadingDialog();
                showShortToast(msg);
            }

            @Override
            public void getArrarageDataSuccess(ArrarageDetailResp resp) {
                super.getArrarageDataSuccess(resp);
                dismissLoadingDialog();
                // A success with a null list only closes the dialog and keeps the rows already
                // shown; getData() is read without a check, so the response must carry a data
                // object.
                if (resp.getData().getArrearageList()!=null){
                    mAllListData.clear();
                    mAllListData.addAll(resp.getData().getArrearageList());
                    mAdapter.setmDataList(mAllListData);
                }
            }

            @Override
            public void getArrarageDataFail(String msg) {
                super.getArrarageDataFail(msg);
                dismissLoadingDialog();
                showShortToast(msg);
            }
        });

        // No filters are sent: the empty map is serialized to JSON and appended as the data query
        // parameter.
        Map<String, String> param = new HashMap<>();
        String dataParam = GsonHelp.objectToJsonString(param);

        mLogic.getArrarageDetailData("/enrolment_web/appCifi/report/all/arrarageMoney.htm?data=" + dataParam);
    }

    private void initEvent() {
        // position indexes mAllListData directly, so this relies on the adapter showing that list
        // in the same order.
        mLvAllArrarageProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrarageDetailResp.DataBean.ArrearageListBean bean = mAllListData.get(position);
                showPopupWindow(parent, bean);
            }
        });
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    /**
     * Builds a fresh popup on every call, fills its six text views from the bean, and dims the
     * activity before showing the popup centered over parent.
     */
    private void showPopupWindow(View parent, ArrarageDetailResp.DataBean.ArrearageListBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_arrarage_layout, null, false);
        popupWindow = new PopupWindow(view);
        // The 0.2f passed here is undone by the dismiss listener, which passes 1f.
        CommonUtils.setWindow(this, 0.2f);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animshow));

        TextView tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        TextView tv_arrarage_all = (TextView) view.findViewById(R.id.pop_tv_arrarage_all);
        TextView tv_arrarage1 = (TextView) view.findViewById(R.id.pop_tv_arrarage1);
        TextView tv_arrarage2 = (TextView) view.findViewById(R.id.pop_tv_arrarage2);
        TextView tv_arrarage3 = (TextView) view.findViewById(R.id.pop_tv_arrarage3);
        TextView tv_arrarage4 = (TextView) view.findViewById(R.id.pop_tv_arrarage4);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);

        tv_project_name.setText(bean.getMallName());
        tv_arrarage_all.setText(bean.getArrearageTotal());
        tv_arrarage1.setText(bean.getElseDay());
        tv_arrarage2.setText(bean.getArrearage30Day());
        tv_arrarage3.setText(bean.getArrearage30To60Day());
        tv_arrarage4.setText(bean.getArrearage60Day());

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key events still reach the activity. Touches on the popup still work
        // because it is a separate window that the activity's dispatchTouchEvent does not handle.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置输入法模式：INPUT_METHOD_NEEDED  需要时显示输入法。
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  窗口会被调整大小，从而保证软键盘显示空间。
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置 popupWindow 弹出窗体的位置
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // Passes the mall's id and name to the detail screen, then closes the popup so that going
        // back returns to the plain list.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到该商场的欠款详情
                Intent intent = new Intent(ArrarageDetailActivity.this, ProjectArrarageDetailActivity.class);
                intent.putExtra("mall_id", bean.getMallId());
                intent.putExtra("mall_name", bean.getMallName());
                startActivity(intent);
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        // Runs on every dismissal, including the one in onDestroy, so the 1f restore does not
        // depend on which path closed the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindow(ArrarageDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Returning false without calling super keeps touches from reaching the list while the popup
     * is visible, so a second popup cannot be stacked over the first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != popupWindow && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The popup isn't focusable, so Back finishes the screen under it: it closes with it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
