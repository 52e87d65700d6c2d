/*
 * Shows one tab of a mall project dashboard: headline leasing figures, income and arrears tables
 * with a pie chart of arrears fees, and foldable sections for turnover, passenger flow, industry
 * mix, floors, diversified leasing and a horizontal list. The fragment builds an
 * OpenFragmentProPressenter with itself, and initData opens a loading dialog before asking that
 * presenter for data for one building type, date, mall id and user id. The public
 * getOpenHeaderSuccess, getIncomeSuccess, getProArrearsSuccess and getProDataListSuccess methods
 * take response beans and write them into views bound once in initView. A reload happens on view
 * creation when requested, or later through setIndexPage or the Handler exposed by getMainHandler.
 */
package com.valrenix.greenland.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseFragment;
import com.valrenix.greenland.ui.home.activity.ProjectArrarageDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectDetailActivity;
import com.valrenix.greenland.ui.home.activity.ProjectIncomeDetailActivity;
import com.valrenix.greenland.ui.home.adapter.IndustryTypeAdapter;
import com.valrenix.greenland.ui.home.adapter.OpenProFloorAdapter;
import com.valrenix.greenland.ui.home.adapter.ProjectPxzsbAdapter;
import com.valrenix.greenland.ui.home.beans.OpenProArrearsResp;
import com.valrenix.greenland.ui.home.beans.OpenProIncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.pressenter.OpenFragmentProPressenter;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.utils.StringUtil;
import com.valrenix.okhttplib.utils.view.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A single click listener serves every section header and drill-down area; onClick dispatches on
 * the view id. Views must be bound by initView before any response method runs, because those
 * methods set text without checking for null views.
 */
public class SingleOpenProjectFragment extends BaseFragment implements View.OnClickListener{

    /**
     * These fold flags belong to this page, so a section opened on one page leaves the next
     * page's header clicks alone.
     */
    private int SALE_CLICK_FLAG = 0;
    private int KELIR_CLICK_FLAG = 0;
    private int YETAI_CLICK_FLAG = 0;
    private int FLOOR_CLICK_FLAG = 0;
    private int DJING_CLICK_FLAG = 0;
    private int PXIAO_CLICK_FLAG = 0;

    private TextView pageTitleTxt;
    /**
     * Passed to the industry adapter in initView before the adapter is attached to its list.
     */
    private boolean isShowSale = true;
    private int mallType = 0;
    /**
     * Date sent with every data request; starts as DateFormatUtils' rendering of now and is
     * replaced by what-2 messages on mainHandler.
     */
    private String dateStr = DateFormatUtils.getTime(new Date());
    private int buildingType = 1;
    private TextView allOpenProSquareTxt;
    private TextView allOpenProFloorNumTxt;
    private  TextView allOpenProStoreTxt ;
    private TextView  openProPspaceTxt;

    private LinearLayout mLlRentIncome;
    private LinearLayout mLlPropertyIncome;
    private LinearLayout mLlOtherIncome;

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
    private  TextView totalSeasonTxt;
    private TextView totalYearTxt;
    private TextView allOpenProPayTxt ;
    private TextView rentPayMonthTxt;
    private TextView rentPaySeasonTxt;
    private TextView rentPayYearTxt;
    private TextView propertyPayMonthTxt;
    private TextView propertyPaySeasonTxt;
    private TextView propertyPayYearTxt;
    private TextView otherPayMothTxt;
    private TextView otherPaySeasonTxt;
    private TextView otherPayYearTxt;
    private TextView totalPayMonthTxt;
    private TextView totalPaySeasonTxt;
    private TextView totalPayYearTxt;
    private View arrarageArea;

    private TextView allArrearsTxt;
    private TextView rentArrearsMonthTxt;
    private TextView rentArrearsSeasonTxt;
    private TextView rentArrearsYearTxt;
    private TextView rentOverYearTxt;

    private PieChart mPieChart;
    private TextView rentTotalTxt;
    private TextView manageTotalTxt;
    private TextView otherTotalTxt;
    private TextView totalTxt;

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
    private RelativeLayout mRlPieChart;


    private RelativeLayout saleHeaderRLayout;
    private ImageView projectSaleFoldIV;
    private LinearLayout saleContentLayout;
    private TextView salesStrTxt;
    private TextView tbSaleRateTxt;
    private TextView hbSaleRateTxt;

    private RelativeLayout klHeaderRLayout;
    private ImageView klProjectFoldIV;
    private LinearLayout klContentLayout;
    private TextView monthIpvaStrTxt;
    private TextView tbKeLiuIpvaRateTxt;
    private TextView hbKeLiuIpvaRateTxt;
    private TextView zySaleTxt;

