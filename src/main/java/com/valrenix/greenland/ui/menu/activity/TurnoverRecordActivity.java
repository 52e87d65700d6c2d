/*
 * Shows one mall's per-contract turnover rows for a single date, with building, floor, status,
 * date and keyword filters, and a popup for entering a row's amount. onCreate reads the mall id
 * and name, sets the date to today and asks for the building and floor tree. When that tree
 * arrives, the filters are enabled and the first list page is requested. Every list request is
 * built by getDataList from shared fields (bisFloorId, status, queryDate, page, isRefresh,
 * selectName), so each caller sets isRefresh and page first. ReqCall receives all results: a
 * refresh replaces the rows and a load-more appends them.
 */
package com.valrenix.greenland.ui.menu.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrenix.apprepushlibrary.MySwipeRecyclerView.SwipeRecyclerView;
import com.valrenix.apprepushlibrary.PullToLoad.OnLoadListener;
import com.valrenix.apprepushlibrary.PullToRefresh.OnRefreshListener;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.menu.adapter.AllBuilddingAdapter;
import com.valrenix.greenland.ui.menu.adapter.AllFloorAdapter;
import com.valrenix.greenland.ui.menu.adapter.TurnoverListAdapter;
import com.valrenix.greenland.ui.menu.beans.BuildingFloorResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverListResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverRecordResq;
import com.valrenix.greenland.ui.menu.callback.TurnoverRecordCallBack;
import com.valrenix.greenland.ui.menu.logic.TurnoverRecordLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.StringUtils;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;
import com.valrenix.okhttplib.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TurnoverRecordActivity extends BaseActivity implements View.OnClickListener {
    private TurnoverRecordLogic mLogic;
    private ImageView mIvLeft;
    private ImageView mIvCalendar;
    private EditText mSearch;
    private TextView mTvSearch;
    private TextView mTvALLBuildding;
    private RecyclerView mRvAllBuildding;
    private TextView mTvAllFloor;
    private RecyclerView mRvAllFloor;
    private RadioGroup mRgStatus;
    private TextView mTvTime;
    private SwipeRecyclerView mSrvList;
    private AllBuilddingAdapter mAllBuilddingAdapter;
    private AllFloorAdapter mAllFloorAdapter;
    private TurnoverListAdapter mListAdapter;
    /**
     * Backing lists owned by the two filter adapters. Their contents are replaced in place, never
     * the list objects, so the adapters always see the current data.
     */
    private List<BuildingFloorResq.DataBean.BuildingListBean> allBuildingList = new ArrayList<>();
    private List<BuildingFloorResq.DataBean.BuildingListBean.FloorListBean> allFloorList = new ArrayList<>();
    /**
     * An empty value means no floor filter. A floor tap sets it, and the "all floor" label or a
     * new building tree clears it.
     */
    private String bisFloorId = "";
    private String bisProjectId = "";
    /**
     * Formatted by DateFormatUtils.getYearMonthDate. It is sent as yearMonthDay for list queries
     * and as dayData when saving an amount, so saves apply to the date currently shown.
     */
    private String queryDate = "";
    private String projectName = "";
    /**
     * Rows shown by mListAdapter. A refresh clears them and a load-more appends to them.
     */
    private List<TurnoverListResq.DataBean.SaleListBean> mListData = new ArrayList<>();
    /**
     * True means the next list response replaces the rows, the search box is reread, and a failed
     * load keeps page unchanged. False means append, reuse the stored keyword, and step page back
     * on failure.
     */
    private boolean isRefresh = false;
    private int page = 1;
    private int totalPage = 0;
    /**
     * Empty for all rows, "1" or "0" from the two other radio buttons.
     */
    private String status = "";
    /**
     * The keyword sent with each list request. It is read from the search box only on refresh, so
     * later pages keep the same keyword.
     */
    private String selectName = "";
    private PopupWindow popupWindow;
    /**
     * The row index and amount from the last confirmed popup. The save-success callback uses them
     * to patch that row locally.
     */
    private int recordPosition;
    private String recordMoney;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_turnover_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToolBar(View.GONE);
        // A missing extra gives -1, which is sent as the string "-1".
        bisProjectId = String.valueOf(getIntent().getIntExtra("mall_id", -1));
        projectName = getIntent().getStringExtra("mall_name");
        queryDate = DateFormatUtils.getYearMonthDate(new Date(System.currentTimeMillis()));
        // The single ReqCall instance receives the results of the building-floor, list and save
        // requests.
        mLogic = new TurnoverRecordLogic(this, new ReqCall());
        initView();
        initEvent();
        getBuilddingFloor();
        resetTimePicker(true);
    }

    private void initView() {
        mIvLeft = (ImageView) findViewById(R.id.iv_left);

        mIvCalendar = (ImageView) findViewById(R.id.iv_calendar);
        mSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_right);

        mTvALLBuildding = (TextView) findViewById(R.id.tv_all_buildding);
        // Both "all" labels stay disabled until getBuidlingFloorSuccess enables them, so they
        // cannot be tapped before the tree exists.
        mTvALLBuildding.setEnabled(false);
        mRvAllBuildding = (RecyclerView) findViewById(R.id.rv_all_building);
        LinearLayoutManager builddingManager = new LinearLayoutManager(this);
        builddingManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAllBuildding.setLayoutManager(builddingManager);

        mTvAllFloor = (TextView) findViewById(R.id.tv_all_floor);
        mTvAllFloor.setEnabled(false);
        mRvAllFloor = (RecyclerView) findViewById(R.id.rv_all_floor);
        LinearLayoutManager floorManager = new LinearLayoutManager(this);
        floorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAllFloor.setLayoutManager(floorManager);

        mRgStatus = (RadioGroup) findViewById(R.id.rg_status);

        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTime.setText(queryDate);

        mSrvList = (SwipeRecyclerView) findViewById(R.id.sv_list);
        mSrvList.setRefreshEnable(false);

        mAllFloorAdapter = new AllFloorAdapter(this, allFloorList, new AllFloorAdapter.FloorClickBack() {
            @Override
            public void tvClick(int position) {
                // Tapping the floor that is already selected does nothing, which avoids a
                // duplicate request.
                if (!allFloorList.get(position).isFloorSeleted()) {
                    mTvAllFloor.setTextColor(getResources().getColor(R.color.txt_color_2));
                    // Single selection: every flag is cleared, then only the tapped floor is set.
                    // The "all floor" label loses its highlight colour.
                    setAllFloorUnSeleted();
                    allFloorList.get(position).setFloorSeleted(true);
                    mAllFloorAdapter.notifyDataSetChanged();
                    bisFloorId = allFloorList.get(position).getFloorId();
                    isRefresh = true;
                    page = 1;
                    showLoadingDialog("");
                    getDataList();
                }
            }
        });
        mRvAllFloor.setAdapter(mAllFloorAdapter);

        mAllBuilddingAdapter = new AllBuilddingAdapter(this, allBuildingList, new AllBuilddingAdapter.ClickBack() {
            @Override
            public void tvClick(int position) {
                // Choosing a building only swaps the floor options and sends no request.
                // bisFloorId keeps its previous value until a floor or "all floor" is tapped.
                if (!allBuildingList.get(position).isBuildingSaelected()) {
                    mTvALLBuildding.setTextColor(getResources().getColor(R.color.txt_color_2));
                    setAllBuilddingUnSeleted();
                    allBuildingList.get(position).setBuildingSaelected(true);
                    mAllBuilddingAdapter.notifyDataSetChanged();
                    allFloorList.clear();
                    allFloorList.addAll(allBuildingList.get(position).getFloorList());
                    mAllFloorAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvAllBuildding.setAdapter(mAllBuilddingAdapter);

        mListAdapter = new TurnoverListAdapter(this, mListData, new TurnoverListAdapter.ClickBack() {
            @Override
            public void click(int position) {
                // The position is saved because the save callback runs later and needs to know
                // which row to update.
                recordPosition = position;
                showPopupWindow(mSrvList, recordPosition);
            }
        });
        mSrvList.setAdapter(mListAdapter);
    }

    private void initEvent() {
        mIvLeft.setOnClickListener(this);
        mIvCalendar.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTvALLBuildding.setOnClickListener(this);
        mTvAllFloor.setOnClickListener(this);
        mSrvList.getRecyclerView().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // The reload runs one second after the pull gesture starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        page = 1;
                        getDataList();
                    }
                }, 1000);
            }
        });
        mSrvList.getRecyclerView().setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int firstPosition) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = false;
                        // Optimistic next page. updateListView overwrites page with the value the
                        // server returns, and a failure steps it back.
                        page++;
                        getDataList();
                    }
                }, 1000);
            }
        });
        mRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id not listed here leaves status as it was, but the list is still reloaded.
                switch (checkedId) {
                    case R.id.rb_all_status:
                        status = "";
                        break;
                    case R.id.rb_writed:
                        status = "1";
                        break;
                    case R.id.rb_unwrited:
                        status = "0";
                        break;
                }
                // Any status change restarts from page 1 and replaces the rows.
                isRefresh = true;
                page = 1;
                getDataList();
            }
        });
    }

    private void getBuilddingFloor() {
        HashMap<String, String> reqParams = new HashMap<>();
        // The user id saved at login goes with every request. This call fixes queryType at "14"
        // and getDataList uses "15".
        reqParams.put("uiid", new SharePref(mContext).getStringValue("login_user_id"));
        reqParams.put("bisProjectId", bisProjectId);
        reqParams.put("queryType", "14");
        String data = GsonHelp.objectToJsonString(reqParams);
        mLogic.getBuildingFloor("/enrolment_web/appCifi/report/getFloorCenter.htm?data=" + data);
    }

    private void getDataList() {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("uiid", new SharePref(mContext).getStringValue("login_user_id"));
        reqParams.put("userName", new SharePref(mContext).getStringValue("login_user_name"));
        reqParams.put("bisProjectId", bisProjectId);
        reqParams.put("bisFloorId", bisFloorId);
        reqParams.put("queryType", "15");
        reqParams.put("yearMonthDay", queryDate);
        reqParams.put("page", "" + page);
        reqParams.put("status", status);
        try {
            // On load-more the stored keyword is reused, because the box was cleared after the
            // previous request. The keyword is URL-encoded as UTF-8 before JSON serialisation, so
            // "a b" is sent as "a+b".
            if (isRefresh) selectName = mSearch.getText().toString();
            reqParams.put("selectName", URLEncoder.encode(selectName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String data = GsonHelp.objectToJsonString(reqParams);
        // The search box is cleared once the request is built. The keyword therefore applies to
        // this list and its later pages, while refreshes and filter changes go out without it.
        mSearch.setText("");
        mLogic.getTurnoverList("/enrolment_web/appCifi/report/getListCenter.htm?data=" + data);
    }

    /**
     * Saves one turnover amount for the given contract row, for the queryDate shown by the list.
     */
    private void sendYingYeEQuest(TurnoverListResq.DataBean.SaleListBean bean, String money) {
        // The loading dialog stays up until getTurnoverRecoreSuccess or getTurnoverRecordFail
        // dismisses it.
        showLoadingDialog("");
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("uid", new SharePref(mContext).getStringValue("login_user_id"));
        reqParams.put("userName", new SharePref(mContext).getStringValue("login_user_name"));
        // Numeric ids from the row are turned into strings with "" + value, because every
        // parameter is a String.
        reqParams.put("id", "" + bean.getBisContId());
        reqParams.put("mallId", bisProjectId);
        reqParams.put("contNo", bean.getBisContNo());
        reqParams.put("storeNos", "" + bean.getBisShopId());
        reqParams.put("dayData", queryDate);
        reqParams.put("money", money);
        String data = GsonHelp.objectToJsonString(reqParams);
        mLogic.getTurnoverRecord("/finance_web/income/saveIncomeListByApp.htm?data=" + data);
    }

    class ReqCall extends TurnoverRecordCallBack {
        @Override
        public void onSysError(String msg) {
            dismissLoadingDialog();
            // Ends whichever pull indicator is active. After a failed load-more, page goes back to
            // the last page that loaded: for example, 2 becomes 3 optimistically and then returns
            // to 2.
            mSrvList.getRecyclerView().pullComplete(isRefresh);
            if (!isRefresh) page--;
        }

        @Override
        public void getBuidlingFloorSuccess(BuildingFloorResq resp) {
            super.getBuidlingFloorSuccess(resp);
            dismissLoadingDialog();
            mTvALLBuildding.setTextColor(getResources().getColor(R.color.general_red));
            mTvAllFloor.setTextColor(getResources().getColor(R.color.general_red));
            mRgStatus.check(R.id.rb_all_status);
            mTvALLBuildding.setEnabled(true);
            mTvAllFloor.setEnabled(true);
            // The buildings are appended without clearing, so the list grows on each call.
            // onCreate makes this request only once.
            allBuildingList.addAll(resp.getData().getBuildingList());
            mAllBuilddingAdapter.notifyDataSetChanged();

            // The first list load uses page 1, no floor filter and the status just checked.
            isRefresh = true;
            page = 1;
            bisFloorId = "";
            getDataList();
        }

        @Override
        public void getBuildingFloorFailed(String msg) {
            super.getBuildingFloorFailed(msg);
            dismissLoadingDialog();
            showShortToast(msg);
        }

        @Override
        public void getTurnoverListSuccess(TurnoverListResq resq) {
            super.getTurnoverListSuccess(resq);
            dismissLoadingDialog();
            // pullComplete is told whether a refresh or a load-more finished, so it can end the
            // matching indicator.
            mSrvList.getRecyclerView().pullComplete(isRefresh);
            updateListView(resq);
        }

        @Override
        public void getTurnoverListFail(String msg) {
            super.getTurnoverListFail(msg);
            dismissLoadingDialog();
            mSrvList.getRecyclerView().pullComplete(isRefresh);
            if (!isRefresh) page--;
            showShortToast(msg);
        }

        @Override
        public void getTurnoverRecoreSuccess(TurnoverRecordResq resq) {
            super.getTurnoverRecoreSuccess(resq);
            dismissLoadingDialog();
            showShortToast("营业额录入成功");
            // The row is updated in place with the amount kept at confirm time, without reloading
            // the list.
            mListData.get(recordPosition).setSale(recordMoney);
            mListAdapter.notifyDataSetChanged();
        }

        @Override
        public void getTurnoverRecordFail(String msg) {
            super.getTurnoverRecordFail(msg);
            dismissLoadingDialog();
            showShortToast(msg);
        }
    }

    private void updateListView(TurnoverListResq resq) {
        // This is the only place that drops old rows. A load-more response is appended after the
        // existing rows.
        if (isRefresh) {
            mListData.clear();
        }
        totalPage = resq.getData().getTotalPage();
        // The server's page replaces the local counter. For example, page 3 with totalPage 3 sets
        // noMore, and page 1 with totalPage 4 allows more loading.
        page = resq.getData().getPage();
        mListData.addAll(resq.getData().getSaleList());
        if (page >= totalPage) {
            mSrvList.getRecyclerView().setNoMore(true);
        } else {
            mSrvList.getRecyclerView().setNoMore(false);
        }
        // An empty result shows the no-data view and hides the load footer, so no further
        // load-more can start from an empty list.
        if (mListData.size() == 0) {
            mSrvList.setNoDataViewVisible(true);
            mSrvList.getRecyclerView().setLoadViewVisible(false);
        } else {
            mSrvList.setNoDataViewVisible(false);
            mSrvList.getRecyclerView().setLoadViewVisible(true);
        }
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_buildding:
                // "All building" clears the building selection and empties the floor options. It
                // does not change bisFloorId and sends no request.
                mTvALLBuildding.setTextColor(getResources().getColor(R.color.general_red));
                setAllBuilddingUnSeleted();
                mAllBuilddingAdapter.notifyDataSetChanged();
                allFloorList.clear();
                mAllFloorAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_all_floor:
                mTvAllFloor.setTextColor(getResources().getColor(R.color.general_red));
                setAllFloorUnSeleted();
                mAllFloorAdapter.notifyDataSetChanged();
                // Clearing the floor filter reloads from page 1 across all floors.
                bisFloorId = "";
                isRefresh = true;
                page = 1;
                showLoadingDialog("");
                getDataList();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // An empty keyword is rejected here. getDataList then reads the box, because
                // isRefresh is set to true.
                if (StringUtils.isEmpty(mSearch.getText().toString())) {
                    showShortToast("请输入搜索关键字");
                } else {
                    showLoadingDialog("");
                    isRefresh = true;
                    page = 1;
                    getDataList();
                }
                break;
            case R.id.iv_calendar:
                showTimeDialog(true, new TimeSelectCallBack() {
                    @Override
                    public void retuenSelectDate(Date data) {
                        // The picked date becomes the new queryDate for both listing and saving,
                        // and the list restarts at page 1.
                        queryDate = DateFormatUtils.getYearMonthDate(data);
                        mTvTime.setText(queryDate);
                        isRefresh = true;
                        page = 1;
                        getDataList();
                    }
                });
                break;
        }
    }

    private void setAllBuilddingUnSeleted() {
        // Clears every building flag before one is set, so at most one building is marked
        // selected.
        if (allBuildingList != null) {
            for (int i = 0; i < allBuildingList.size(); i++) {
                allBuildingList.get(i).setBuildingSaelected(false);
            }
        }
    }

    /**
     * The same single-selection reset for the floors currently on show.
     */
    private void setAllFloorUnSeleted() {
        if (allFloorList != null) {
            for (int i = 0; i < allFloorList.size(); i++) {
                allFloorList.get(i).setFloorSeleted(false);
            }
        }
    }

    private void showPopupWindow(View parent, final int position) {
        // A new popup is inflated on each row tap and is not reused.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_turnover_layout, null, false);
        popupWindow = new PopupWindow(view);
        // Called with 0.2f here and with 1.0f in the dismiss listener, so each way of closing the
        // popup restores it.
        CommonUtils.setWindow(this, 0.2f);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animshow));
        TextView tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
        TextView tv_brand = (TextView) view.findViewById(R.id.tv_brand);
        TextView tv_store = (TextView) view.findViewById(R.id.tv_store);
        TextView tv_hetong_no = (TextView) view.findViewById(R.id.tv_hetong_no);
        TextView tv_unit_no = (TextView) view.findViewById(R.id.tv_unit_no);
        TextView tv_squre = (TextView) view.findViewById(R.id.tv_squre);
        final EditText et_yingyee = (EditText) view.findViewById(R.id.et_yingyee);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The row bean is captured when the popup opens, and confirming saves that bean even if
        // the list reloads in the meantime.
        final TurnoverListResq.DataBean.SaleListBean bean = mListData.get(position);
        tv_project_name.setText(projectName);
        tv_brand.setText(bean.getBisShopName());
        tv_store.setText(bean.getBisCompanyName());
        tv_hetong_no.setText(bean.getBisContNo());
        tv_unit_no.setText(bean.getBisStoreNos());
        tv_squre.setText(bean.getRentSqure() + "㎡");
        // The field is prefilled only when the row has a real amount, not when it is empty or
        // equals the fixed marker string.
        if (!StringUtils.isEmpty(bean.getSale()) && !bean.getSale().equals("未填")) {
            et_yingyee.setText(bean.getSale());
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with INPUT_METHOD_NEEDED lets the amount field take the soft keyboard.
        // ADJUST_RESIZE keeps the field visible while the keyboard is up.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Touches outside the popup do not close it, so it is closed only by its buttons or by the
        // system.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount keeps the popup open. Only emptiness is checked, so the text is
                // sent exactly as typed.
                if (StringUtil.isEmpty(et_yingyee.getText().toString())) {
                    showShortToast("请输入营业额数据");
                } else {
                    // The popup is dismissed before the request starts, which triggers the dismiss
                    // listener. recordMoney is stored for the success callback.
                    popupWindow.dismiss();
                    popupWindow = null;
                    recordMoney = et_yingyee.getText().toString();
                    sendYingYeEQuest(bean, recordMoney);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without saving. The keyboard is also hidden again through the
                // dismiss listener.
                popupWindow.dismiss();
                popupWindow = null;
                CommonUtils.hideSoft(TurnoverRecordActivity.this);
            }
        });
        // Runs on every dismissal, whether from confirm, cancel or the system. It restores the
        // window value and hides the keyboard.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindow(TurnoverRecordActivity.this, 1.0f);
                CommonUtils.hideSoft(TurnoverRecordActivity.this);
            }
        });
    }
}
