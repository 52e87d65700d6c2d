/*
 * Shows a project dashboard: header counts, income by period, arrears by age with a pie chart of
 * the three fee totals, and lists of open and preparing projects that open a detail screen when
 * tapped. Data is requested through AllProPressenter by initData, with the page type, a date
 * string, the user id and a flag for the app-update check. The public get...Success methods take
 * parsed response beans and fill the views, and getAppUpdateDataSuccess may show an update prompt.
 * dateStr, userId and buildType are shared by loading, the handler, the broadcast receiver and the
 * click handlers. onViewInitialized creates the presenter and binds the views before it requests
 * any data.
 */
package com.valrenix.greenland.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.valrenix.appupdatelib.AppUpdate;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseFragment;
import com.valrenix.greenland.ui.home.activity.ArrarageDetailActivity;
import com.valrenix.greenland.ui.home.activity.IncomeDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectDetailActivity;
import com.valrenix.greenland.ui.home.adapter.OpeningProjectAdapter;
import com.valrenix.greenland.ui.home.adapter.PreProjectAdapter;
import com.valrenix.greenland.ui.home.beans.AppUpResq;
import com.valrenix.greenland.ui.home.beans.ArrearsResp;
import com.valrenix.greenland.ui.home.beans.HomeHeaderResp;
import com.valrenix.greenland.ui.home.beans.IncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenBuildingResp;
import com.valrenix.greenland.ui.home.beans.OpeningProjectResp;
import com.valrenix.greenland.ui.home.pressenter.AllProPressenter;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.Constant;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.utils.PdmLog;
import com.valrenix.okhttplib.utils.StringUtil;
import com.valrenix.okhttplib.utils.view.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllProjectFragment extends BaseFragment implements View.OnClickListener{

    List<OpeningProjectResp.DataBean> mDataList = new ArrayList<>();

    private TextView mallCountTxt;
    private TextView allSquareTxt;
    private TextView storeAllNumTxt;
    private TextView kyRateTxt;

    private MyListView openingProjectListView;
    private OpeningProjectAdapter openingProjectAdapter;

    private MyListView preProjectListView;
    private PreProjectAdapter buildProjectAdapter;

    private TextView openingProjectTxt;
    private TextView openingProjectMoreTxt;
    private TextView preProjectTxt;
    private TextView preProjectMoreTxt;

    private LinearLayout mLlRentIncome;
    private LinearLayout mLlPropertyIncome;
    private LinearLayout mLlOtherIncome;
    private LinearLayout mLlRentArrarage;
    private LinearLayout mLlPropertyArrarage;
    private LinearLayout mLlOtherArrarage;

    private TextView allRentIncomeTxt;
    private TextView rentMonthTxt;
    private TextView rentSeasonTxt;
    private TextView rentYearTxt;

    private TextView propertyMonthTxt;
    private TextView propertySeasonTxt;
    private TextView propertyYearTxt;

    private TextView otherMothTxt;
    private TextView otherSeasonTxt;
    private TextView otherYearTxt;

    private TextView totalMonthTxt;
    private TextView totalSeasonTxt;
    private TextView totalYearTxt;

    private TextView allArrearsTxt;
    private TextView rentArrearsMonthTxt;
    private TextView rentArrearsSeasonTxt;
    private TextView rentArrearsYearTxt;
    private TextView rentOverYearTxt;

    private TextView manageTotalTxt;//物业管理总额
    private TextView rentTotalTxt;//租金总额
    private TextView otherTotalTxt;//其他费用总额
    private TextView totalTxt;//欠费总额

    private TextView propertyArrearsMonthTxt;
    private TextView propertyArrearsSeasonTxt;
    private TextView propertyArrearsYearTxt;
    private TextView propertyOverYearTxt;
    private TextView otherArrearsMothTxt;
    private TextView otherArrearsSeasonTxt;
    private TextView otherArrearsYearTxt;
    private TextView otherOverYearTxt;
    private TextView totalArrearsMonthTxt;
    private TextView totalArrearsSeasonTxt;
    private TextView totalArrearsYearTxt;
    private TextView totalOverYearTxt;

    private TextView allOpenArrearsTxt;

    private View arrarageArea;
    private PieChart mPieChart;
    private RelativeLayout mRlPieChart;

    private View unStatLayout;

    /**
     * Registered in onResume and unregistered in onPause, so it only hears the broadcast while the
     * fragment is resumed.
     */
    private CheckMessageBroad broad = new CheckMessageBroad();

    private ScrollView mScrollView;

    /**
     * The expanded or collapsed state of this fragment's open-project list. 0 means collapsed
     * (three rows shown), 1 means expanded.
     */
    private int TWICE_CLICK = 0;
    /**
     * Stays -1 until onViewInitialized reads it from the "_PAGE" argument. Only the value 0 makes
     * the income rows and the arrears area clickable.
     */
    private int buildType = -1;
    /**
     * Starts as today's formatted date. Handler message 2 and the broadcast receiver replace it.
     * Loads use it, and it goes to the income detail screen as "home_date_change".
     */
    private String dateStr = DateFormatUtils.getTime(new Date());
    /**
     * Filled from the "login_user_id" preference in onViewInitialized, and sent with every load.
     */
    private String userId = "";

    /**
     * Read from the "isLoadingData" argument. It decides whether onViewInitialized loads at once,
     * and setIndexPage passes it on as the update-check flag.
     */
    private boolean isLoadingData = false;//是否需要加载数据,默认是handler更新之后才更新
    private int indexPage = -1;

    private AllProPressenter pressenter;
    private AppUpdate app;

    /**
     * After the first open-building response, this points at the response's own list. Item taps
     * index into it whether the list view is collapsed or expanded.
     */
    private List<OpenBuildingResp.DataBean.Project1DataBean> openingList = new ArrayList<>();
    /**
     * Holds the response's list of preparing projects. That list is given to the adapter directly.
     */
    private List<OpenBuildingResp.DataBean.Project2DataBean> buildingList = new ArrayList<>();
    /**
     * A copy of the first three open projects, shown while the open list is collapsed. Only filled
     * when there are four or more.
     */
    private List<OpenBuildingResp.DataBean.Project1DataBean> subOpenList = new ArrayList<>();

    /**
     * Message 1 reloads with page 0 for the current user and, like setIndexPage, asks for the
     * app-update check when isLoadingData is set. Message 2 carries a date string in obj and a type
     * in arg1, and never asks for the update check.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reloads with page type 0, not with the buildType this fragment was created
                    // with.
                    setIndexPage(0, userId);
                    break;
                case 2:
                    // obj has to be a non-null String, because it is cast and then compared with
                    // equals.
                    dateStr = (String) msg.obj;
                    int type = msg.arg1;
                    // An empty date falls back to today's date, which dateStr then keeps for later
                    // loads and the detail screens.
                    if (dateStr.equals("")) {
                        dateStr = DateFormatUtils.getTime(new Date());
                        initData(type,dateStr, userId, false);
                    }else{
                        initData(type,dateStr, userId, false);
                    }
                    break;
            }

            // Passes the message on to Handler's own handling after the switch.
            super.handleMessage(msg);
        }
    };

    /**
     * Stores the page and then loads the header data. If dateStr is empty, nothing is loaded.
     * isLoadingData goes along as the update-check flag, so a fragment created with isLoadingData
     * true asks for the update check on each call made here.
     */
    public void setIndexPage(int indexPage,String userId) {
        this.indexPage = indexPage;
        if (!StringUtil.isEmpty(dateStr)){
            //这个是刷新数据
            initData(indexPage, dateStr,userId, isLoadingData);
        }
    }

    /**
     * Builds the fragment with its arguments. The "_PAGE" and "isLoadingData" keys must match the
     * ones onViewInitialized reads back, or the defaults (0 and false) apply.
     */
    public static AllProjectFragment newInstance(int page, boolean isLoadingData) {
        Bundle args = new Bundle();
        args.putInt("_PAGE", page);
        args.putBoolean("isLoadingData", isLoadingData);
        AllProjectFragment pageFragment = new AllProjectFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.all_project_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new filter is built on each resume. It matches only the "to_project_look_more" action
        // that CheckMessageBroad checks for.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_project_look_more");
        mContext.registerReceiver(broad, intentFilter);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Registered again on each resume. broad is created with the field and never reassigned,
        // so this check always passes.
        if (broad != null){
            mContext.unregisterReceiver(broad);
        }
    }

    @Override
    public void onViewInitialized(View view, Bundle savedInstanceState) {
        // The presenter is given this fragment and has to exist before setIndexPage, because
        // initData calls it directly.
        pressenter = new AllProPressenter(this);
        // The updater is built with the app name constant and the package name plus ".provider".
        // It is later used for both the forced and the normal update dialog.
        app = new AppUpdate(getActivity(), Constant.appName,
                getActivity().getPackageName()+".provider");

        // Views are bound before any load is requested, so the response callbacks find their
        // TextViews and adapters already set.
        initView(view);
        // getArguments() is only non-null when the fragment was created with arguments, as
        // newInstance does.
        buildType = getArguments().getInt("_PAGE");
        isLoadingData = getArguments().getBoolean("isLoadingData", false);

        SharePref sp = new SharePref(getActivity());
        // Must be read before setIndexPage below, because the load sends it to the presenter.
        userId = sp.getStringValue("login_user_id");

        //只有isLoadingData为true的时候才进行下一步
        if (isLoadingData) {
            // Uses buildType, the page from the arguments, as the page type for this first load.
            setIndexPage(buildType,userId);
        }
        PdmLog.d("---buildingType--->"+buildType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A single forwarding point to the presenter. Every load in this class goes through here.
     */
    private void initData(int buildType, String date,String userId, boolean isQuestAppUpdate) {
        pressenter.initDataHeader(buildType, date, userId, isQuestAppUpdate);
    }

    private void initView(View v) {

        // Each lookup must match an id in all_project_fragment, or the field stays null and the
        // first setText on it throws.
        mScrollView = (ScrollView) v.findViewById(R.id.my_scrollview);

        mallCountTxt = (TextView) v.findViewById(R.id.mallCountTxt);
        allSquareTxt = (TextView) v.findViewById(R.id.allSquareTxt);
        storeAllNumTxt = (TextView) v.findViewById(R.id.storeAllNumTxt);
        kyRateTxt = (TextView) v.findViewById(R.id.kyRateTxt);

        mLlRentIncome = (LinearLayout) v.findViewById(R.id.ll_rent);
        mLlPropertyIncome = (LinearLayout) v.findViewById(R.id.ll_property_management);
        mLlOtherIncome = (LinearLayout) v.findViewById(R.id.ll_other);
        allRentIncomeTxt = (TextView) v.findViewById(R.id.allRentIncomeTxt);
        rentMonthTxt = (TextView) v.findViewById(R.id.rentMonthTxt);
        rentSeasonTxt = (TextView) v.findViewById(R.id.rentSeasonTxt);
        rentYearTxt = (TextView) v.findViewById(R.id.rentYearTxt);

        propertyMonthTxt = (TextView) v.findViewById(R.id.propertyMonthTxt);
        propertySeasonTxt = (TextView) v.findViewById(R.id.propertySeasonTxt);
        propertyYearTxt = (TextView) v.findViewById(R.id.propertyYearTxt);

        otherMothTxt = (TextView) v.findViewById(R.id.otherMothTxt);
        otherSeasonTxt = (TextView) v.findViewById(R.id.otherSeasonTxt);
        otherYearTxt = (TextView) v.findViewById(R.id.otherYearTxt);

        totalMonthTxt = (TextView) v.findViewById(R.id.totalMonthTxt);
        totalSeasonTxt = (TextView) v.findViewById(R.id.totalSeasonTxt);
        totalYearTxt = (TextView) v.findViewById(R.id.totalYearTxt);

        arrarageArea = v.findViewById(R.id.view_arrarage);
        mLlRentArrarage = (LinearLayout) v.findViewById(R.id.ll_rent_arrarage);
        mLlPropertyArrarage = (LinearLayout) v.findViewById(R.id.ll_prooerty_arrarage);
        mLlOtherArrarage = (LinearLayout) v.findViewById(R.id.ll_other_arrarage);
        allArrearsTxt = (TextView) v.findViewById(R.id.allArrearsTxt);
        rentArrearsMonthTxt = (TextView) v.findViewById(R.id.rentArrearsMonthTxt);
        rentArrearsSeasonTxt = (TextView) v.findViewById(R.id.rentArrearsSeasonTxt);
        rentArrearsYearTxt = (TextView) v.findViewById(R.id.rentArrearsYearTxt);
        rentOverYearTxt = (TextView) v.findViewById(R.id.rentOverYearTxt);

        // Sets up the chart and also binds the four arrears total TextViews that setPieChartData
        // fills.
        initPie(v);
        propertyArrearsMonthTxt = (TextView) v.findViewById(R.id.propertyArrearsMonthTxt);
        propertyArrearsSeasonTxt = (TextView) v.findViewById(R.id.propertyArrearsSeasonTxt);
        propertyArrearsYearTxt = (TextView) v.findViewById(R.id.propertyArrearsYearTxt);
        propertyOverYearTxt = (TextView) v.findViewById(R.id.propertyOverYearTxt);

        otherArrearsMothTxt = (TextView) v.findViewById(R.id.otherArrearsMothTxt);
        otherArrearsSeasonTxt = (TextView) v.findViewById(R.id.otherArrearsSeasonTxt);
        otherArrearsYearTxt = (TextView) v.findViewById(R.id.otherArrearsYearTxt);
        otherOverYearTxt = (TextView) v.findViewById(R.id.otherOverYearTxt);

        totalArrearsMonthTxt = (TextView) v.findViewById(R.id.totalArrearsMonthTxt);
        totalArrearsSeasonTxt = (TextView) v.findViewById(R.id.totalArrearsSeasonTxt);
        totalArrearsYearTxt = (TextView) v.findViewById(R.id.totalArrearsYearTxt);
        totalOverYearTxt = (TextView) v.findViewById(R.id.totalOverYearTxt);

        openingProjectMoreTxt = (TextView) v.findViewById(R.id.openingProjectMoreTxt);
        openingProjectTxt = (TextView) v.findViewById(R.id.openingProjectTxt);
        allOpenArrearsTxt = (TextView) v.findViewById(R.id.allOpenArrearsTxt);
        openingProjectListView = (MyListView) v.findViewById(R.id.openingProjectListView);
        // Both project lists sit inside the ScrollView, and neither takes focus.
        openingProjectListView.setFocusable(false);
        // The adapter starts empty. getOpenBuildingSuccess gives it either all open projects or
        // the first three.
        openingProjectAdapter = new OpeningProjectAdapter(mContext);
        openingProjectListView.setAdapter(openingProjectAdapter);


        unStatLayout = v.findViewById(R.id.view_unStat_layout);
        preProjectMoreTxt = (TextView) v.findViewById(R.id.preProjectMoreTxt);
        preProjectTxt = (TextView) v.findViewById(R.id.preProjectTxt);
        preProjectListView = (MyListView) v.findViewById(R.id.preProjectListView);
        preProjectListView.setFocusable(false);
        buildProjectAdapter = new PreProjectAdapter(mContext);
        preProjectListView.setAdapter(buildProjectAdapter);

        //由于下面采用的是自定义数据结构，现在需要些一个已开业项目数据，一个筹备项目数据
        openingProjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes openingList even when collapsed, because subOpenList holds
                // openingList's first three in the same order. So row 2 is openingList.get(2)
                // either way. mallId and mallType must be numeric strings, or parseInt throws.
                if (openingList != null && openingList.size()!=0){
                    int mallId = Integer.parseInt(openingList.get(position).getMallId());
                    String shortName = openingList.get(position).getShortName();
                    int mallType = Integer.parseInt(openingList.get(position).getMallType());
                    boolean isOpenProject = true;
                    jumpToDetailActivity(mallId, shortName, isOpenProject, mallType);
                }
            }
        });

        preProjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mallId and mallType must be numeric strings here too. Taps only reach this
                // listener while the preparing section is visible.
                if (buildingList.size() != 0){
                    int maillId = Integer.parseInt(buildingList.get(position).getMallId());
                    String shortName = buildingList.get(position).getShortName();
                    boolean isOpenProject = false;
                    int mallType = Integer.parseInt(buildingList.get(position).getMallType());

                    jumpToDetailActivity(maillId,shortName,isOpenProject,mallType);
                }
            }
        });
        // Toggles between three rows and all rows by swapping the adapter's list. Example: with 5
        // open projects, the first tap shows all 5 and the label reads "收起" (collapse). The next
        // tap goes back to subOpenList's 3 rows and "查看更多" (view more). With fewer than 4 projects
        // the button is hidden, so this never runs.
        openingProjectMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TWICE_CLICK == 0) {
                    openingProjectMoreTxt.setText("收起");
                    if (openingList != null && openingList.size()!=0){
                        openingProjectAdapter.setmDataList(openingList);
                    }
                    TWICE_CLICK = 1;
                } else if (TWICE_CLICK == 1) {
                    openingProjectMoreTxt.setText("查看更多");
                    if (subOpenList.size()!=0){
                        openingProjectAdapter.setmDataList(subOpenList);
                    }
                    TWICE_CLICK = 0;
                }
            }
        });
        // Unlike the open list, the preparing list keeps all its data in the adapter and switches
        // only the adapter's show-all flag. The label follows the flag that is set.
        preProjectMoreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buildProjectAdapter.getIsShowAllItem()) {
                    preProjectMoreTxt.setText("查看更多");
                    buildProjectAdapter.setShowAllItem(false);
                } else {
                    preProjectMoreTxt.setText("收起");
                    buildProjectAdapter.setShowAllItem(true);
                }
            }
        });
    }

    /**
     * The detail screen reads the mall id, short name, open/preparing flag and mall type from
     * these four extras. isOpenProject is true for taps on the open list and false for the
     * preparing list.
     */
    private void jumpToDetailActivity(int mallId, String shortName, boolean isOpenProject, int mallType) {
        Intent intent = new Intent(mContext, ProjectDetailActivity.class);
        intent.putExtra("mall_id",mallId);
        intent.putExtra("mall_name", shortName);
        intent.putExtra("find_open_build_flag",isOpenProject);
        intent.putExtra("pf_macket_flag", mallType);
        mContext.startActivity(intent);


    }

    /**
     * Sets up a static ring chart. The legend, the description, slice text and values are off, and
     * the centre hole shows the text that generatePieData sets.
     */
    private void initPie(View v) {
        mRlPieChart = (RelativeLayout) v.findViewById(R.id.rl_piechart);
        mPieChart = (PieChart) v.findViewById(R.id.pieChat_view);
        mPieChart.setDrawSliceText(false);//是否在饼图里面写字
        Legend legend = mPieChart.getLegend();//图列标签
        legend.setEnabled(false);//下（右）标签
        mPieChart.setUsePercentValues(false);//可以开启显示对应百分比数值

        mPieChart.getDescription().setEnabled(false);

        mPieChart.setDrawCenterText(true);//饼图是否有文字
        mPieChart.setCenterTextColor(Color.BLACK);
        mPieChart.setCenterTextSize(12);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);//中间白色透明
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);//圆环透明度
        // The hole radius and the slightly larger transparent ring radius both come from
        // CommonUtils.px, with 20 and 21 as input.
        mPieChart.setHoleRadius(CommonUtils.px(getActivity(),20));
        mPieChart.setTransparentCircleRadius(CommonUtils.px(getActivity(),21));
        mPieChart.setTransparentCircleColor(Color.WHITE);

        mPieChart.setDrawCenterText(true);
        // The start angle is fixed at -90. Rotation and tap highlight are off, so touches do not
        // change the chart.
        mPieChart.setRotationAngle(-90);
        mPieChart.setRotationEnabled(false);//触发手触摸就可以转动
        mPieChart.setHighlightPerTapEnabled(false);

        rentTotalTxt = (TextView) v.findViewById(R.id.tv_rent_total);
        manageTotalTxt = (TextView) v.findViewById(R.id.tv_manage_total);
        otherTotalTxt = (TextView) v.findViewById(R.id.tv_other_total);
        totalTxt = (TextView) v.findViewById(R.id.tv_total);
    }

    /**
     * Fills the four header figures from the header response. The rent percent gets a "%" suffix.
     */
    public void getHeaderData(HomeHeaderResp resp) {
        //首页预获取相对应的项目头信息
        mallCountTxt.setText(resp.getData().getProjectCount());
        allSquareTxt.setText(resp.getData().getBusinessArea());
        storeAllNumTxt.setText(resp.getData().getStoreCount());
        kyRateTxt.setText(resp.getData().getRentPercent()+"%");
    }

    /**
     * Appending "" turns each income value into a String, whatever the getter's type. The total
     * label gets the "总金额:" prefix.
     */
    public void getIncomeSuccess(IncomeResp resp) {

        //设置收入状况

        allRentIncomeTxt.setText("总金额:"+resp.getData().getIncomeTotal());

        rentMonthTxt.setText(resp.getData().getRentIncome().getMonthlyIncome() + "");
        rentSeasonTxt.setText(resp.getData().getRentIncome().getQuarterlyIncome() + "");
        rentYearTxt.setText(resp.getData().getRentIncome().getAnnualIncome()+"");

        propertyMonthTxt.setText(resp.getData().getManagementIncome().getMonthlyIncome() + "");
        propertySeasonTxt.setText(resp.getData().getManagementIncome().getQuarterlyIncome() + "");
        propertyYearTxt.setText(resp.getData().getManagementIncome().getAnnualIncome()+"");

        otherMothTxt.setText(resp.getData().getOtherIncome().getMonthlyIncome() + "");
        otherSeasonTxt.setText(resp.getData().getOtherIncome().getQuarterlyIncome() + "");
        otherYearTxt.setText(resp.getData().getOtherIncome().getAnnualIncome()+"");

        totalMonthTxt.setText(resp.getData().getTotalIncome().getMonthlyIncome() + "");
        totalSeasonTxt.setText(resp.getData().getTotalIncome().getQuarterlyIncome() + "");
        totalYearTxt.setText(resp.getData().getTotalIncome().getAnnualIncome()+"");

        //设置点击事件

        if (buildType == 0) {
            mLlRentIncome.setOnClickListener(this);
            mLlPropertyIncome.setOnClickListener(this);
            mLlOtherIncome.setOnClickListener(this);
        }
    }

    /**
     * The arrears getters' values go to the TextViews as they are, with no "" appended. Rows are
     * rent, management and other, and columns are up to 30 days, 31 to 90, 91 to 365, and over
     * 365.
     */
    public void getArrearsSuccess(ArrearsResp resp) {
        //设置欠费分析
        allArrearsTxt.setText("总金额:"+resp.getData().getArrearsTotal());
        rentArrearsMonthTxt.setText(resp.getData().getRentArrears().getArrears30Day());
        rentArrearsSeasonTxt.setText(resp.getData().getRentArrears().getArrears31To90Day());
        rentArrearsYearTxt.setText(resp.getData().getRentArrears().getArrears91To365Day());
        rentOverYearTxt.setText(resp.getData().getRentArrears().getArrears365Day());

        propertyArrearsMonthTxt.setText(resp.getData().getManagementArrears().getArrears30Day());
        propertyArrearsSeasonTxt.setText(resp.getData().getManagementArrears().getArrears31To90Day());
        propertyArrearsYearTxt.setText(resp.getData().getManagementArrears().getArrears91To365Day());
        propertyOverYearTxt.setText(resp.getData().getManagementArrears().getArrears365Day());

        otherArrearsMothTxt.setText(resp.getData().getOtherArrears().getArrears30Day());
        otherArrearsSeasonTxt.setText(resp.getData().getOtherArrears().getArrears31To90Day());
        otherArrearsYearTxt.setText(resp.getData().getOtherArrears().getArrears91To365Day());
        otherOverYearTxt.setText(resp.getData().getOtherArrears().getArrears365Day());

        totalArrearsMonthTxt.setText(resp.getData().getTotalArrears().getArrears30Day());
        totalArrearsSeasonTxt.setText(resp.getData().getTotalArrears().getArrears31To90Day());
        totalArrearsYearTxt.setText(resp.getData().getTotalArrears().getArrears91To365Day());
        totalOverYearTxt.setText(resp.getData().getTotalArrears().getArrears365Day());

        //设置饼图
        setPieChartData(resp);

        //设置点击事件
        if (buildType == 0) {
            // As with income, the arrears detail click is only set up for page type 0.
            arrarageArea.setOnClickListener(this);
        }
    }

    /**
     * Example: rent "120.5", management "0", other "0" gives a visible chart with one non-zero
     * slice, and the four totals are set from the response strings. If all three are "0", the
     * layout is hidden and the totals keep their earlier text.
     */
    private void setPieChartData(ArrearsResp resp) {
        //获取三个部分的值，不全为0时才显示饼图
        //租金数据
        float rentFee = Float.valueOf(resp.getData().getRentArrears().getFeeArrearsTotal());
        //物业管理费
        float manageFee = Float.valueOf(resp.getData().getManagementArrears().getFeeArrearsTotal());
        //其他费用
        float otherFee = Float.valueOf(resp.getData().getOtherArrears().getFeeArrearsTotal());
        // Float.valueOf needs each fee total to be a numeric string. When all three are zero the
        // pie layout, with its total texts, is hidden.
        if (rentFee != 0.0f || manageFee != 0.0f || otherFee != 0.0f) {
            mRlPieChart.setVisibility(View.VISIBLE);
            // setData replaces the chart's data, and invalidate redraws it with the new slices and
            // centre text.
            mPieChart.setData(generatePieData(resp));
            mPieChart.invalidate();

            rentTotalTxt.setText(resp.getData().getRentArrears().getFeeArrearsTotal());
            manageTotalTxt.setText(resp.getData().getManagementArrears().getFeeArrearsTotal());
            otherTotalTxt.setText(resp.getData().getOtherArrears().getFeeArrearsTotal());
            totalTxt.setText(resp.getData().getTotalArrears().getFeeArrearsTotal());
        } else {
            mRlPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * Builds three entries in a fixed order (rent, management, other). The three colours below
     * match them by index. Zero entries are still added, as slices of zero size.
     */
    private PieData generatePieData(ArrearsResp resp) {

        // Each fee total has to parse as a float here as well. setPieChartData has already parsed
        // the same strings before calling this.
        ArrayList<PieEntry> yVals = new ArrayList<>();
        float rentFee = Float.valueOf(resp.getData().getRentArrears().getFeeArrearsTotal());
        float manageFee = Float.valueOf(resp.getData().getManagementArrears().getFeeArrearsTotal());
        float otherFee = Float.valueOf(resp.getData().getOtherArrears().getFeeArrearsTotal());

        yVals.add(new PieEntry(rentFee,"租金"));
        yVals.add(new PieEntry(manageFee,"物业管理费"));
        yVals.add(new PieEntry(otherFee,"其他费用"));

        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        //设置饼状颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // The first colour goes to rent, the second to management fees and the third to other
        // fees, following the entry order above.
        colors.add(Color.rgb(0, 179, 241));
        colors.add(Color.rgb(0, 227, 238));
        colors.add(Color.rgb(139, 240, 105));
        // Sets the chart's centre text as a side effect, showing the total arrears fee on the
        // second line.
        mPieChart.setCenterText("欠费总金额\n"+resp.getData().getTotalArrears().getFeeArrearsTotal());
        pieDataSet.setColors(colors);
        //最终数据
        PieData pieData = new PieData(pieDataSet);
        // Numbers on the slices are turned off. The amounts appear in the total TextViews instead.
        pieData.setDrawValues(false);
        return pieData;
    }

    /**
     * Replaces both project lists with the response's lists and rebuilds each section. Example: 5
     * open projects gives the header "在营项目(5个)" with 3 rows and a visible button, and TWICE_CLICK
     * is reset so the next tap expands. 3 open projects gives all 3 rows and a hidden button.
     */
    public void getOpenBuildingSuccess(OpenBuildingResp resp) {
        // The old list objects are emptied before the fields are replaced by the response's lists.
        if (openingList != null) openingList.clear();
        if (buildingList != null) buildingList.clear();

        // The fields now point at the response's own lists. The clear calls above only empty the
        // previous list objects. Either list may come back null: the open-project tap checks for it,
        // and a null building list hides its section, so its tap cannot happen.
        openingList = resp.getData().getProject1Data();
        buildingList = resp.getData().getProject2Data();

        if (openingList != null) {
            //当数据大于等于4的时候才能展示三个
            openingProjectTxt.setText("在营项目(" + openingList.size() + "个)");
            if (openingList.size() >= 4) {
                openingProjectMoreTxt.setText("查看更多");
                openingProjectMoreTxt.setVisibility(View.VISIBLE);
                TWICE_CLICK = 0;
                subOpenList.clear();
                // addAll copies the first three items, so subOpenList stays a separate list from
                // openingList.
                subOpenList.addAll(openingList.subList(0, 3));
                openingProjectAdapter.setmDataList(subOpenList);
            } else {
                //否则就请展示全部的图
                openingProjectMoreTxt.setText("收起");
                openingProjectMoreTxt.setVisibility(View.GONE);
                openingProjectAdapter.setmDataList(openingList);
            }
        }
        // A missing or empty preparing list hides the whole preparing section, header included.
        if (buildingList == null) {
            unStatLayout.setVisibility(View.GONE);
        } else {
            if (buildingList.isEmpty()) {
                //隐藏布局，不进行处理
                unStatLayout.setVisibility(View.GONE);
            } else {
                unStatLayout.setVisibility(View.VISIBLE);

                preProjectTxt.setText("筹备项目(" + buildingList.size() + "个)");
                // The adapter gets the full list. Whether it shows all rows or only some is set by
                // the show-all flag just below.
                buildProjectAdapter.setmDataList(buildingList);
                if (buildingList.size()>=4){
                    //需要展示前三个
                    preProjectMoreTxt.setText("查看更多");
                    preProjectMoreTxt.setVisibility(View.VISIBLE);
                    // Four or more preparing projects start collapsed, and fewer than four are all
                    // shown with the button hidden. This mirrors the open-list rule.
                    buildProjectAdapter.setShowAllItem(false);

                }else{
                    //否则就请展示全部的图
                    preProjectMoreTxt.setText("收起");
                    preProjectMoreTxt.setVisibility(View.GONE);
                    buildProjectAdapter.setShowAllItem(true);
                }
            }
        }
    }

    /**
     * Acts only when isUpdate is the exact string "true". updateInfo starts empty, so the fixed
     * message is used. A missing download address falls back to a fixed one.
     */
    public void getAppUpdateDataSuccess(AppUpResq resp) {
        if (resp.getData().getNewVersion().getIsUpdate().equals("true")) {
            String isForceUpdate = resp.getData().getNewVersion().getIsForceUpdate();
            String downLoadUrl = resp.getData().getNewVersion().getDownloadUrl();
            String updateInfo = "";

            if (StringUtil.isEmpty(updateInfo)) {
                updateInfo = "星河app有新的版本，请下载更新！";
            }
            if (StringUtil.isEmpty(downLoadUrl)) {
                downLoadUrl = "https://www.pgyer.com/45zD";
            }
            showUpdateDialog(isForceUpdate, updateInfo, downLoadUrl);
        }
    }

    /**
     * isForce must be non-null. Only the exact string "true" gives the forced dialog, and any
     * other value, such as "TRUE", gives the normal one.
     */
    private void showUpdateDialog(String isForce, String updateInfo, String downLoadUrl) {
        if (isForce.equals("true")) {
            //强制更新
            app.forceUpate("版本更新提示", updateInfo, downLoadUrl);
        } else {
            //非强制更新
            app.normalUpdate("版本更新提示", updateInfo, downLoadUrl);
        }
    }

    /**
     * Public wrapper around the base class's loading dialog, so code outside this fragment can
     * close it.
     */
    public void dissMissDialog() {
        dismissLoadingDialog();
    }

    /**
     * Public wrapper that shows the base class's loading dialog with an empty message.
     */
    public void showDialog() {
        showLoadingDialog("");
    }

    /**
     * Gives outside code the handler, so it can post message 1 (reload page 0) or message 2
     * (reload with a date and a type).
     */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Handles the views registered in getIncomeSuccess and getArrearsSuccess. The three income
     * rows open income detail with the current dateStr and types "1", "2" and "3" for rent,
     * management and other. The arrears area opens arrears detail with no extras.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.view_arrarage:
                intent = new Intent(getActivity(), ArrarageDetailActivity.class);
                break;
            case R.id.ll_rent:
                intent = new Intent(getActivity(), IncomeDetailActivity.class);
                intent.putExtra("home_date_change",dateStr);
                intent.putExtra("income_type","1");
                break;
            case R.id.ll_property_management:
                intent = new Intent(getActivity(), IncomeDetailActivity.class);
                intent.putExtra("home_date_change",dateStr);
                intent.putExtra("income_type","2");
                break;
            case R.id.ll_other:
                intent = new Intent(getActivity(), IncomeDetailActivity.class);
                intent.putExtra("home_date_change",dateStr);
                intent.putExtra("income_type","3");
                break;
            default:
                break;

        }
        startActivity(intent);
    }

    /**
     * Keeps dateStr in step with the date sent in the "home_right_time" extra. It does not reload,
     * so the new date only takes effect on the next load or detail screen.
     */
    class CheckMessageBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is non-null here, since the receiver is registered only with a filter
            // for this one action.
            if (intent.getAction().equals("to_project_look_more")) {
                dateStr = intent.getStringExtra("home_right_time");
            }
        }
    }

}
