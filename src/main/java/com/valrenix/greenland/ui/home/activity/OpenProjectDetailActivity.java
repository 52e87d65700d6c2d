/*
 * Shows one operating mall's figures for a chosen date: sales, passenger flow, business layout,
 * floors, diversification, and rent income and arrears with a pie chart. onCreate reads the mall
 * id, mall type and flag from the intent and the user id from SharePref, binds every view in
 * initView, wires the six section headers in initListener, and, when a mall id came in, asks
 * OpenProPressenter for data through initData, which first opens a loading dialog. The public
 * methods ending in Success take response beans and write them into the bound views, and
 * dissmissDialog closes that dialog. Picking a mall from the title or a date from the right-hand
 * text replaces mallId or dateStr and reloads with both.
 */
package com.valrenix.greenland.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.IndustryTypeAdapter;
import com.valrenix.greenland.ui.home.adapter.OpenProFloorAdapter;
import com.valrenix.greenland.ui.home.adapter.ProjectPxzsbAdapter;
import com.valrenix.greenland.ui.home.beans.OpenProArrearsResp;
import com.valrenix.greenland.ui.home.beans.OpenProIncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.pressenter.OpenProPressenter;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.greenland.utils.district.DistrictActivity;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.utils.PdmLog;
import com.valrenix.okhttplib.utils.StringUtil;
import com.valrenix.okhttplib.utils.view.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 在营项目
 */
