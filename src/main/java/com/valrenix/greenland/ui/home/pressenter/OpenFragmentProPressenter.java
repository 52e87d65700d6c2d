/*
 * Loads the report for one open project: initData sends four requests through HomeLogic and fills
 * the SingleOpenProjectFragment from each reply. The presenter is the HomePagerCallBack that
 * HomeLogic reports to. Each success sets a flag, and the dialog is dismissed once all four are
 * set. Any failed reply or system error dismisses it at once. The three dated requests send the
 * date string as given, while the yearly list request splits it into year and month.
 */
package com.valrenix.greenland.ui.home.pressenter;

import com.valrenix.greenland.ui.home.beans.OpenProArrearsResp;
import com.valrenix.greenland.ui.home.beans.OpenProIncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.fragment.SingleOpenProjectFragment;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.HashMap;

/**
 * 单个开业项目四个接口的Presenter
 */
public class OpenFragmentProPressenter extends HomePagerCallBack {

    private SingleOpenProjectFragment openFragment;
    private HomeLogic logic;


    /**
     * One flag per request; dialogDismiss needs all four true. initData clears them on every load.
     */
    private boolean isGetHeaderDataOk = false;
    private boolean isGetProjectIncomeDataOk = false;
    private boolean isGetProjectArrearsDataOk = false;
    private boolean isGetProAllDataListDataOk = false;


    /**
     * Passes the fragment's activity as the context for all requests, so the fragment should be
     * attached when this runs.
     */
    public OpenFragmentProPressenter(SingleOpenProjectFragment openFragment) {
        this.openFragment = openFragment;
        logic = new HomeLogic(openFragment.getActivity(), this);
    }

    /**
     * Only resets the flags and sends the requests; this method does not show the dialog itself,
     * it only dismisses it later.
     */
    public void initData(String buildtype, String dateStr, int mallId, String userId) {
        isGetHeaderDataOk = isGetProjectIncomeDataOk = isGetProjectArrearsDataOk = isGetProAllDataListDataOk = false;
        //获取上部分数据信息
        getHeaderData(buildtype, dateStr, mallId, userId);
        //经营租金
        getProjectIncome(buildtype, dateStr, mallId, userId);
        //欠租数据
        getProjectArrears(buildtype, dateStr, mallId, userId);
        //获取年度经营数据
        getProAllDataList(buildtype, dateStr, mallId, userId);
    }

    /**
     * 【单个开业项目点击后】 获取项目专题报告数据 - 顶部头部数据信息
     */
    private void getHeaderData(String buildingType, String dateStr, int mallId, String userId) {
        // mallId is turned into its decimal string, so 15 is sent as "15"; buildingType is already
        // a string and goes in unchanged.
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("mallId", String.valueOf(mallId));
        reqParams.put("date", dateStr);
        reqParams.put("buildingType",buildingType);

        String data = GsonHelp.objectToJsonString(reqParams);

        logic.getOpenHeaderData("/enrolment_web/appCifi/report/getProjectHeadData.htm?data=" + data);
    }


    /**
     * 【单个开业项目点击后】 获取项目专题报告数据 - 经营租金
     */
    private void getProjectIncome(String buildingType, String dateStr, int mallId, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("mallId", String.valueOf(mallId));
        reqParams.put("date", dateStr);
        reqParams.put("buildingType",buildingType);

        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenIncomeData("/enrolment_web/appCifi/report/getProjectIncomeData.htm?data=" + data);
    }


    /**
     * 【单个开业项目点击后】 获取项目专题报告数据 - 欠租数据
     */
    private void getProjectArrears(String buildingType, String dateStr, int mallId, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("mallId", String.valueOf(mallId));
        reqParams.put("date", dateStr);
        reqParams.put("buildingType",buildingType);

        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenArrearsData("/enrolment_web/appCifi/report/getProjectArrearsData.htm?data=" + data);

    }


    /**
     * 【单个开业项目点击后】 获取项目专题报告数据 - 年度经营数据
     */
    private void getProAllDataList(String buildingType, String dateStr, int mallId, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("mallId", String.valueOf(mallId));
        // dateStr must be at least seven characters, laid out as a year in characters 0 to 3 and a
        // month in 5 to 6, with index 4 skipped as the separator. For example, "1234-56" gives
        // year "1234" and month "56". A shorter string throws StringIndexOutOfBoundsException
        // before any request goes out.
        reqParams.put("year", dateStr.substring(0,4));
        reqParams.put("month", dateStr.substring(5,7));
        reqParams.put("buildingType",buildingType);

        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenDataListReq("/enrolment_web/appCifi/report/getProjectDetailData.htm?data=" + data);
    }


    /**
     * The header arrives through the doGetAllProject callback, because HomeLogic routes
     * PreProjectHeaderResp there.
     */
    @Override
    public void doGetAllProjectSuccess(PreProjectHeaderResp resq) {
        super.doGetAllProjectSuccess(resq);
        // Each success sets its flag before calling dialogDismiss, so whichever reply arrives last
        // sees all four flags true.
        isGetHeaderDataOk = true;
        openFragment.getOpenHeaderSuccess(resq);
        dialogDismiss();
    }

    @Override
    public void doGetAllProjectFailed(String error) {
        super.doGetAllProjectFailed(error);
        // Failure closes the dialog at once and leaves its flag false, so later successes in this
        // load never dismiss it again.
        openFragment.dissmissDialog();
    }


    @Override
    public void doGetProIncomeSuccess(OpenProIncomeResp resp) {
        super.doGetProIncomeSuccess(resp);
        isGetProjectIncomeDataOk = true;
        openFragment.getIncomeSuccess(resp);
        dialogDismiss();
    }

    @Override
    public void doGetProIncomeFailed(String msg) {

        super.doGetProIncomeFailed(msg);
        openFragment.dissmissDialog();
    }

    @Override
    public void doGetProArrearsSuccess(OpenProArrearsResp resp) {
        super.doGetProArrearsSuccess(resp);
        isGetProjectArrearsDataOk = true;
        openFragment.getProArrearsSuccess(resp);
        dialogDismiss();

    }

    @Override
    public void doGetProArrearsFailed(String msg) {
        super.doGetProArrearsFailed(msg);
        openFragment.dissmissDialog();
    }

    @Override
    public void doGetOpenDataListSuccess(OpenProdataListResp resp) {
        super.doGetOpenDataListSuccess(resp);
        isGetProAllDataListDataOk = true;
        openFragment.getProDataListSuccess(resp);
        dialogDismiss();
    }

    @Override
    public void doGetOpenDataListFailed(String msg) {
        super.doGetOpenDataListFailed(msg);
        openFragment.dissmissDialog();
    }


    /**
     * super is not called; a transport error only closes the dialog, because it does not say which
     * request failed.
     */
    @Override
    public void onSysError(String error) {
        openFragment.dissmissDialog();
    }

    /**
     * Example: if the header, income and arrears replies succeed but the yearly list has not
     * arrived, the dialog stays up until that fourth success.
     */
    private void dialogDismiss() {
        if (isGetHeaderDataOk && isGetProjectIncomeDataOk && isGetProjectArrearsDataOk && isGetProAllDataListDataOk) {
            openFragment.dissmissDialog();
        }
    }
}
