/*
 * Shows one mall's preparing-project screen: a header of totals and three sections that fold open
 * and shut, one per layout, floor and a third list. onCreate reads the mall id, a type flag and
 * the name from the intent, then initData sends two requests for the chosen date through
 * HomeLogic, with ReqCall taking the replies. Each success callback sets its own flag and fills
 * its views, and the loading dialog closes only once both flags are true; any failure closes it at
 * once. Picking a new date from the right-hand title text sends both requests again.
 */
package com.valrenix.greenland.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.IndustryTypeAdapter;
import com.valrenix.greenland.ui.home.adapter.OpenProFloorAdapter;
import com.valrenix.greenland.ui.home.adapter.ProjectFysjAdapter;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;
import com.valrenix.okhttplib.utils.StringUtil;
import com.valrenix.okhttplib.utils.view.MyListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 筹备项目
 */
public class PreParaDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in initView; pageTitleTxt gets its text from mallType and rentRateTag a fixed
     * label, and setOpenHeaderSuccess fills the square-metre, store and percent views.
     */
    private TextView pageTitleTxt, allPreProjecteTxt, allOpenProSquareTxt, allOpenProFloorNumTxt,
            allOpenProStoreTxt, openProPspaceTxt, rentRateTag, zySaleTxt, kyTotalRateTxt;
    private RelativeLayout ytHeaderRLayout, floorHeaderRLayout, fysjHeaderLayout;
    private ImageView ytFoldIV, floorFoldIV, fysjFoldIV;
    private LinearLayout ytContentLayout, floorContentLayout, fysjContentLayout;
    private MyListView ytListView, floorListView, fysjListView;

    /**
     * These fold flags belong to this screen, so each opening starts from the layout. 0 means
     * collapsed, 1 means expanded.
     */
    private int YTAI_CLICK_FLAG = 0; //业态布局折叠状态
    /**
     * Unlike the other two sections, the floor section can have its flag at 1 while its content
     * stays hidden, when there was no floor data at the time of the click.
     */
    private int FLOOR_CLICK_FLAG = 0;//楼层布局折叠状态
    private int FYSJ_CLICK_FLAG = 0;//非营收经布局折叠状态
    /**
     * Passed to industryTypeAdapter only once, in initView, so changing this field afterwards has
     * no effect unless setShowSale is called again.
     */
    private boolean isShowSale = false;
    private IndustryTypeAdapter industryTypeAdapter;
    private OpenProFloorAdapter openProFloorAdapter;
    private ProjectFysjAdapter fysjAdapter;
    private HomeLogic logic;
    /**
     * -1 also means the intent carried no mall_id; in that case no request is sent, either on
     * creation or after a date change.
     */
    private int mallId = -1;//商业广场id
    /**
     * Starts as today's date. initProjectListDatareq takes characters 0 to 3 as the year and 5 to
     * 6 as the month, so the format must have a four-digit year first and a two-digit month at
     * index 5, as in yyyy-MM-dd.
     */
    private String dateStr = DateFormatUtils.getTime(new Date());
    /**
     * Set to -1 when the extra is missing; initView only tests it for 6, and every other value, -1
     * included, gets the second title.
     */
    private int mallType = 0;//跳转传递过来的type标记
    /**
     * Both flags are cleared by initData and each is set by one success callback; dialogDismiss
     * needs both of them true.
     */
    private boolean isGetHeaderDataOk = false;
    private boolean isGetLayoutListDataOk = false;
    private List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList = new ArrayList<>();
    /**
     * Read by onClick to decide whether the floor content may open; it stays null until the first
     * list reply arrives.
     */
    private OpenProdataListResp.DataBean.FloorDataBean floorDataBean = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pre_para_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData runs, because both requests hand their replies to this ReqCall.
        logic = new HomeLogic(mContext, new ReqCall());
        mallId = getIntent().getIntExtra("mall_id", -1);
        mallType = getIntent().getIntExtra("pf_macket_flag", -1);
        // The name extra is read twice; when it is empty or missing, the fixed title is used.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("mall_name"))) {
            String mallName = getIntent().getStringExtra("mall_name");
            setTitleTxt(mallName);
        } else {
            setTitleTxt("筹备项目");
        }
        setLeftImgBg(R.mipmap.back_white);
        setRightTxtDrawable(R.mipmap.icon_canclder);
        setRightTxt(dateStr);
        // initView has to run before initListener, which attaches listeners to the headers it
        // finds, and before initData, whose callbacks write into those views.
        initView();
        initListener();
        if (mallId != -1) {
            initData(mallId, dateStr);
        }
    }

    @Override
    protected void onRightTxtClick() {
        super.onRightTxtClick();
        // The picked date replaces dateStr, is shown in the right-hand text and reloads both
        // sections. The rows already shown stay in place until the new replies arrive.
        showTimeDialog(true, new TimeSelectCallBack() {
            @Override
            public void retuenSelectDate(Date data) {
                dateStr = DateFormatUtils.getTime(data);
                setRightTxt(dateStr);
                if (mallId != -1) {
                    initData(mallId, dateStr);
                }
            }
        });
    }

    /**
     * The dialog opened here stays up until both new replies succeed, or until either request
     * fails.
     */
    private void initData(int mallId, String dateStr) {
        showLoadingDialog("");
        isGetHeaderDataOk = isGetLayoutListDataOk = false;
        initHeadDataReq(mallId, dateStr);
        initProjectListDatareq(mallId, dateStr);
    }

    /**
     * The parameter map is turned into JSON by GsonHelp and appended as the data query value. The
     * header request sends the full date string.
     */
    private void initHeadDataReq(int mallId, String dateStr) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", "12345");
        reqParams.put("mallId", String.valueOf(mallId));
        reqParams.put("date", dateStr);
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenHeaderData("/enrolment_web/appCifi/report/getProjectHeadData.htm?data=" + data);
    }

    private void initProjectListDatareq(int mallId, String dateStr) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", "12345");
        reqParams.put("mallId", String.valueOf(mallId));
        // The list request sends only the year and month. substring throws if dateStr is shorter
        // than 7 characters.
        reqParams.put("year", dateStr.substring(0, 4));
        reqParams.put("month", dateStr.substring(5, 7));
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenDataListReq("/enrolment_web/appCifi/report/getProjectDetailData.htm?data=" + data);
    }

    /**
     * 返回上一页
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    private void initView() {
        pageTitleTxt = (TextView) findViewById(R.id.tv_page_title);
        if (mallType == 6) {
            pageTitleTxt.setText("专业卖场");
        } else {
            pageTitleTxt.setText("综合卖场");
        }
        allPreProjecteTxt = (TextView) findViewById(R.id.allPreProjecteTxt);
        allOpenProSquareTxt = (TextView) findViewById(R.id.allOpenProSquareTxt);
        allOpenProFloorNumTxt = (TextView) findViewById(R.id.allOpenProFloorNumTxt);
        allOpenProStoreTxt = (TextView) findViewById(R.id.allOpenProStoreTxt);
        openProPspaceTxt = (TextView) findViewById(R.id.openProPspaceTxt);
        rentRateTag = (TextView) findViewById(R.id.tv_rent_rate);
        rentRateTag.setText("招商进度");

        //业态布局
        ytHeaderRLayout = (RelativeLayout) findViewById(R.id.ytHeaderRLayout);
        // The sale column starts hidden, and nothing else in this class shows it again.
        zySaleTxt = (TextView) findViewById(R.id.zySaleTxt);
        ytFoldIV = (ImageView) findViewById(R.id.ytFoldIV);
        ytContentLayout = (LinearLayout) findViewById(R.id.ytContentLayout);
        ytListView = (MyListView) findViewById(R.id.ytListView);
        industryTypeAdapter = new IndustryTypeAdapter(mContext);
        industryTypeAdapter.setShowSale(isShowSale);
        ytListView.setAdapter(industryTypeAdapter);
        zySaleTxt.setVisibility(View.GONE);
        //楼层布局
        floorHeaderRLayout = (RelativeLayout) findViewById(R.id.floorHeaderRLayout);
        floorFoldIV = (ImageView) findViewById(R.id.floorFoldIV);
        kyTotalRateTxt = (TextView) findViewById(R.id.kyTotalRateTxt);
        floorContentLayout = (LinearLayout) findViewById(R.id.floorContentLayout);
        floorListView = (MyListView) findViewById(R.id.floorListView);
        openProFloorAdapter = new OpenProFloorAdapter(mContext);
        floorListView.setAdapter(openProFloorAdapter);
        //非营收经布局
        fysjHeaderLayout = (RelativeLayout) findViewById(R.id.fysjHeaderLayout);
        fysjFoldIV = (ImageView) findViewById(R.id.fysjFoldIV);
        fysjContentLayout = (LinearLayout) findViewById(R.id.fysjContentLayout);
        fysjListView = (MyListView) findViewById(R.id.fysjListView);
        fysjAdapter = new ProjectFysjAdapter(mContext);
        fysjListView.setAdapter(fysjAdapter);
    }

    private void initListener() {
        ytHeaderRLayout.setOnClickListener(this);
        floorHeaderRLayout.setOnClickListener(this);
        fysjHeaderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ytHeaderRLayout:
                // Flag 0 means folded: the first click selects the arrow icon and shows the list,
                // and the next click reverts both.
                if (YTAI_CLICK_FLAG == 0) {
                    ytFoldIV.setSelected(true);
                    ytContentLayout.setVisibility(View.VISIBLE);
                    YTAI_CLICK_FLAG = 1;
                } else {
                    ytFoldIV.setSelected(false);
                    ytContentLayout.setVisibility(View.GONE);
                    YTAI_CLICK_FLAG = 0;
                }
                break;
            case R.id.floorHeaderRLayout:
                if (FLOOR_CLICK_FLAG == 0) {
                    // The arrow and flag flip even when there are no floor rows, but the content
                    // only opens if rows exist. If data arrives later while the flag is 1, it
                    // takes two more clicks to see it.
                    floorFoldIV.setSelected(true);
                    // 楼层数据可能尚未加载
                    if (floorDataBean != null && floorDataBean.getFloorList() != null && !floorDataBean.getFloorList().isEmpty()) {
                        floorContentLayout.setVisibility(View.VISIBLE);
                    }
                    FLOOR_CLICK_FLAG = 1;
                } else {
                    floorFoldIV.setSelected(false);
                    floorContentLayout.setVisibility(View.GONE);
                    FLOOR_CLICK_FLAG = 0;
                }
                break;
            case R.id.fysjHeaderLayout:
                if (FYSJ_CLICK_FLAG == 0) {
                    fysjFoldIV.setSelected(true);
                    fysjContentLayout.setVisibility(View.VISIBLE);
                    FYSJ_CLICK_FLAG = 1;
                } else {
                    fysjFoldIV.setSelected(false);
                    fysjContentLayout.setVisibility(View.GONE);
                    FYSJ_CLICK_FLAG = 0;
                }
                break;
        }
    }

    private void dialogDismiss() {
        // Called after each success; whichever reply comes second is the one that closes the
        // dialog.
        if (isGetHeaderDataOk && isGetLayoutListDataOk) {
            dismissLoadingDialog();
        }
    }

    /**
     * 设置项目头布局信息
     */
    private void setOpenHeaderSuccess(PreProjectHeaderResp resp) {
        // getRentPercent gets a percent sign appended, so a value of 85 is shown as "85%".
        allOpenProSquareTxt.setText(resp.getData().getBusinessArea());
        allOpenProStoreTxt.setText(resp.getData().getStoreCount());
        openProPspaceTxt.setText(resp.getData().getRentPercent() + "%");
    }

    private void setBuildDataListSuccess(OpenProdataListResp resp) {
        // clear() empties the previous list object before the field points at the reply's list. If
        // the reply list is null, the field becomes null, so the next reply checks before clearing.
        if (layoutDataBeanList != null) layoutDataBeanList.clear();
        // The field now refers to the reply's own list, and this same object is handed to
        // industryTypeAdapter below.
        layoutDataBeanList = resp.getData().getLayoutData();
        floorDataBean = resp.getData().getFloorData();

        // Each setter skips null data, so a reply without layout or floor data leaves that
        // adapter's earlier rows on screen.
        setLayoutData(layoutDataBeanList);
        setFloorData(floorDataBean);
    }

    private void setLayoutData(List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList) {
        if (layoutDataBeanList != null) {
            industryTypeAdapter.setmDataList(layoutDataBeanList);
        }
    }

    /**
     * A null floor block or floor list leaves the adapter's earlier rows in place.
     */
    private void setFloorData(OpenProdataListResp.DataBean.FloorDataBean resp) {

        // A floor block that exists but has an empty list still replaces the adapter's rows,
        // leaving the section empty.
        if (resp != null && resp.getFloorList() != null) {
            openProFloorAdapter.setmDataList(resp.getFloorList());
        }
    }

    /**
     * Inner class, so its callbacks can set this screen's flags and views directly.
     */
    class ReqCall extends HomePagerCallBack {
        @Override
        public void doGetOpenDataListSuccess(OpenProdataListResp resp) {
            super.doGetOpenDataListSuccess(resp);
            isGetLayoutListDataOk = true;
            setBuildDataListSuccess(resp);
            dialogDismiss();
        }

        @Override
        public void doGetOpenDataListFailed(String msg) {
            super.doGetOpenDataListFailed(msg);
            // Closes the dialog even if the header request is still pending; the list flag stays
            // false, so a later header success leaves the dialog as it is.
            dismissLoadingDialog();
        }

        @Override
        public void doGetAllProjectSuccess(PreProjectHeaderResp resp) {
            super.doGetAllProjectSuccess(resp);
            isGetHeaderDataOk = true;
            setOpenHeaderSuccess(resp);
            dialogDismiss();
        }

        @Override
        public void doGetAllProjectFailed(String msg) {
            super.doGetAllProjectFailed(msg);
            dismissLoadingDialog();
        }

        @Override
        public void onSysError(String msg) {
            // Unlike the other overrides, this one does not call super, and it only closes the
            // dialog.
            dismissLoadingDialog();
        }
    }
}