public class OpenProjectDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only read in initView, where it is handed to the layout adapter through setShowSale; nothing
     * here assigns it, so it stays true.
     */
    private boolean isShowSale = true;

    /**
     * initView sets its text from mallType: 6 gives 专业卖场, and any other value gives 综合卖场,
     * including the -1 default when the extra is missing.
     */
    private TextView pageTitleTxt; //综合商场 专业商场标题

    private RelativeLayout saleHeaderRLayout; //项目销售总额
    /**
     * The arrow is selected while the sales content is shown and unselected while it is hidden;
     * onClick keeps it in step with saleContentLayout and SALE_CLICK_FLAG.
     */
    private ImageView projectSaleFoldIV;
    private LinearLayout saleContentLayout;
    /**
     * Kept per instance, so it starts from the layout like the header arrow and content. 0 means
     * the next click expands the section; 1 means it collapses.
     */
    private int SALE_CLICK_FLAG=0;
    //项目
    private TextView salesStrTxt; //百货项目金额
    /**
     * Bound to R.id.tbRateTxt; setSaleData writes the same-period ratio with "%" appended, so a
     * null ratio reads "null%".
     */
    private TextView tbSaleRateTxt; //同比增长率
    /**
     * Bound to R.id.hbRateTxt and filled with the chain ratio plus "%".
     */
    private TextView hbSaleRateTxt; //环比增长率
    //客流
    private RelativeLayout klHeaderRLayout; //客流
    private ImageView klProjectFoldIV;
    private LinearLayout klContentLayout;
    /**
     * Per instance like SALE_CLICK_FLAG, with 0 meaning the next click expands
     * the passenger-flow section.
     */
    private int KELIR_CLICK_FLAG=0;
    /**
     * These three show the passenger-flow figure and its two ratios exactly as received; unlike
     * the sales ratios, setFlowData appends no "%".
     */
    private TextView monthIpvaStrTxt;
    private TextView tbKeLiuIpvaRateTxt;
    private TextView hbKeLiuIpvaRateTxt;

    private TextView zySaleTxt; // 专业商场

    //业态
    private RelativeLayout ytHeaderRLayout; //业态分布
    private ImageView ytFoldIV;
    private LinearLayout ytContentLayout;
    /**
     * Per-instance toggle for the layout section, like the other click flags.
     */
    private int YETAI_CLICK_FLAG=0;
    /**
     * A MyListView fed by setLayoutData through industryTypeAdapter; a null layout list leaves the
     * adapter's earlier rows in place.
     */
    private MyListView ytListView;
    private IndustryTypeAdapter industryTypeAdapter;
    //楼层
    private RelativeLayout floorHeaderRLayout; //楼层分布
    private ImageView floorFoldIV;
    private LinearLayout floorContentLayout ;
    /**
     * Per-instance toggle for the floor section, like the other click flags.
     */
    private int FLOOR_CLICK_FLAG=0;
    /**
     * setFloorData writes "总开业率" + openRateAll + "%", so a rate of "85" shows as 总开业率85%.
     */
    private TextView kyTotalRateTxt;
    private MyListView floorListView;
    /**
     * Receives the floor list from setFloorData, but only when that list is non-null.
     */
    private OpenProFloorAdapter openProFloorAdapter;
    //多元指标-----------
    private RelativeLayout djHeaderRLayout; //多元指标
    private ImageView djFoldIV;
    private LinearLayout djContentLayout ;
    /**
     * Per-instance toggle for the diversification section, like the other click flags.
     */
    private int DJING_CLICK_FLAG=0;
    //平均租金
    private TextView averageRentFixedtxt;
    /**
     * With averageRentFixedtxt above, these five cells take the fixed, temporary, propaganda, atm
     * and others values of the average-rent bean in setDiverData; the period and completion-rate
     * rows below follow the same five-column order.
     */
    private TextView averageRentTempTxt;
    private TextView averageRentProTxt;
    private TextView averageRentAtmTxt;
    private TextView averageRentOtherTxt;
    //平均租期
    private TextView averagePeriodFixedtxt;
    /**
     * Filled from the average lease period bean, column for column like the rent row.
     */
    private TextView averagePeriodTempTxt;
    private TextView averagePeriodProTxt;
    private TextView averagePeriodAtmTxt;
    private TextView averagePeriodOtherTxt;
    //月完成率
    private TextView monthCompRateFixedtxt;
    /**
     * Filled from the month completion rate bean in the same five-column order.
     */
    private TextView monthCompRateTempTxt;
    private TextView monthCompRateProTxt;
    private TextView monthCompRateAtmTxt;
    private TextView monthCompRateOtherTxt;
    //年完成率
    private TextView yearCompRateFixedtxt;
    /**
     * Filled from the year completion rate bean in the same five-column order.
     */
    private TextView yearCompRateTempTxt;
    private TextView yearCompRateProTxt;
    private TextView yearCompRateAtmTxt;
    private TextView yearCompRateOtherTxt;

    //平效指标----------------
    private RelativeLayout pxzsbHeaderRLayout; //平效指标
    private ImageView pxzsbFoldIV;
    private LinearLayout pxzsbContentLayout ;
    /**
     * Per-instance toggle for the pxzsb section, like the other click flags.
     */
    private int PXIAO_CLICK_FLAG=0;
    /**
     * Gets a horizontal LinearLayoutManager in initView, so its items scroll sideways instead of
     * stacking.
     */
    private RecyclerView pxzsbRecyclerView;
    private ProjectPxzsbAdapter pxzsbAdapter;

    /**
     * -1 means no mall. onCreate and the date callback request data only when it differs from -1,
     * and a mall pick that returns no id sets it back to -1.
     */
    private int mallId = -1;
    /**
     * Overwritten in onCreate from the "pf_macket_flag" extra, whose default is -1, so the 0 here
     * never reaches initView.
     */
    private int mallType = 0;
    /**
     * Set from the current time when the activity object is built and replaced by each date pick.
     * It is passed to every initData call, so a later mall pick reloads for the date last chosen.
     */
    private String dateStr = DateFormatUtils.getTime(new Date());
    private int buildingType = 1; //综合商场
    /**
     * Read from the "find_open_build_flag" extra in onCreate, defaulting to -1.
     */
    private int openBuildMarketFlag = -1;
    /**
     * Loaded from the "login_user_id" preference. The date and mall callbacks reload only when it
     * is non-empty, while onCreate checks only mallId.
     */
    private String userId = "";



    /**
     * Created in onCreate before the first initData, which forwards every request to it.
     */
    private OpenProPressenter pressenter;

    /**
     * This and the four fields below hold the section beans of the latest data-list response;
     * getProDataListSuccess replaces all five together before drawing them.
     */
    private OpenProdataListResp.DataBean.TurnoverDataBean saleDataBean = null;
    private OpenProdataListResp.DataBean.PassengerFlowDataBean flowDataBean = null;
    private List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList = new ArrayList();
    private OpenProdataListResp.DataBean.FloorDataBean floorDataBean = null;
    private OpenProdataListResp.DataBean.DiversificationDataBean diverDataBean = null;

    /**
     * Returns the layout resource whose ids initView and initPie look up.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_project_detail;
    }

    /**
     * Extras are read before initView because initView picks the page title from mallType.
     * initListener runs after initView because it registers on the header layouts that initView
     * finds. Example: an intent without "mall_id" leaves mallId at -1, so no request is made and
     * the views keep their layout contents.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pressenter = new OpenProPressenter(this);
        // Read before initData, since every request passes the user id along.
        userId = new SharePref(mContext).getStringValue("login_user_id");
        mallId = getIntent().getIntExtra("mall_id", -1);
        mallType = getIntent().getIntExtra("pf_macket_flag", -1);
        openBuildMarketFlag = getIntent().getIntExtra("find_open_build_flag", -1);
        // A non-empty "mall_name" extra becomes the title; a missing or empty one falls back to
        // 在营项目.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("mall_name"))) {
            String mallName = getIntent().getStringExtra("mall_name");

            setTitleTxt(mallName);
        } else {
            setTitleTxt("在营项目");
        }
        initTitleBar();
        initView();
        initListener();
        if (mallId != -1) {
            initData(dateStr, mallId, userId);
        }
    }

    /**
     * The right-hand text starts with today's date in the same DateFormatUtils format as dateStr,
     * so the label matches the date of the first request; the search box is hidden.
     */
    private void initTitleBar() {
        setLeftImgBg(R.mipmap.back_white);
        setRightTxt(DateFormatUtils.getTime(new Date(System.currentTimeMillis())));
        setRightTxtDrawable(R.mipmap.icon_canclder);
        setSearchVisi(View.GONE);
    }

    /**
     * Opens DistrictActivity with "formHomeFlag" 1002 under request code 1002; onActivityResult
     * handles that code by switching the screen to the mall it returns.
     */
    @Override
    protected void onTitleTxtClick() {
        super.onTitleTxtClick();
        startActivityForResult(new Intent(mContext, DistrictActivity.class).putExtra("formHomeFlag", 1002), 1002);
    }

    /**
     * The callback passed to showTimeDialog keeps the chosen date even when no reload follows, so
     * a later mall pick uses it. Example: with mallId at -1, picking a date only changes dateStr
     * and the right-hand label.
     */
    @Override
    protected void onRightTxtClick() {
        super.onRightTxtClick();
        showTimeDialog(true, new TimeSelectCallBack() {
            @Override
            public void retuenSelectDate(Date data) {
                dateStr = DateFormatUtils.getTime(data);
                setRightTxt(dateStr);
                PdmLog.d("---dateStr-->" + dateStr);
                if (mallId != -1 && !StringUtil.isEmpty(userId)) {
                    initData(dateStr, mallId, userId);
                }
            }
        });
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    //-----业态header----------
    private TextView allOpenProSquareTxt; //在营项目面积
    private TextView allOpenProFloorNumTxt;//在营楼层总数
    private TextView allOpenProStoreTxt; //项目在营总数
    /**
     * getOpenHeaderSuccess writes getRentPercent here with "%" appended; the area and store-count
     * cells above take their strings as they are.
     */
    private TextView openProPspaceTxt;  //平效
    //-----------租金------------
    private TextView allRentIncomeTxt; //租金总额
    /**
     * In the income table each row (rent, property, other, total) maps to one income bean. Its
     * Month, Season and Year columns take that bean's monthly, quarterly and annual values, all
     * written by getIncomeSuccess.
     */
    private TextView rentMonthTxt; //租金面积
    private TextView rentSeasonTxt;
    private TextView rentYearTxt;
    private TextView propertyMonthTxt; //物业费
    private TextView propertySeasonTxt;
    private TextView propertyYearTxt;
    private TextView otherMothTxt; //其他费用
    private TextView otherSeasonTxt;
    private TextView otherYearTxt;
    private TextView totalMonthTxt; //合计
    private TextView totalSeasonTxt;
    private TextView totalYearTxt;
//实收租金
    private TextView allOpenProPayTxt; //在营项目总计
    private TextView rentPayMonthTxt; //租金面积
    private TextView rentPaySeasonTxt;
    private TextView rentPayYearTxt;
    private TextView propertyPayMonthTxt; //物业费
    private TextView propertyPaySeasonTxt;
    private TextView propertyPayYearTxt;
    private TextView otherPayMothTxt; //其他费用
    private TextView otherPaySeasonTxt;
    private TextView otherPayYearTxt;
    private TextView totalPayMonthTxt; //合计
    private TextView totalPaySeasonTxt;
    private TextView totalPayYearTxt;

    //欠款租金
    private TextView allArrearsTxt; //欠款总额
    /**
     * In the arrears table the Month, Season, Year and OverYear columns hold the 30-day,
     * 31–90-day, 91–365-day and over-365-day buckets of each arrears bean, as written by
     * getProArrearsSuccess.
     */
    private TextView rentArrearsMonthTxt; //租金面积
    private TextView rentArrearsSeasonTxt;
    private TextView rentArrearsYearTxt;
    private TextView rentOverYearTxt;
    private TextView propertyArrearsMonthTxt; //物业费
    private TextView propertyArrearsSeasonTxt;
    private TextView propertyArrearsYearTxt;
    private TextView propertyOverYearTxt;
    private TextView otherArrearsMothTxt; //其他费用
    private TextView otherArrearsSeasonTxt;
    private TextView otherArrearsYearTxt;
    private TextView otherOverYearTxt;
    private TextView totalArrearsMonthTxt; //合计
    private TextView totalArrearsSeasonTxt;
    private TextView totalArrearsYearTxt;
    private TextView totalOverYearTxt;
    //饼状图
    private PieChart mPieChart;
    /**
     * Wraps the chart and its footer; setPieChartData hides it when the rent, management and other
     * fee totals all parse to zero.
     */
    private RelativeLayout mRlPieChart;

    //饼状图底部的每一个详细账目
    private TextView rentTotalTxt; //租金总额
    /**
     * These footer cells show the fee totals as the response's strings, not as the parsed floats,
     * so a value such as "0.00" keeps its form.
     */
    private TextView manageTotalTxt; //物业管理总额
    private TextView otherTotalTxt; //其他费用总额
    private TextView totalTxt; //合计

    /**
     * Looks up every view once. initPie is called among the arrears lookups but only touches the
     * chart and its footer, so its place in the sequence does not matter. Adapters are created and
     * attached here, before onCreate makes the first request.
     */
    private void initView() {

        pageTitleTxt = findViewById(R.id.mallNameCordTxt);
        if(mallType == 6){
            pageTitleTxt.setText("专业卖场");
        }else {
            pageTitleTxt.setText("综合卖场");
        }
       
        allOpenProSquareTxt = findViewById(R.id.allOpenProSquareTxt);
        allOpenProFloorNumTxt = findViewById(R.id.allOpenProFloorNumTxt);
        allOpenProStoreTxt = findViewById(R.id.allOpenProStoreTxt);
        openProPspaceTxt = findViewById(R.id.openProPspaceTxt);

        allRentIncomeTxt = findViewById(R.id.allRentIncomeTxt);// 总金额
        rentMonthTxt = findViewById(R.id.rentMonthTxt); //— —租金
        rentSeasonTxt= findViewById(R.id.rentSeasonTxt);
        rentYearTxt= findViewById(R.id.rentYearTxt);
        propertyMonthTxt= findViewById(R.id.propertyMonthTxt);//——物业
        propertySeasonTxt= findViewById(R.id.propertySeasonTxt);
        propertyYearTxt= findViewById(R.id.propertyYearTxt);
        otherMothTxt= findViewById(R.id.otherMothTxt);//——其它
        otherSeasonTxt= findViewById(R.id.otherSeasonTxt);
        otherYearTxt= findViewById(R.id.otherYearTxt);
        totalMonthTxt= findViewById(R.id.totalMonthTxt);//——合计
        totalSeasonTxt= findViewById(R.id.totalSeasonTxt);
        totalYearTxt= findViewById(R.id.totalYearTxt);
        // --------------------实收租金---------------
        allOpenProPayTxt= findViewById(R.id.allOpenProPayTxt); //实收租金总计
        rentPayMonthTxt= findViewById(R.id.rentPayMonthTxt);//——租金
        rentPaySeasonTxt= findViewById(R.id.rentPaySeasonTxt);
        rentPayYearTxt= findViewById(R.id.rentPayYearTxt);
        propertyPayMonthTxt= findViewById(R.id.propertyPayMonthTxt);//——物业
        propertyPaySeasonTxt= findViewById(R.id.propertyPaySeasonTxt);
        propertyPayYearTxt= findViewById(R.id.propertyPayYearTxt);
        otherPayMothTxt= findViewById(R.id.otherPayMothTxt);//——其它
        otherPaySeasonTxt= findViewById(R.id.otherPaySeasonTxt);
        otherPayYearTxt= findViewById(R.id.otherPayYearTxt);
        totalPayMonthTxt= findViewById(R.id.totalPayMonthTxt);//——合计
        totalPaySeasonTxt= findViewById(R.id.totalPaySeasonTxt);
        totalPayYearTxt= findViewById(R.id.totalPayYearTxt);

//欠款租金
        allArrearsTxt = findViewById(R.id.allArrearsTxt);//–—总金额
        rentArrearsMonthTxt= findViewById(R.id.rentArrearsMonthTxt);//——租金
        rentArrearsSeasonTxt= findViewById(R.id.rentArrearsSeasonTxt);
        rentArrearsYearTxt= findViewById(R.id.rentArrearsYearTxt);
        rentOverYearTxt= findViewById(R.id.rentOverYearTxt);
//饼状图
        initPie();
//欠款租金
        propertyArrearsMonthTxt= findViewById(R.id.propertyArrearsMonthTxt);//——物业
        propertyArrearsSeasonTxt= findViewById(R.id.propertyArrearsSeasonTxt);
        propertyArrearsYearTxt= findViewById(R.id.propertyArrearsYearTxt);
        propertyOverYearTxt= findViewById(R.id.propertyOverYearTxt);
        otherArrearsMothTxt= findViewById(R.id.otherArrearsMothTxt);//——其它
        otherArrearsSeasonTxt= findViewById(R.id.otherArrearsSeasonTxt);
        otherArrearsYearTxt= findViewById(R.id.otherArrearsYearTxt);
        otherOverYearTxt= findViewById(R.id.otherOverYearTxt);
        totalArrearsMonthTxt= findViewById(R.id.totalArrearsMonthTxt);//——合计
        totalArrearsSeasonTxt= findViewById(R.id.totalArrearsSeasonTxt);
        totalArrearsYearTxt= findViewById(R.id.totalArrearsYearTxt);
        totalOverYearTxt= findViewById(R.id.totalOverYearTxt);

//项目销售额———————---------
        saleHeaderRLayout = findViewById(R.id.saleHeaderRLayout);
        projectSaleFoldIV = findViewById(R.id.projectSaleFoldIV);
        saleContentLayout = findViewById(R.id.saleContentLayout);
        salesStrTxt = findViewById(R.id.salesStrTxt);
        tbSaleRateTxt = findViewById(R.id.tbRateTxt);
        hbSaleRateTxt = findViewById(R.id.hbRateTxt);

        //客流
        klHeaderRLayout = findViewById(R.id.klHeaderRLayout);
        klProjectFoldIV = findViewById(R.id.klProjectFoldIV);
        klContentLayout = findViewById(R.id.klContentLayout);
        monthIpvaStrTxt = findViewById(R.id.monthIpvaStrTxt);
        tbKeLiuIpvaRateTxt = findViewById(R.id.tbKeLiuIpvaRateTxt);
        hbKeLiuIpvaRateTxt= findViewById(R.id.hbKeLiuIpvaRateTxt);

        zySaleTxt = findViewById(R.id.zySaleTxt);
        //业态
        ytHeaderRLayout = findViewById(R.id.ytHeaderRLayout);
        ytFoldIV = findViewById(R.id.ytFoldIV);
        ytContentLayout = findViewById(R.id.ytContentLayout);
        ytListView = (MyListView) findViewById(R.id.ytListView);
        industryTypeAdapter = new IndustryTypeAdapter(mContext);
        // isShowSale is set on the adapter before the adapter is attached to the list.
        industryTypeAdapter.setShowSale(isShowSale);
        ytListView.setAdapter(industryTypeAdapter);

        //楼层分布
        floorHeaderRLayout = findViewById(R.id.floorHeaderRLayout);
        floorFoldIV = findViewById(R.id.floorFoldIV);
        kyTotalRateTxt = findViewById(R.id.kyTotalRateTxt);
        floorContentLayout = findViewById(R.id.floorContentLayout);
        floorListView = (MyListView) findViewById(R.id.floorListView);
        openProFloorAdapter = new OpenProFloorAdapter(mContext);
        floorListView.setAdapter(openProFloorAdapter);

        //多元指标
        djHeaderRLayout = findViewById(R.id.djHeaderRLayout);
        djFoldIV = findViewById(R.id.djFoldIV);
        djContentLayout = findViewById(R.id.djContentLayout);

        averageRentFixedtxt = findViewById(R.id.averageRentFixedtxt);
        averageRentTempTxt = findViewById(R.id.averageRentTempTxt);
        averageRentProTxt = findViewById(R.id.averageRentProTxt);
        averageRentAtmTxt = findViewById(R.id.averageRentAtmTxt);
        averageRentOtherTxt = findViewById(R.id.averageRentOtherTxt);

        averagePeriodFixedtxt = findViewById(R.id.averagePeriodFixedtxt);
        averagePeriodTempTxt = findViewById(R.id.averagePeriodTempTxt);
        averagePeriodProTxt = findViewById(R.id.averagePeriodProTxt);
        averagePeriodAtmTxt = findViewById(R.id.averagePeriodAtmTxt);
        averagePeriodOtherTxt = findViewById(R.id.averagePeriodOtherTxt);

        monthCompRateFixedtxt = findViewById(R.id.monthCompRateFixedtxt);
        monthCompRateTempTxt = findViewById(R.id.monthCompRateTempTxt);
        monthCompRateProTxt = findViewById(R.id.monthCompRateProTxt);
        monthCompRateAtmTxt = findViewById(R.id.monthCompRateAtmTxt);
        monthCompRateOtherTxt = findViewById(R.id.monthCompRateOtherTxt);

        yearCompRateFixedtxt = findViewById(R.id.yearCompRateFixedtxt);
        yearCompRateTempTxt = findViewById(R.id.yearCompRateTempTxt);
        yearCompRateProTxt = findViewById(R.id.yearCompRateProTxt);
        yearCompRateAtmTxt = findViewById(R.id.yearCompRateAtmTxt);
        yearCompRateOtherTxt = findViewById(R.id.yearCompRateOtherTxt);

        //平效指标
        pxzsbHeaderRLayout = findViewById(R.id.pxzsbHeaderRLayout);
        pxzsbFoldIV = findViewById(R.id.pxzsbFoldIV);
        pxzsbContentLayout = findViewById(R.id.pxzsbContentLayout);
        pxzsbRecyclerView = (RecyclerView) findViewById(R.id.pxzsbRecyclerView);
        // Horizontal orientation lays the pxzsb items out in one sideways row.
        LinearLayoutManager businessManager = new LinearLayoutManager(mContext);
        businessManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pxzsbRecyclerView.setLayoutManager(businessManager);
        pxzsbAdapter = new ProjectPxzsbAdapter(mContext);
        pxzsbRecyclerView.setAdapter(pxzsbAdapter);
    }


    /**
     * Sets up a static donut chart: no slice labels, legend or description, a white hole with a
     * semi-transparent ring, and black center text for the total. Rotation and tap highlighting
     * are both off, so touches leave it unchanged. Value labels are turned off later, in
     * generatePieData.
     */
    private void initPie() {
        mRlPieChart = findViewById(R.id.rl_piechart);
        mPieChart = findViewById(R.id.pieChat_view);

        mPieChart.setDrawSliceText(false); // 设置边上不显示文字
        Legend mLegend = mPieChart.getLegend();  //不显示图例
       mLegend.setEnabled(false);
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterTextColor(Color.BLACK);
        mPieChart.setCenterTextSize(12);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        // 110 out of 255, so the ring around the hole is partly see-through.
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(CommonUtils.px(this,20));
        mPieChart.setTransparentCircleRadius(CommonUtils.px(this,21));
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(-90);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);

        //饼状图底部文字
        rentTotalTxt = findViewById(R.id.tv_rent_total);
        manageTotalTxt = findViewById(R.id.tv_manage_total);
        otherTotalTxt = findViewById(R.id.tv_other_total);
        totalTxt = findViewById(R.id.tv_total);

    }


    /**
     * All six headers share this activity as listener, and onClick tells them apart by view id.
     * This must run after initView, because the header fields are null until then.
     */
    private void initListener() {
        saleHeaderRLayout.setOnClickListener(this);
        klHeaderRLayout.setOnClickListener(this);
        ytHeaderRLayout.setOnClickListener(this);
        floorHeaderRLayout.setOnClickListener(this);
        djHeaderRLayout.setOnClickListener(this);
        pxzsbHeaderRLayout.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog before handing the request to the presenter; dissmissDialog is the
     * public method that closes it. The parameters shadow the fields, which lets onActivityResult
     * pass the picked mall id directly.
     */
    private void initData(String dateStr, int mallId, String userId) {
        showLoadingDialog("");

        pressenter.initData(dateStr, mallId, userId);
    }

    /**
     * Every section uses the same two-state toggle: with its flag at 0 a tap selects the arrow,
     * shows the content and sets the flag to 1, and with the flag at 1 it reverses all three. The
     * flag is never read back from the views, so the toggle stays in step only while each content
     * block starts hidden with its arrow unselected. Example: two taps on the floor header show
     * the floor list and then hide it again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.djHeaderRLayout:
                if(DJING_CLICK_FLAG==0){
                    djFoldIV.setSelected(true);
                    djContentLayout.setVisibility(View.VISIBLE);
                    DJING_CLICK_FLAG=1;
                }else{
                    djFoldIV.setSelected(false);
                    djContentLayout.setVisibility(View.GONE);
                    DJING_CLICK_FLAG=0;
                }
                break;
            case R.id.floorHeaderRLayout:
               if(FLOOR_CLICK_FLAG==0){
                   floorFoldIV.setSelected(true);
                   floorContentLayout.setVisibility(View.VISIBLE);
                   FLOOR_CLICK_FLAG=1;
              }else{
                   floorFoldIV.setSelected(false);
                   floorContentLayout.setVisibility(View.GONE);
                   FLOOR_CLICK_FLAG=0;
               }
               break;
            case R.id.klHeaderRLayout:
                if(KELIR_CLICK_FLAG==0){
                    klProjectFoldIV.setSelected(true);
                    klContentLayout.setVisibility(View.VISIBLE);
                    KELIR_CLICK_FLAG=1;
                }else{
                    klProjectFoldIV.setSelected(false);
                    klContentLayout.setVisibility(View.GONE);
                    KELIR_CLICK_FLAG=0;
                }
                break;
            case R.id.pxzsbHeaderRLayout:
                if(PXIAO_CLICK_FLAG==0){
                    pxzsbFoldIV.setSelected(true);
                    pxzsbContentLayout.setVisibility(View.VISIBLE);
                    PXIAO_CLICK_FLAG=1;
                }else{
                    pxzsbFoldIV.setSelected(false);
                    pxzsbContentLayout.setVisibility(View.GONE);
                    PXIAO_CLICK_FLAG=0;
                }
                break;
            case R.id.saleHeaderRLayout:
                if(SALE_CLICK_FLAG==0){
                    projectSaleFoldIV.setSelected(true);
                    saleContentLayout.setVisibility(View.VISIBLE);
                    SALE_CLICK_FLAG=1;
                }else{
                    projectSaleFoldIV.setSelected(false);
                    saleContentLayout.setVisibility(View.GONE);
                    SALE_CLICK_FLAG=0;
                }
                break;
            case R.id.ytHeaderRLayout:
               if(YETAI_CLICK_FLAG==0){
                   ytFoldIV.setSelected(true);
                   ytContentLayout.setVisibility(View.VISIBLE);
                   YETAI_CLICK_FLAG=1;
               }else{
                   ytFoldIV.setSelected(false);
                   ytContentLayout.setVisibility(View.GONE);
                   YETAI_CLICK_FLAG=0;
               }

                break;


            // Any other clicked view does nothing.
            default:
                break;
        }
    }


    /**
     * Writes the header figures from resp.getData(); a null response or null data throws
     * NullPointerException, so both must be present.
     */
    public void getOpenHeaderSuccess(PreProjectHeaderResp resp) {
        allOpenProSquareTxt.setText(resp.getData().getBusinessArea());
        allOpenProStoreTxt.setText(resp.getData().getStoreCount());
        openProPspaceTxt.setText(resp.getData().getRentPercent() + "%");
    }


    /**
     * Each of the four income beans (rent, management, other, total) supplies its monthly,
     * quarterly and annual values, and the header gets "总金额：" in front of the income total.
     */
    public void getIncomeSuccess(OpenProIncomeResp resp) {
            allRentIncomeTxt.setText("总金额：" + resp.getData().getIncomeTotal());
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
    }

    /**
     * Fills the sixteen arrears cells, four buckets for each of four beans, then draws the pie
     * from the same response, so the table and the chart come from one response.
     */
    public void getProArrearsSuccess(OpenProArrearsResp resp) {

        allArrearsTxt.setText("总金额：" + resp.getData().getArrearsTotal());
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

        //初始化饼状图
        setPieChartData(resp);
    }

    /**
     * Parses the three fee totals with Float.valueOf, which throws NumberFormatException for text
     * that is not a number and NullPointerException for null. Example: "1200.5", "300" and "0"
     * make the block visible with two non-empty slices. The center text shows the total arrears
     * string exactly as sent, not the sum of the floats.
     */
    private void setPieChartData(OpenProArrearsResp resp) {
        float rentFee = Float.valueOf(resp.getData().getRentArrears().getFeeArrearsTotal());
        float manageFee = Float.valueOf(resp.getData().getManagementArrears().getFeeArrearsTotal());
        float otherFee = Float.valueOf(resp.getData().getOtherArrears().getFeeArrearsTotal());
        // With all three fees at zero the chart block is hidden. Example: "0", "0.00" and "0" all
        // parse to 0.
        if (rentFee != 0 || manageFee != 0 || otherFee != 0) {
            mRlPieChart.setVisibility(View.VISIBLE);
            // invalidate makes the chart redraw with the new data right away.
            mPieChart.setData(generatePieData(rentFee, manageFee, otherFee, resp.getData().getTotalArrears().getFeeArrearsTotal()));
            mPieChart.invalidate();
            rentTotalTxt.setText(resp.getData().getRentArrears().getFeeArrearsTotal());
            manageTotalTxt.setText(resp.getData().getManagementArrears().getFeeArrearsTotal());
            otherTotalTxt.setText(resp.getData().getOtherArrears().getFeeArrearsTotal());
            totalTxt.setText(resp.getData().getTotalArrears().getFeeArrearsTotal());
        } else {
            // The hidden footer keeps whatever texts an earlier response wrote.
            mRlPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one data set of three entries in the fixed order rent, management, other. The color
     * list follows the same order, so the i-th color goes to the i-th slice, and a zero fee yields
     * an empty slice. It also sets the chart's center text, so calling it changes the chart even
     * before the caller passes the result to setData.
     */
    private PieData generatePieData(float rentFee, float manageFee, float otherFee, String totalFee) {

        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        yVals.add(new PieEntry(rentFee, "租金"));
        yVals.add(new PieEntry(manageFee, "物业管理费"));
        yVals.add(new PieEntry(otherFee, "其他费用"));

        // create pie data set
        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.rgb(0, 179, 241));
        colors.add(Color.rgb(0, 227, 238));
        colors.add(Color.rgb(139, 240, 105));
        mPieChart.setCenterText("欠费总金额\n" + totalFee);
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        // Values are not drawn on the slices; the footer and the center text carry the numbers.
        pieData.setDrawValues(false);
        return pieData;
    }

    /**
     * Stores the five section beans of the response, then draws each one in turn.
     */
    public void getProDataListSuccess(OpenProdataListResp resp) {
        // clear() empties the list currently held, then the field is pointed at the response's
        // list. The response list may be null, which setLayoutData and the next clear tolerate.
        if (layoutDataBeanList != null) layoutDataBeanList.clear();

        saleDataBean = resp.getData().getTurnoverData();
        flowDataBean = resp.getData().getPassengerFlowData();
        layoutDataBeanList = resp.getData().getLayoutData();
        floorDataBean = resp.getData().getFloorData();
        diverDataBean = resp.getData().getDiversificationData();
        // Each setter except setLayoutData dereferences its bean, so a null turnover, flow, floor
        // or diversification bean throws and the later setters never run. For example, a null
        // floor bean leaves the diversification cells unchanged.
        setSaleData(saleDataBean);
        setFlowData(flowDataBean);
        setLayoutData(layoutDataBeanList);
        setFloorData(floorDataBean);
        setDiverData(diverDataBean);

    }

    /**
     * Both ratios get a "%" suffix; a null bean throws NullPointerException before any cell is
     * written.
     */
    private void setSaleData(OpenProdataListResp.DataBean.TurnoverDataBean resp) {
        // getTurnover is already a String; concatenating with "" only makes a null show as "null".
        salesStrTxt.setText(""+resp.getTurnover());
        tbSaleRateTxt.setText(resp.getSameBeforeRatio()+"%");
        hbSaleRateTxt.setText(resp.getChainRatio()+"%");
    }

    /**
     * Writes the three strings as received; a null string shows as empty text, since TextView
     * treats null as empty.
     */
    private void setFlowData(OpenProdataListResp.DataBean.PassengerFlowDataBean resp) {
        monthIpvaStrTxt.setText(resp.getPassengerFlow());
        tbKeLiuIpvaRateTxt.setText(resp.getSameBeforeRatio());
        hbKeLiuIpvaRateTxt.setText(resp.getChainRatio());
    }

    /**
     * A null list is skipped, so the adapter keeps its earlier rows.
     */
    private void setLayoutData(List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeans) {
        if (layoutDataBeans != null) {
            industryTypeAdapter.setmDataList(layoutDataBeans);
        }
    }

    /**
     * The open rate is written even when the floor list is null, and in that case the adapter
     * keeps its earlier floors. floorDataBean itself must be non-null.
     */
    private void setFloorData(OpenProdataListResp.DataBean.FloorDataBean floorDataBean) {
        if(floorDataBean.getFloorList() !=null){
            openProFloorAdapter.setmDataList(floorDataBean.getFloorList());
        }

        kyTotalRateTxt.setText("总开业率"+floorDataBean.getOpenRateAll()+"%");

    }

    /**
     * Takes the four sub-beans first and writes five category cells from each. A null sub-bean
     * throws at its first cell, so rows already written stay, while that row and the rows after it
     * keep their old values.
     */
    private void setDiverData(OpenProdataListResp.DataBean.DiversificationDataBean diverDataBean) {
        OpenProdataListResp.DataBean.DiversificationDataBean.AverageRentBean averageRent = diverDataBean.getAverageRent();
        OpenProdataListResp.DataBean.DiversificationDataBean.AverageLeasePeriodBean averagePeriod = diverDataBean.getAverageLeasePeriod();
        OpenProdataListResp.DataBean.DiversificationDataBean.MonthCompletionRateBean monthCompRate = diverDataBean.getMonthCompletionRate();
        OpenProdataListResp.DataBean.DiversificationDataBean.YearCompletionRateBean yearCompRate = diverDataBean.getYearCompletionRate();

        averageRentFixedtxt.setText(averageRent.getFixed());
        averageRentTempTxt.setText(averageRent.getTemporary());
        averageRentProTxt.setText(averageRent.getPropaganda());
        averageRentAtmTxt.setText(averageRent.getAtm());
        averageRentOtherTxt.setText(averageRent.getOthers());

        averagePeriodFixedtxt.setText(averagePeriod.getFixed());
        averagePeriodTempTxt.setText(averagePeriod.getTemporary());
        averagePeriodProTxt.setText(averagePeriod.getPropaganda());
        averagePeriodAtmTxt.setText(averagePeriod.getAtm());
        averagePeriodOtherTxt.setText(averagePeriod.getOthers());

        monthCompRateFixedtxt.setText(monthCompRate.getFixed());
        monthCompRateTempTxt.setText(monthCompRate.getTemporary());
        monthCompRateProTxt.setText(monthCompRate.getPropaganda());
        monthCompRateAtmTxt.setText(monthCompRate.getAtm());
        monthCompRateOtherTxt.setText(monthCompRate.getOthers());

        yearCompRateFixedtxt.setText(yearCompRate.getFixed());
        yearCompRateTempTxt.setText(yearCompRate.getTemporary());
        yearCompRateProTxt.setText(yearCompRate.getPropaganda());
        yearCompRateAtmTxt.setText(yearCompRate.getAtm());
        yearCompRateOtherTxt.setText(yearCompRate.getOthers());

    }

    /**
     * Returns early on a cancelled pick or a missing result intent, so the current mall and title
     * stay as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                // The title is set even when pickedMallId is -1 and no reload follows.
                String pickedMallName = data.getStringExtra("mall_name");
                int pickedMallId = data.getIntExtra("mall_id", -1);
                setTitleTxt(pickedMallName);
                // The chosen mall becomes the screen's mall, so a later date pick reloads it too.
                mallId = pickedMallId;
                if (pickedMallId != -1 && !StringUtil.isEmpty(userId)) {
                    initData(dateStr, pickedMallId, userId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public hook that closes the loading dialog opened by initData.
     */
    public void dissmissDialog() {
        dismissLoadingDialog();
    }
}
