/*
 * Shows one project's summary page: header figures, a leasing list by industry type and a
 * per-floor list, each list under a header that folds or unfolds on tap. Loading starts in
 * onViewInitialized when the isLoadingData argument is set, or later through setIndexPage or a
 * message posted to mainHandler. Each load sends a header request and a detail-list request
 * through HomeLogic with the same building type, mall and date. Replies come back through the
 * inner ReqCall, which writes into the views and adapters. ReqCall closes the loading dialog once
 * both replies have succeeded, or at once on any failure.
 */
package com.valrenix.greenland.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.BaseFragment;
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

public class SingleChoubeiProjectFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 运态出租点击展开折叠标志位
     **/
    private int YTAI_CLICK_FLAG = 0;
    /**
     * 分楼层/业态客流点击展开折叠标志位
     **/
    private int FLOOR_CLICK_FLAG = 0;
    /**
     * 分业态营收点击展开折叠标志位
     **/
    private int FYSJ_CLICK_FLAG = 0;
    private TextView pageTitleTxt;
    private TextView allPreProjecteTxt;
    private TextView allOpenProSquareTxt;
    private TextView allOpenProFloorNumTxt;
    /**
     * Passed to IndustryTypeAdapter.setShowSale only once, in initView, so a later change to this
     * field does not reach the adapter.
     */
    private boolean isShowSale = false;
    private TextView zySaleTxt;
    /*  招商进度/业态可租出租情况 */
    private LinearLayout ytContentLayout;
    private MyListView ytListView;
    private IndustryTypeAdapter industryTypeAdapter;
    private ImageView ytFoldIV;
    private TextView allOpenProStoreTxt;
    private TextView openProPspaceTxt;
    /*分楼层/业态客流*/
    private OpenProFloorAdapter openProFloorAdapter;
    private TextView kyTotalRateTxt;
    private MyListView floorListView;
    private LinearLayout floorContentLayout;
    private ImageView floorFoldIV;
    private RelativeLayout floorHeaderRLayout;
    /*  分业态营收   */
    private LinearLayout fysjContentLayout;
    private MyListView fysjListView;
    private ProjectFysjAdapter fysjAdapter;
    private ImageView fysjFoldIV;
    private RelativeLayout fysjHeaderLayout;
    private RelativeLayout ytHeaderRLayout;
    private TextView rentRateTag;
    /**
     * Starts as today's date and is replaced whenever handler message 2 arrives.
     */
    private String dateStr = DateFormatUtils.getTime(new Date());
    private int mallType = 0;

    /**
     * Both flags are cleared at the start of each load and set by the matching success callback;
     * dialogDismiss closes the loading dialog only when both are true.
     */
    private boolean isGetHeaderDataOk = false;
    private boolean isGetLayoutListDataOk = false;
    /**
     * Building type taken from the _PAGE argument and reused by every reload that message 2
     * triggers.
     */
    private int buildType = -1;
    private boolean isLoadingData = false;
    private HomeLogic logic;

    /**
     * Stores the three values under the keys that onViewInitialized reads back, so renaming a key
     * here means renaming it there too.
     */
    public static SingleChoubeiProjectFragment newInstance(int page,int mallId, boolean isLoadingData) {
        Bundle args = new Bundle();
        args.putInt("_PAGE", page);
        args.putBoolean("isLoadingData", isLoadingData);
        args.putInt("mall_id",mallId);
        SingleChoubeiProjectFragment pageFragment = new SingleChoubeiProjectFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Does nothing while dateStr is empty. The handler replaces an empty date with today's, so it
     * never leaves dateStr empty. userId is not used here.
     */
    public void setIndexPage(int indexPage,String userId) {
        if (!StringUtil.isEmpty(dateStr)) {
            // indexPage becomes the request's buildingType without changing the buildType field,
            // so message 1 loads type 0 while a later message 2 still uses the argument's type.
            initData(indexPage,mallId, dateStr);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pre_para_detail;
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
        // Builds HomeLogic with a fresh ReqCall, so every reply for this fragment lands in that
        // inner class.
        logic = new HomeLogic(mContext, new ReqCall());
        userId = new SharePref(mContext).getStringValue("login_user_id");
        buildType = getArguments().getInt("_PAGE");
        isLoadingData = getArguments().getBoolean("isLoadingData", false);
        // mallId must be read before setIndexPage below, which passes the field straight into both
        // requests; read later, the requests would carry -1.
        mallId = getArguments().getInt("mall_id");
        initView(view);
        initListener();
        if (isLoadingData) {
            setIndexPage(buildType,userId);
        }

    }

    private void initView(View view) {
        allPreProjecteTxt = (TextView) view.findViewById(R.id.allPreProjecteTxt);
        allOpenProSquareTxt = (TextView) view.findViewById(R.id.allOpenProSquareTxt);
        allOpenProFloorNumTxt = (TextView) view.findViewById(R.id.allOpenProFloorNumTxt);
        allOpenProStoreTxt = (TextView) view.findViewById(R.id.allOpenProStoreTxt);
        openProPspaceTxt = (TextView) view.findViewById(R.id.openProPspaceTxt);
        rentRateTag= (TextView) view.findViewById(R.id.tv_rent_rate);
        rentRateTag.setText("招商进度");


        //招商进度/业态可租出租情况
        ytHeaderRLayout = (RelativeLayout) view.findViewById(R.id.ytHeaderRLayout);
        zySaleTxt = (TextView) view.findViewById(R.id.zySaleTxt);
        ytFoldIV = (ImageView) view.findViewById(R.id.ytFoldIV);
        ytContentLayout = (LinearLayout) view.findViewById(R.id.ytContentLayout);
        ytListView = (MyListView) view.findViewById(R.id.ytListView);
        industryTypeAdapter = new IndustryTypeAdapter(mContext);
        industryTypeAdapter.setShowSale(isShowSale);
        ytListView.setAdapter(industryTypeAdapter);
        zySaleTxt.setVisibility(View.GONE);

        floorHeaderRLayout = (RelativeLayout) view.findViewById(R.id.floorHeaderRLayout);
        floorFoldIV = (ImageView) view.findViewById(R.id.floorFoldIV);
        kyTotalRateTxt = (TextView) view.findViewById(R.id.kyTotalRateTxt);
        floorContentLayout = (LinearLayout) view.findViewById(R.id.floorContentLayout);
        floorListView = (MyListView) view.findViewById(R.id.floorListView);

        openProFloorAdapter = new OpenProFloorAdapter(mContext);
        floorListView.setAdapter(openProFloorAdapter);
        // The floor section starts expanded, which is why FLOOR_CLICK_FLAG treats 0 as shown.
        floorFoldIV.setSelected(true);
        floorContentLayout.setVisibility(View.VISIBLE);
        /**招商详情*/
        fysjHeaderLayout = (RelativeLayout) view.findViewById(R.id.fysjHeaderLayout);
        fysjFoldIV = (ImageView) view.findViewById(R.id.fysjFoldIV);
        fysjContentLayout = (LinearLayout) view.findViewById(R.id.fysjContentLayout);
        fysjListView = (MyListView) view.findViewById(R.id.fysjListView);
        fysjAdapter = new ProjectFysjAdapter(mContext);
        fysjListView.setAdapter(fysjAdapter);
    }

    private void initListener() {
        ytHeaderRLayout.setOnClickListener(this);
        floorHeaderRLayout.setOnClickListener(this);
        fysjHeaderLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载头部数据和列表数据
     **/
    private void initData(int buildType, int mallId, String dateStr) {
        showLoadingDialog("");
        // Clearing both flags before sending keeps an earlier round's success from closing the
        // dialog for this round.
        isGetHeaderDataOk = isGetLayoutListDataOk = false;
        // The two requests go out back to back without waiting for each other, so their replies
        // may arrive in either order.
        initHeadDataReq(buildType, mallId, dateStr);
        initProjectListDatareq(buildType, mallId, dateStr);
    }

    /**
     * 获取头部数据
     **/
    private void initHeadDataReq(int buildType, int mallId, String dateStr) {
        HashMap<String, String> reqParams = new HashMap();
        reqParams.put("userId", "" + userId);
        reqParams.put("buildingType", "" + buildType);
        reqParams.put("mallId", String.valueOf(mallId));
        // The header request sends the full date string, while the list request below sends only
        // its year and month.
        reqParams.put("date", dateStr);
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenHeaderData("/enrolment_web/appCifi/report/getProjectHeadData.htm?data=" + data);
    }

    /**
     * 获取列表数据
     **/
    private void initProjectListDatareq(int buildType, int mallId, String dateStr) {
        HashMap<String, String> reqParams = new HashMap();
        reqParams.put("buildingType", "" + buildType);
        reqParams.put("userId", "" + userId);
        reqParams.put("mallId", String.valueOf(mallId));
        // For a dateStr shaped like yyyy-MM-dd these two calls give yyyy and MM; a string shorter
        // than seven characters throws StringIndexOutOfBoundsException.
        reqParams.put("year",dateStr.substring(0,4));
        reqParams.put("month",dateStr.substring(5,7));
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenDataListReq("/enrolment_web/appCifi/report/getProjectDetailData.htm?data=" + data);
    }
    /**
     * Created with no Looper argument, so the handler binds to the Looper of the thread that
     * builds the fragment. Message 1 reloads with building type 0, and message 2 reloads with the
     * argument's building type and the date in obj. Any other what value is ignored.
     */
    Handler mainHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setIndexPage(0,userId);
                    break;
                case 2:
                    // msg.obj must be a non-null String, or equals throws. An empty value is
                    // replaced with today's date, for this load and later ones.
                    dateStr = (String) msg.obj;
                    if (dateStr.equals("")){
                        dateStr = DateFormatUtils.getTime(new Date());
                        initData(buildType, mallId, dateStr);
                    }else {
                        initData(buildType, mallId, dateStr);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
    private List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList = new ArrayList<>();
    private OpenProdataListResp.DataBean.FloorDataBean floorDataBean = null;

    /**
     * Callers post message 1 or 2 to this handler to make the fragment reload.
     */
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Fills three header views, adding a percent sign to the rent figure, so 85 is shown as 85%. A
     * reply whose getData() is null throws NullPointerException here.
     */
    private void setOpenHeaderSuccess(PreProjectHeaderResp resp) {
        allOpenProSquareTxt.setText(
                resp.getData().getBusinessArea());
        allOpenProStoreTxt.setText(
               resp.getData().getStoreCount());
        openProPspaceTxt.setText(
                resp.getData().getRentPercent() + "%");
    }

    /**
     * 运营数据设置
     **/
    private void setBuildDataListSuccess(OpenProdataListResp resp) {
        // A reply without a layout list leaves the field null, so it is checked before clearing.
        if (layoutDataBeanList != null) layoutDataBeanList.clear();
        // The field now points at the reply's own list, which may be null; in that case
        // setLayoutData leaves the adapter as it was.
        layoutDataBeanList = resp.getData().getLayoutData();
        floorDataBean = resp.getData().getFloorData();
        //运营业态招商详情
        setLayoutData(layoutDataBeanList);
        // 运营分楼层详情
        setFloorData(floorDataBean);
    }

    private void setLayoutData(List<OpenProdataListResp.DataBean.LayoutDataBean> layoutDataBeanList) {
        if (layoutDataBeanList != null) {
            industryTypeAdapter.setmDataList(layoutDataBeanList);
        }
    }

    /**
     * 分楼层数据
     **/
    private void setFloorData(OpenProdataListResp.DataBean.FloorDataBean resp) {
        // A null floor block or floor list keeps the rows already shown.
        if (resp != null && resp.getFloorList() != null) {
            openProFloorAdapter.setmDataList(resp.getFloorList());
        }
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its own section by changing the fold icon's selected state, the
        // section's visibility and its flag together, which keeps the three in step.
        switch (v.getId()) {
            case R.id.floorHeaderRLayout:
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
            case R.id.ytHeaderRLayout:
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
        }

    }

    /**
     * Called after each success; with only one of the two replies in, it does nothing and the
     * dialog stays up.
     */
    private void dialogDismiss() {
        if (isGetHeaderDataOk && isGetLayoutListDataOk) {
            dismissLoadingDialog();
        }
    }

    /**
     * onViewInitialized overwrites both defaults before any request is built.
     */
    private int mallId = -1;
    private String userId = "";

    /**
     * Declared as an inner class, so its callbacks can update the fragment's views, flags and
     * adapters directly.
     */
    class ReqCall extends HomePagerCallBack {

        @Override
        public void doGetOpenDataListSuccess(OpenProdataListResp resp) {
            super.doGetOpenDataListSuccess(resp);
            // The flag is set before dialogDismiss so that this reply counts toward closing the
            // dialog.
            isGetLayoutListDataOk = true;
            setBuildDataListSuccess(resp);
            dialogDismiss();
        }

        @Override
        public void doGetOpenDataListFailed(String msg) {
            super.doGetOpenDataListFailed(msg);
            // A failure closes the dialog at once, even while the other request is still pending.
            // That request's later success finds this flag still false and leaves the dialog state
            // alone.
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
            // A system error closes the loading dialog without touching any view or flag.
            dismissLoadingDialog();
        }
    }

}
