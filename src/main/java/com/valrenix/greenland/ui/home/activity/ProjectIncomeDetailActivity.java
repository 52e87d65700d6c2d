/*
 * Shows a paged list of income records for one mall, 15 rows per request, with a detail popup for
 * each row. onCreate reads the mall id, income type and name from the intent. It wires the list
 * and its listeners, creates HomeLogic with a callback, shows a loading dialog and requests page
 * 1. getDataList sends page and isRefresh to the server, and the callback passes the reply to
 * updateView. updateView merges the reply into mAllListData, which the adapter shares. Tapping a
 * row opens a centered popup, and dispatchTouchEvent blocks touches to the screen while it is
 * showing.
 */
package com.valrenix.greenland.ui.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.HeaderAndFooter.OnItemClickListener;
import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.apprepushlibrary.PullToLoad.OnLoadListener;
import com.valrenix.apprepushlibrary.PullToRefresh.OnRefreshListener;
import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.ProjectIncomeListAdapter;
import com.valrenix.greenland.ui.home.beans.ProjectIncomeListResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectIncomeDetailActivity extends BaseActivity {

    /**
     * Shared with the adapter; it is mutated in place and then notifyDataSetChanged is called,
     * never replaced.
     */
    private List<ProjectIncomeListResp.DataBean.DataListBean> mAllListData = new ArrayList<>();
    private ProjectIncomeListAdapter mAdapter;
    /**
     * Tells updateView to clear the list first, and tells the error paths whether to roll page
     * back.
     */
    private boolean isRefresh = false;
    /**
     * Page to request next; the server's curPageIndex overwrites it after each success.
     */
    private int page = 1;
    private int totalPage = 0;
    private String mallId = "";
    private String type = "";
    private String mallName = "";

    private SwipeRecyclerView mSwipeRecyclerView;

    private HomeLogic mLogicData;

    private PopupWindow popupWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_project_income_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftImgBg(R.mipmap.back_white);
        mallId = getIntent().getStringExtra("mall_id");
        type = getIntent().getStringExtra("income_type");
        mallName = getIntent().getStringExtra("mall_name");
        setTitleTxt(mallName);
        initView();
        initEvent();
        initLogic();
        showLoadingDialog("");
        getDataList();
    }


    private void initLogic() {
        // Every callback ends the pull state and the loading dialog, so the list can start a new
        // pull afterwards.
        mLogicData = new HomeLogic(this, new HomePagerCallBack() {
            @Override
            public void onSysError(String message) {
                dismissLoadingDialog();
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                // Undoes the load-more increment: if loading page 3 fails, page returns to 2, so
                // the next pull asks for 3 again.
                if (!isRefresh) page--;
                showShortToast(message);
            }

            @Override
            public void getProjectOIncomeDataSuccess(ProjectIncomeListResp resp) {
                super.getProjectOIncomeDataSuccess(resp);
                dismissLoadingDialog();
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                updateView(resp);
            }

            @Override
            public void getProjectOIncomeDataFail(String msg) {
                super.getProjectOIncomeDataFail(msg);
                dismissLoadingDialog();
                mSwipeRecyclerView.getRecyclerView().pullComplete(isRefresh);
                // Same rollback as in onSysError.
                if (!isRefresh) page--;
                showShortToast(msg);
            }
        });
    }

    private void initView() {
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.sv_project_income);
        // Pull-to-refresh is switched off here, so the refresh listener registered in initEvent
        // only runs if it is enabled elsewhere.
        mSwipeRecyclerView.setRefreshEnable(false);
        mAdapter = new ProjectIncomeListAdapter(this, mAllListData);
        mSwipeRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mSwipeRecyclerView.getRecyclerView().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Both pulls wait 1000 ms on a main-thread Handler before changing state and
                // requesting data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        // A refresh restarts at page 1; with isRefresh true, updateView clears the
                        // old rows.
                        page = 1;
                        getDataList();
                    }
                }, 1000);
            }
        });
        mSwipeRecyclerView.getRecyclerView().setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = false;
                        // On success the server's curPageIndex replaces this value; a failure
                        // steps it back.
                        page = page + 1;
                        getDataList();
                    }
                }, 1000);
            }
        });
        mSwipeRecyclerView.getRecyclerView().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes mAllListData directly, so it assumes the list's rows match that
                // list without header offsets.
                showPopupWindow(mSwipeRecyclerView, mAllListData.get(position));
            }
        });
    }

    private void getDataList(){
        // The parameters are turned into one JSON string and passed as the data query value of the
        // report path.
        HashMap<String,String> reqParams = new HashMap<>();
        reqParams.put("mallId",mallId);
        // Fixed page size of 15 rows per request.
        reqParams.put("pageLimit", "15");
        reqParams.put("curPageIndex", page+"");
        reqParams.put("type", type);
        String data = GsonHelp.objectToJsonString(reqParams);
        mLogicData.getProjectDetailData("/enrolment_web/appCifi/report/project/rentMoneyInfo.htm"+"?data="+data);
    }

    /**
     * On the first load isRefresh is still false, so rows are appended to the empty list.
     */
    private void updateView(ProjectIncomeListResp resp) {
        mSwipeRecyclerView.setVisibility(View.VISIBLE);
        if (isRefresh) {
            mAllListData.clear();
        }
        totalPage = resp.getData().getPages();
        // Taken from the reply rather than the local counter, so both paging paths agree with the
        // server.
        page = resp.getData().getCurPageIndex();
        mAllListData.addAll(resp.getData().getDataList());
        // Example: pages = 3 and curPageIndex = 3 turns load-more off. pages = 0 on an empty
        // result also turns it off.
        if (page >= totalPage) {
            mSwipeRecyclerView.getRecyclerView().setNoMore(true);
        } else {
            mSwipeRecyclerView.getRecyclerView().setNoMore(false);
        }
        // An empty result, including a refresh that returns nothing, shows the no-data view and
        // hides the load footer.
        if (mAllListData.size() == 0) {
            mSwipeRecyclerView.setNoDataViewVisible(true);
            mSwipeRecyclerView.getRecyclerView().setLoadViewVisible(false);
        } else {
            mSwipeRecyclerView.setNoDataViewVisible(false);
            mSwipeRecyclerView.getRecyclerView().setLoadViewVisible(true);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }


    private void showPopupWindow(View parent, ProjectIncomeListResp.DataBean.DataListBean bean){
        // A new popup is built on every tap, and the field keeps only the latest one.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.popwindow_project_income_layout, null, false);
        popupWindow = new PopupWindow(view);
        // Called with 0.2f here and 1.0f in the dismiss listener, so the two calls must stay
        // paired.
        CommonUtils.setWindow(this, 0.2f);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animshow));
        // 项目名称
        TextView tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        // 合同号
        TextView tv_hetong = (TextView) view.findViewById(R.id.pop_tv_hetong);
        // 商户名称
        TextView tv_seller_name = (TextView) view.findViewById(R.id.pop_tv_seller_name);
        // 拥有单位号
        TextView tv_unit_no = (TextView) view.findViewById(R.id.pop_tv_unit_no);
        // 拥有面积
        TextView tv_square = (TextView) view.findViewById(R.id.pop_tv_square);
        // 本月应收
        TextView tv_current_month = (TextView) view.findViewById(R.id.pop_tv_current_month);
        // 本年已收
        TextView tv_current_year = (TextView) view.findViewById(R.id.pop_tv_current_year);
        // 本月实收/应收
        TextView tv_current_month_rate = (TextView) view.findViewById(R.id.pop_tv_current_month_rate);
        // 本年实收/应收
        TextView tv_current_year_rate = (TextView) view.findViewById(R.id.pop_tv_current_year_rate);
        // 关闭
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);

        tv_project_name.setText(bean.getMallName());
        tv_hetong.setText(bean.getContNo());
        tv_seller_name.setText(bean.getCompanyName());
        tv_unit_no.setText(bean.getStoreNos());
        tv_square.setText(bean.getRentSquare());
        tv_current_month.setText(bean.getReceivableMonthMoney());
        tv_current_year.setText(bean.getReceivedMoney());
        // The rates are shown with a percent sign appended to the value as returned.
        tv_current_month_rate.setText(bean.getMonthRate() + "%");
        tv_current_year_rate.setText(bean.getYearRate() + "%");

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not focusable and ignores outside touches, so only its close text dismisses
        // it. The dismiss in onDestroy is the other way it closes.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // The popup background is set to an empty BitmapDrawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setInputMethodMode(
                PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling after dismiss lets dispatchTouchEvent pass touches again.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss path, including onDestroy, to undo the 0.2f call.
                CommonUtils.setWindow(ProjectIncomeDetailActivity.this, 1.0f);

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch to the activity's own window while the popup shows.
        // The popup has its own window, so its close text still works.
        if (popupWindow != null && popupWindow.isShowing()) {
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