    private RelativeLayout ytHeaderRLayout;
    private ImageView ytFoldIV;
    private LinearLayout ytContentLayout;
    private IndustryTypeAdapter industryTypeAdapter;
    private MyListView ytListView;

    private RelativeLayout floorHeaderRLayout;
    private ImageView floorFoldIV;
    private LinearLayout floorContentLayout;
    private TextView kyTotalRateTxt;
    private MyListView floorListView;
    private OpenProFloorAdapter openProFloorAdapter;

    private TextView averageRentFixedtxt;
    private TextView averageRentTempTxt;
    private TextView averageRentProTxt;
    private TextView averageRentAtmTxt;
    private TextView averageRentOtherTxt;

    private TextView averagePeriodFixedtxt;
    private TextView averagePeriodTempTxt;
    private TextView averagePeriodProTxt;
    private TextView averagePeriodAtmTxt;
    private TextView averagePeriodOtherTxt;

    private TextView monthCompRateFixedtxt;
    private TextView monthCompRateTempTxt;
    private TextView monthCompRateProTxt;
    private TextView monthCompRateAtmTxt;
    private TextView monthCompRateOtherTxt;

    private TextView yearCompRateFixedtxt;
    private TextView yearCompRateTempTxt;
    private TextView yearCompRateProTxt;
    private TextView yearCompRateAtmTxt;
    private TextView yearCompRateOtherTxt;

    private RelativeLayout djHeaderRLayout;
    private ImageView djFoldIV;
    private LinearLayout djContentLayout;

    private RelativeLayout  pxzsbHeaderRLayout;
    private ImageView pxzsbFoldIV;
    private LinearLayout pxzsbContentLayout;
    private RecyclerView pxzsbRecyclerView;
    private ProjectPxzsbAdapter pxzsbAdapter;

    private OpenFragmentProPressenter pressenter;

    //用户id
    private String userId = "";
    /**
     * Building type read from the "_PAGE" argument; 0 is the only value for which the income rows
     * and arrears area get click listeners.
     */
    private int buildType = -1;
    private int openBuildMarketFlag = -1;
    /**
     * When false, onViewInitialized binds views but loads nothing, so a later setIndexPage call or
     * handler message must start the first load.
     */
    private boolean isLoadingData = false;
    /**
     * Stays -1 until onViewInitialized reads "mall_id"; it is sent to the presenter as an int and
     * to detail screens as a string, e.g. 42 becomes "42".
     */
    private int mallId = -1;

    /**
     * Packs the page index, mall id and load flag into the arguments Bundle, which
     * onViewInitialized reads back under the same keys ("_PAGE", "mall_id", "isLoadingData").
     */
    public static SingleOpenProjectFragment newInstance(int page, int mallId,boolean isLoadingData) {
        Bundle args = new Bundle();
        args.putInt("_PAGE", page);
        args.putBoolean("isLoadingData",isLoadingData);
        args.putInt("mall_id",mallId);
        SingleOpenProjectFragment pageFragment = new SingleOpenProjectFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Reloads using the stored date and mall id, passing indexPage as the building type string
     * (page 0 becomes "0"); the userId argument replaces the field's value for this call only. It
     * needs pressenter, so it must run after onViewInitialized, and it does nothing while dateStr
     * is empty.
     */
    public void setIndexPage(int indexPage, String userId) {
        if (!StringUtil.isEmpty(dateStr)) {
            initData("" + indexPage, dateStr, mallId, userId);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_project_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewInitialized(View view, Bundle savedInstanceState) {
        // The presenter is created first because setIndexPage below reaches it through initData.
        pressenter = new OpenFragmentProPressenter(this);
        // The logged-in user id comes from shared preferences under "login_user_id" and is
        // forwarded with each request.
        userId = new SharePref(mContext).getStringValue("login_user_id");
        buildType = getArguments().getInt("_PAGE");
        isLoadingData = getArguments().getBoolean("isLoadingData",false);
        mallId = getArguments().getInt("mall_id");
        // Views and listeners are set up before any load starts, so response callbacks find bound
        // views.
        initView(view);
        initListener();
        if (isLoadingData){
            setIndexPage(buildType,userId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the loading dialog and hands all four request values to the presenter; the dialog
     * stays open until dissmissDialog is called.
     */
    private void initData(String buildType, String dateStr,int mallId,String userId) {
        showLoadingDialog("");
        pressenter.initData(buildType,dateStr,mallId,userId);
    }

    /**
     * Lets other screens post reload messages to this page: what 1 reloads building type 0, what 2
     * carries a new date string in obj.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 更新日期的时候触发
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Always requests building type 0 with the current date, regardless of this
                    // fragment's own buildType.
                    setIndexPage(0, userId);
                    break;
                case 2:
                    // obj must be a non-null String, since equals is called on it next; the new
                    // date is kept for later reloads through setIndexPage.
                    dateStr = (String) msg.obj;
                    // An empty date string asks for today's date, which the field then keeps.
                    if (dateStr.equals("")) {
                        dateStr = DateFormatUtils.getTime(new Date());
                        initData("" + buildType, dateStr,mallId, userId);
                    } else {
                        initData("" + buildType, dateStr,mallId, userId);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds every text view and section layout once and attaches the list and recycler adapters,
     * which start empty until response data arrives.
     */
    private void initView(View view) {
        allOpenProSquareTxt = view.findViewById(R.id.allOpenProSquareTxt);
        allOpenProFloorNumTxt = view.findViewById(R.id.allOpenProFloorNumTxt);
        allOpenProStoreTxt = view.findViewById(R.id.allOpenProStoreTxt);
        openProPspaceTxt = view.findViewById(R.id.openProPspaceTxt);

        mLlRentIncome = view.findViewById(R.id.ll_rent);
        mLlPropertyIncome = view.findViewById(R.id.ll_property_management);
        mLlOtherIncome = view.findViewById(R.id.ll_other);

        allRentIncomeTxt = view.findViewById(R.id.allRentIncomeTxt);
        rentMonthTxt = view.findViewById(R.id.rentMonthTxt);
        rentSeasonTxt = view.findViewById(R.id.rentSeasonTxt);
        rentYearTxt = view.findViewById(R.id.rentYearTxt);
        propertyMonthTxt = view.findViewById(R.id.propertyMonthTxt);
        propertySeasonTxt = view.findViewById(R.id.propertySeasonTxt);
        propertyYearTxt = view.findViewById(R.id.propertyYearTxt);
        otherMothTxt = view.findViewById(R.id.otherMothTxt);
        otherSeasonTxt = view.findViewById(R.id.otherSeasonTxt);
        otherYearTxt = view.findViewById(R.id.otherYearTxt);
        totalMonthTxt = view.findViewById(R.id.totalMonthTxt);
        totalSeasonTxt = view.findViewById(R.id.totalSeasonTxt);
        totalYearTxt = view.findViewById(R.id.totalYearTxt);

        allOpenProPayTxt = view.findViewById(R.id.allOpenProPayTxt);
        rentPayMonthTxt = view.findViewById(R.id.rentPayMonthTxt);
        rentPaySeasonTxt = view.findViewById(R.id.rentPaySeasonTxt);
        rentPayYearTxt = view.findViewById(R.id.rentPayYearTxt);
        propertyPayMonthTxt = view.findViewById(R.id.propertyPayMonthTxt);
        propertyPaySeasonTxt = view.findViewById(R.id.propertyPaySeasonTxt);
        propertyPayYearTxt = view.findViewById(R.id.propertyPayYearTxt);
        otherPayMothTxt = view.findViewById(R.id.otherPayMothTxt);
        otherPaySeasonTxt = view.findViewById(R.id.otherPaySeasonTxt);
        otherPayYearTxt = view.findViewById(R.id.otherPayYearTxt);
        totalPayMonthTxt = view.findViewById(R.id.totalPayMonthTxt);
        totalPaySeasonTxt = view.findViewById(R.id.totalPaySeasonTxt);
        totalPayYearTxt = view.findViewById(R.id.totalPayYearTxt);

        // The arrears area only becomes clickable in getProArrearsSuccess, and only for building
        // type 0.
        arrarageArea = view.findViewById(R.id.view_arrarage_area);
        allArrearsTxt = view.findViewById(R.id.allArrearsTxt);
        rentArrearsMonthTxt = view.findViewById(R.id.rentArrearsMonthTxt);
        rentArrearsSeasonTxt = view.findViewById(R.id.rentArrearsSeasonTxt);
        rentArrearsYearTxt = view.findViewById(R.id.rentArrearsYearTxt);
        rentOverYearTxt = view.findViewById(R.id.rentOverYearTxt);

        initPie(view);

        propertyArrearsMonthTxt = view.findViewById(R.id.propertyArrearsMonthTxt);
        propertyArrearsSeasonTxt = view.findViewById(R.id.propertyArrearsSeasonTxt);
        propertyArrearsYearTxt = view.findViewById(R.id.propertyArrearsYearTxt);
        propertyOverYearTxt = view.findViewById(R.id.propertyOverYearTxt);
        otherArrearsMothTxt = view.findViewById(R.id.otherArrearsMothTxt);
        otherArrearsSeasonTxt = view.findViewById(R.id.otherArrearsSeasonTxt);
        otherArrearsYearTxt = view.findViewById(R.id.otherArrearsYearTxt);
        otherOverYearTxt = view.findViewById(R.id.otherOverYearTxt);
        totalArrearsMonthTxt = view.findViewById(R.id.totalArrearsMonthTxt);
        totalArrearsSeasonTxt = view.findViewById(R.id.totalArrearsSeasonTxt);
        totalArrearsYearTxt = view.findViewById(R.id.totalArrearsYearTxt);
        totalOverYearTxt = view.findViewById(R.id.totalOverYearTxt);

        saleHeaderRLayout = view.findViewById(R.id.saleHeaderRLayout);
        projectSaleFoldIV = view.findViewById(R.id.projectSaleFoldIV);
        saleContentLayout = view.findViewById(R.id.saleContentLayout);
        salesStrTxt = view.findViewById(R.id.salesStrTxt);
        tbSaleRateTxt =view.findViewById(R.id.tbRateTxt);
        hbSaleRateTxt = view.findViewById(R.id.hbRateTxt);
        klHeaderRLayout = view.findViewById(R.id.klHeaderRLayout);
        klProjectFoldIV= view.findViewById(R.id.klProjectFoldIV);
        klContentLayout = view.findViewById(R.id.klContentLayout);
        monthIpvaStrTxt = view.findViewById(R.id.monthIpvaStrTxt);
        tbKeLiuIpvaRateTxt = view.findViewById(R.id.tbKeLiuIpvaRateTxt);
        hbKeLiuIpvaRateTxt = view.findViewById(R.id.hbKeLiuIpvaRateTxt);
        zySaleTxt  = view.findViewById(R.id.zySaleTxt);
        ytHeaderRLayout  = view.findViewById(R.id.ytHeaderRLayout);
        ytFoldIV  = view.findViewById(R.id.ytFoldIV);
        ytContentLayout  = view.findViewById(R.id.ytContentLayout);
        ytListView = view.findViewById(R.id.ytListView);
        industryTypeAdapter = new IndustryTypeAdapter(mContext);
        // The sale-column flag must be set before the adapter is handed to the list so the first
        // draw uses it.
        industryTypeAdapter.setShowSale(isShowSale);
        ytListView.setAdapter(industryTypeAdapter);
        floorHeaderRLayout = view.findViewById(R.id.floorHeaderRLayout);
        floorFoldIV = view.findViewById(R.id.floorFoldIV);
        kyTotalRateTxt = view.findViewById(R.id.kyTotalRateTxt);
        floorContentLayout = view.findViewById(R.id.floorContentLayout);
        floorListView = view.findViewById(R.id.floorListView);
        openProFloorAdapter = new OpenProFloorAdapter(mContext);
        floorListView.setAdapter(openProFloorAdapter);

        //默认展开
        floorFoldIV.setSelected(true);
        // Because the floor section starts open, its fold flag 0 means "currently expanded", the
        // reverse of the other sections' flags.
        floorContentLayout.setVisibility(View.VISIBLE);

        djHeaderRLayout  = view.findViewById(R.id.djHeaderRLayout);
        djFoldIV = view.findViewById(R.id.djFoldIV);
        djContentLayout = view.findViewById(R.id.djContentLayout);

        averageRentFixedtxt = view.findViewById(R.id.averageRentFixedtxt);
        averageRentTempTxt = view.findViewById(R.id.averageRentTempTxt);
        averageRentProTxt = view.findViewById(R.id.averageRentProTxt);
        averageRentAtmTxt = view.findViewById(R.id.averageRentAtmTxt);
        averageRentOtherTxt = view.findViewById(R.id.averageRentOtherTxt);

        averagePeriodFixedtxt = view.findViewById(R.id.averagePeriodFixedtxt);
        averagePeriodTempTxt = view.findViewById(R.id.averagePeriodTempTxt);
        averagePeriodProTxt = view.findViewById(R.id.averagePeriodProTxt);
        averagePeriodAtmTxt = view.findViewById(R.id.averagePeriodAtmTxt);
        averagePeriodOtherTxt = view.findViewById(R.id.averagePeriodOtherTxt);

        monthCompRateFixedtxt = view.findViewById(R.id.monthCompRateFixedtxt);
        monthCompRateTempTxt = view.findViewById(R.id.monthCompRateTempTxt);
        monthCompRateProTxt = view.findViewById(R.id.monthCompRateProTxt);
        monthCompRateAtmTxt= view.findViewById(R.id.monthCompRateAtmTxt);
        monthCompRateOtherTxt = view.findViewById(R.id.monthCompRateOtherTxt);

        yearCompRateFixedtxt = view.findViewById(R.id.yearCompRateFixedtxt);
        yearCompRateTempTxt = view.findViewById(R.id.yearCompRateTempTxt);
        yearCompRateProTxt = view.findViewById(R.id.yearCompRateProTxt);
        yearCompRateAtmTxt = view.findViewById(R.id.yearCompRateAtmTxt);
        yearCompRateOtherTxt = view.findViewById(R.id.yearCompRateOtherTxt);

        pxzsbHeaderRLayout = view.findViewById(R.id.pxzsbHeaderRLayout);
        pxzsbFoldIV = view.findViewById(R.id.pxzsbFoldIV);
        pxzsbContentLayout = view.findViewById(R.id.pxzsbContentLayout);
        pxzsbRecyclerView = view.findViewById(R.id.pxzsbRecyclerView);

        LinearLayoutManager businessManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the pxzsb items out as a sideways-scrolling strip.
        businessManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pxzsbRecyclerView.setLayoutManager(businessManager);
        pxzsbAdapter = new ProjectPxzsbAdapter(mContext);
        pxzsbRecyclerView.setAdapter(pxzsbAdapter);
    }

    /**
     * Configures the arrears doughnut chart once: no legend, description, slice labels or values,
     * a white centre hole for the total text, and no rotation or tap highlight. It also binds the
     * four amount labels shown beside the chart.
     */
    private void initPie(View view) {
        mRlPieChart = view.findViewById(R.id.rl_piechart);
        mPieChart = view.findViewById(R.id.pieChat_view);
        mPieChart.setDrawSliceText(false); //图画上不显示文字
        Legend legend = mPieChart.getLegend();
        // The legend is off because the rent, management and other amounts are shown in separate
        // text views instead.
        legend.setEnabled(false);
        mPieChart.setUsePercentValues(false); //不显示成百分比
        mPieChart.getDescription().setEnabled(false);

        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterTextColor(Color.BLACK);
        mPieChart.setCenterTextSize(12);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        // Alpha 110 out of 255 makes the ring around the hole partly see-through.
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(CommonUtils.px(getActivity(), 20));  //半径
        // The transparent circle is given a slightly larger value than the hole so a thin
        // translucent ring shows around it.
        mPieChart.setTransparentCircleRadius(CommonUtils.px(getActivity(), 21)); // 半径

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setDrawCenterText(true);//是否绘制PieChart内部中心文本

        // With -90 degrees the first slice (rent) starts at the 12 o'clock position.
        mPieChart.setRotationAngle(-90);

        mPieChart.setRotationEnabled(false);
        // Rotation and tap highlighting are disabled so the chart stays fixed as a static summary.
        mPieChart.setHighlightPerTapEnabled(false);
        rentTotalTxt = view.findViewById(R.id.tv_rent_total);
        manageTotalTxt = view.findViewById(R.id.tv_manage_total);
        otherTotalTxt = view.findViewById(R.id.tv_other_total);
        totalTxt = view.findViewById(R.id.tv_total);
    }

    /**
     * Only the six section headers are wired here; income rows and the arrears area get this
     * listener later, from the response methods, for building type 0 only.
     */
    private void initListener() {
        saleHeaderRLayout.setOnClickListener(this);
        klHeaderRLayout.setOnClickListener(this);
        ytHeaderRLayout.setOnClickListener(this);
        floorHeaderRLayout.setOnClickListener(this);
        djHeaderRLayout.setOnClickListener(this);
        pxzsbHeaderRLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_arrarage_area:
                Intent intent = new Intent(getActivity(), ProjectArrarageDetailActivity.class);
                intent.putExtra("mall_id",""+mallId);
                // The host activity must be a ProjectDetailActivity, because the mall name is read
                // from its projectName field through this cast.
                intent.putExtra("mall_name",((ProjectDetailActivity)getActivity()).projectName);
                startActivity(intent);
                break;
            case R.id.djHeaderRLayout:
                // Flag 0 means the next click expands: arrow selected, content visible, flag set
                // to 1; the next click reverses all three.
                if (DJING_CLICK_FLAG == 0) {
                    djFoldIV.setSelected(true);
                    djContentLayout.setVisibility(View.VISIBLE);
                    DJING_CLICK_FLAG = 1;
                } else {
                    djFoldIV.setSelected(false);
                    djContentLayout.setVisibility(View.GONE);
                    DJING_CLICK_FLAG = 0;
                }
                break;
            case R.id.floorHeaderRLayout:
                // Inverted compared with the other headers: the first click (flag 0) collapses the
                // floor section that initView opened.
                if (FLOOR_CLICK_FLAG == 0) {
                    floorFoldIV.setSelected(false);
                    floorContentLayout.setVisibility(View.GONE);
                    FLOOR_CLICK_FLAG = 1;
                } else {
                    floorFoldIV.setSelected(true);
                    floorContentLayout.setVisibility(View.VISIBLE);
                    FLOOR_CLICK_FLAG = 0;
                }
                break;
            case R.id.klHeaderRLayout:
                if (KELIR_CLICK_FLAG == 0) {
                    klProjectFoldIV.setSelected(true);
                    klContentLayout.setVisibility(View.VISIBLE);
                    KELIR_CLICK_FLAG = 1;
                } else {
                    klProjectFoldIV.setSelected(false);
                    klContentLayout.setVisibility(View.GONE);
                    KELIR_CLICK_FLAG = 0;
                }
                break;
            case R.id.pxzsbHeaderRLayout:
                if (PXIAO_CLICK_FLAG == 0) {
                    pxzsbFoldIV.setSelected(true);
                    pxzsbContentLayout.setVisibility(View.VISIBLE);
                    PXIAO_CLICK_FLAG = 1;
                } else {
                    pxzsbFoldIV.setSelected(false);
                    pxzsbContentLayout.setVisibility(View.GONE);
                    PXIAO_CLICK_FLAG = 0;
                }
                break;
            case R.id.saleHeaderRLayout:
                if (SALE_CLICK_FLAG == 0) {
                    projectSaleFoldIV.setSelected(true);
                    saleContentLayout.setVisibility(View.VISIBLE);
                    SALE_CLICK_FLAG = 1;
                } else {
                    projectSaleFoldIV.setSelected(false);
                    saleContentLayout.setVisibility(View.GONE);
                    SALE_CLICK_FLAG = 0;
                }
                break;
            case R.id.ytHeaderRLayout:
                if (YETAI_CLICK_FLAG == 0) {
                    ytFoldIV.setSelected(true);
                    ytContentLayout.setVisibility(View.VISIBLE);
                    YETAI_CLICK_FLAG = 1;
                } else {
                    ytFoldIV.setSelected(false);
                    ytContentLayout.setVisibility(View.GONE);
                    YETAI_CLICK_FLAG = 0;
                }
                break;
            case R.id.ll_rent:
                // income_type "1", "2" and "3" tell the detail screen which income row was tapped:
                // rent, property management or other, matching the view ids here.
                Intent intent1 = new Intent(getActivity(), ProjectIncomeDetailActivity.class);
                intent1.putExtra("mall_id",""+mallId);
                intent1.putExtra("mall_name",((ProjectDetailActivity)getActivity()).projectName);
                intent1.putExtra("income_type","1");
                startActivity(intent1);
                break;
            case R.id.ll_property_management:
                Intent intent2 = new Intent(getActivity(), ProjectIncomeDetailActivity.class);
                intent2.putExtra("mall_id",""+mallId);
                intent2.putExtra("mall_name",((ProjectDetailActivity)getActivity()).projectName);
                intent2.putExtra("income_type","2");
                startActivity(intent2);
                break;
            case R.id.ll_other:
                Intent intent3 = new Intent(getActivity(), ProjectIncomeDetailActivity.class);
                intent3.putExtra("mall_id",""+mallId);
                intent3.putExtra("mall_name",((ProjectDetailActivity)getActivity()).projectName);
                intent3.putExtra("income_type","3");
                startActivity(intent3);
                break;
        }
    }
    
    /**
     * Fills the headline figures; the rent percent gets a "%" suffix, e.g. "85" shows as "85%".
     * resp and its data must be non-null.
     */
    public void getOpenHeaderSuccess(PreProjectHeaderResp resp) {
        //招商总面积
        allOpenProSquareTxt.setText(resp.getData().getBusinessArea());
        //总招址数
        allOpenProStoreTxt.setText(resp.getData().getStoreCount());
        //招商率
        openProPspaceTxt.setText(resp.getData().getRentPercent()+"%");
    }

    /**
     * Writes the overall total with a "总金额：" prefix, then a month/quarter/year triple for each of
     * rent, management, other and total income.
     */
    public void getIncomeSuccess(OpenProIncomeResp resp) {
        //总收入
        allRentIncomeTxt.setText("总金额："+resp.getData().getIncomeTotal());
        rentMonthTxt.setText(resp.getData().getRentIncome().getMonthlyIncome());
        rentSeasonTxt.setText(resp.getData().getRentIncome().getQuarterlyIncome());
        rentYearTxt.setText(resp.getData().getRentIncome().getAnnualIncome());
        propertyMonthTxt.setText(resp.getData().getManagementIncome().getMonthlyIncome());
        propertySeasonTxt.setText(resp.getData().getManagementIncome().getQuarterlyIncome());
        propertyYearTxt.setText(resp.getData().getManagementIncome().getAnnualIncome());
        otherMothTxt.setText(resp.getData().getOtherIncome().getMonthlyIncome());
        otherSeasonTxt.setText(resp.getData().getOtherIncome().getQuarterlyIncome());
        otherYearTxt.setText(resp.getData().getOtherIncome().getAnnualIncome());
        totalMonthTxt.setText(resp.getData().getTotalIncome().getMonthlyIncome());
        totalSeasonTxt.setText(resp.getData().getTotalIncome().getQuarterlyIncome());
        totalYearTxt.setText(resp.getData().getTotalIncome().getAnnualIncome());
        // Registering the listeners on each response is harmless because setOnClickListener
        // replaces any earlier one.
        if (buildType == 0){
            mLlRentIncome.setOnClickListener(this);
            mLlPropertyIncome.setOnClickListener(this);
            mLlOtherIncome.setOnClickListener(this);
        }
    }

    /**
     * Maps each arrears category's four age buckets onto the Month, Season, Year and OverYear
     * views: up to 30 days, 31-90 days, 91-365 days and over 365 days, then refreshes the pie
     * chart.
     */
    public void getProArrearsSuccess(OpenProArrearsResp resp) {
        allArrearsTxt.setText("总金额："+resp.getData().getArrearsTotal());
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

        setPieChartData(resp);
        if (buildType == 0){
            arrarageArea.setOnClickListener(this);
        }
    }

    /**
     * Parses the three category fee totals as floats, so each must be a numeric string; for
     * example "1200.50" becomes 1200.5. The chart shows these three parsed values, while the
     * centre text and total label use the server's total string as sent.
     */
    private void setPieChartData(OpenProArrearsResp resp) {
        float rentFee = Float.valueOf(resp.getData().getRentArrears().getFeeArrearsTotal());
        float manageFee = Float.valueOf(resp.getData().getManagementArrears().getFeeArrearsTotal());
        float otherFee = Float.valueOf(resp.getData().getOtherArrears().getFeeArrearsTotal());//租金 物业管理费 其他费用
        // The chart block shows only when at least one fee is non-zero. With 0, 0 and 0 it is
        // hidden.
        if (rentFee != 0 || manageFee != 0 || otherFee != 0){
            mRlPieChart.setVisibility(View.VISIBLE);
            // Example: rent 1200, management 300, other 0 gives slices of 80%, 20% and an empty
            // third slice, with the total string as centre text; invalidate forces the redraw with
            // the new data.
            mPieChart.setData(generatePieData(rentFee, manageFee, otherFee,resp.getData().getTotalArrears().getFeeArrearsTotal()));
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
     * Builds three entries in a fixed order (rent, management, other) whose colours are matched by
     * index to the three RGB values below. As a side effect it sets the chart's centre text to the
     * label plus totalFee on a second line.
     */
    private PieData generatePieData(float rentFee, float manageFee, float otherFee,String totalFee) {

        ArrayList<PieEntry> yVals = new ArrayList<>();
        yVals.add(new PieEntry(rentFee, "租金"));
        yVals.add(new PieEntry(manageFee, "物业管理费"));
        yVals.add(new PieEntry(otherFee, "其他费用"));

        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(0, 179, 241));
        colors.add(Color.rgb(0, 227, 238));
        colors.add(Color.rgb(139, 240, 105));

        mPieChart.setCenterText("欠费总金额\n"+totalFee);
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        // Values are not drawn on the slices; the exact amounts are shown in the text views beside
        // the chart.
        pieData.setDrawValues(false);

        return pieData;
    }

    /**
     * These fields hold the parts of the latest data-list response; each is replaced on every call
     * to getProDataListSuccess.
     */
    private List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList = new ArrayList<>();
    private OpenProdataListResp.DataBean.TurnoverDataBean saleDataBean = null;
    private OpenProdataListResp.DataBean.PassengerFlowDataBean flowDataBean = null;
    private OpenProdataListResp.DataBean.FloorDataBean floorDataBean = null;
    private OpenProdataListResp.DataBean.DiversificationDataBean diverDataBean = null;
    /**
     * Splits one response into its five parts and fills each section in order. The turnover,
     * passenger flow, floor and diversification parts must be non-null, because their setters read
     * them without checks; only the layout list and the floor list inside floor data are checked.
     */
    public void getProDataListSuccess(OpenProdataListResp resp) {
        if (layoutDataBeanList != null) layoutDataBeanList.clear();
        saleDataBean = resp.getData().getTurnoverData();
        flowDataBean = resp.getData().getPassengerFlowData();
        // The field is replaced by the response's list, which may be null. The clear above acts on
        // the previous list object.
        layoutDataBeanList = resp.getData().getLayoutData();
        floorDataBean = resp.getData().getFloorData();
        diverDataBean = resp.getData().getDiversificationData();
        setSaleData(saleDataBean);
        setFlowData(flowDataBean);
        setLayoutData(layoutDataBeanList);
        setFloorData(floorDataBean);
        setDiverData(diverDataBean);
    }

    private void setSaleData(OpenProdataListResp.DataBean.TurnoverDataBean resp) {
        // String concatenation turns whatever getTurnover returns into text, and a null value
        // shows as "null".
        salesStrTxt.setText(""+resp.getTurnover());
        tbSaleRateTxt.setText(resp.getSameBeforeRatio()+"%");
        hbSaleRateTxt.setText(resp.getChainRatio()+"%");
    }

    private void setFlowData(OpenProdataListResp.DataBean.PassengerFlowDataBean resp) {
        // These ratios are set as the server sends them, with no "%" added here, unlike the
        // turnover ratios above.
        monthIpvaStrTxt.setText(resp.getPassengerFlow());
        tbKeLiuIpvaRateTxt.setText(resp.getSameBeforeRatio());
        hbKeLiuIpvaRateTxt.setText(resp.getChainRatio());
    }

    /**
     * A null list leaves the adapter's previous data on screen instead of clearing it.
     */
    private void setLayoutData(List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList) {
        if (layoutDataBeanList != null) {
            industryTypeAdapter.setmDataList(layoutDataBeanList);
        }
    }

    private void setFloorData(OpenProdataListResp.DataBean.FloorDataBean resp) {
        // A null floor list keeps the adapter's old rows, but the total open rate line is always
        // rewritten, e.g. "总招商率92%" for a rate of 92.
        if (resp.getFloorList() != null) {
            openProFloorAdapter.setmDataList(resp.getFloorList());
        }
        kyTotalRateTxt.setText("总招商率"+resp.getOpenRateAll()+"%");
    }

    /**
     * Fills a 4-by-5 grid: average rent, average lease period and month and year completion rates,
     * each split into fixed, temporary, promotional, ATM and other. All four sub-beans must be
     * non-null.
     */
    private void setDiverData(OpenProdataListResp.DataBean.DiversificationDataBean resp) {
        OpenProdataListResp.DataBean.DiversificationDataBean.AverageRentBean averageRentBean = resp.getAverageRent();
        OpenProdataListResp.DataBean.DiversificationDataBean.AverageLeasePeriodBean averageBean = resp.getAverageLeasePeriod();
        OpenProdataListResp.DataBean.DiversificationDataBean.MonthCompletionRateBean monthBean = resp.getMonthCompletionRate();
        OpenProdataListResp.DataBean.DiversificationDataBean.YearCompletionRateBean yearBean = resp.getYearCompletionRate();

        averageRentFixedtxt.setText(averageRentBean.getFixed());
        averageRentTempTxt.setText(averageRentBean.getTemporary());
        averageRentProTxt.setText(averageRentBean.getPropaganda());
        averageRentAtmTxt.setText(averageRentBean.getAtm());
        averageRentOtherTxt.setText(averageRentBean.getOthers());

        averagePeriodFixedtxt.setText(averageBean.getFixed());
        averagePeriodTempTxt.setText(averageBean.getTemporary());
        averagePeriodProTxt.setText(averageBean.getPropaganda());
        averagePeriodAtmTxt.setText(averageBean.getAtm());
        averagePeriodOtherTxt.setText(averageBean.getOthers());

        monthCompRateFixedtxt.setText(monthBean.getFixed());
        monthCompRateTempTxt.setText(monthBean.getTemporary());
        monthCompRateProTxt.setText(monthBean.getPropaganda());
        monthCompRateAtmTxt.setText(monthBean.getAtm());
        monthCompRateOtherTxt.setText(monthBean.getOthers());

        yearCompRateFixedtxt.setText(yearBean.getFixed());
        yearCompRateTempTxt.setText(yearBean.getTemporary());
        yearCompRateProTxt.setText(yearBean.getPropaganda());
        yearCompRateAtmTxt.setText(yearBean.getAtm());
        yearCompRateOtherTxt.setText(yearBean.getOthers());
    }

    /**
     * Closes the loading dialog opened by initData; this class never calls it itself, so whoever
     * handles the end of a request has to.
     */
    public void dissmissDialog(){
        dismissLoadingDialog();
    }
}
