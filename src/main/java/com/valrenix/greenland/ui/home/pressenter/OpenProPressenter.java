/*
 * Sends four report requests (header, income, arrears and a detail list) for one mall, user and
 * date through HomeLogic, and each reply comes back through the HomePagerCallBack overrides, which
 * pass it on to OpenProjectDetailActivity. Four success flags are shared by those callbacks, and
 * dialogDismiss closes the activity's loading dialog only once all four are set. Any failure or
 * system error closes the dialog at once. initData clears the flags before each round, so replies
 * may arrive in any order.
 */
package com.valrenix.greenland.ui.home.pressenter;

import com.valrenix.greenland.ui.home.activity.OpenProjectDetailActivity;
import com.valrenix.greenland.ui.home.beans.OpenProArrearsResp;
import com.valrenix.greenland.ui.home.beans.OpenProIncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.HashMap;

/**
 * 开业|未开业项目 中心的接口
 */

public class OpenProPressenter extends HomePagerCallBack {
    //项目公用数据的相关成败情况标记
    private boolean isGetHeaderDataOk = false;//头部数据

    //确认header数据项必须要完全item请求成功才做关闭进度条处理
    private boolean isGetProjectIncomeDataOk = false;//收益

    /**
     * Set only by doGetProArrearsSuccess and cleared by initData, like the other three flags.
     */
    private boolean isGetProjectArrearsDataOk = false;//年初欠缴

    private boolean isGetProAllDataListDataOk = false;//列表详情数据

    /**
     * Built with this presenter as its callback, so every reply for the four requests lands in the
     * overrides below.
     */
    private HomeLogic logic;
    private OpenProjectDetailActivity openActivity;
    public OpenProPressenter(OpenProjectDetailActivity activity) {
        this.openActivity = activity;
        logic = new HomeLogic(activity,this);
    }
    public void initData(String date,int mallId,String userId){
        // Clearing all four flags first stops a success from an earlier round from counting, which
        // would close the dialog before the new data has arrived.
        isGetHeaderDataOk = isGetProjectIncomeDataOk = isGetProjectArrearsDataOk = isGetProAllDataListDataOk = false;
        getHeaderData(date,mallId,userId);
        getProjectIncome(date,mallId,userId);
        getProjectArrears(date,mallId,userId);
        getProAllDataList(date,mallId,userId);
    }
    /**
     * 获取头部数据
     */
    private void getHeaderData(String date,int mallId,String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId",userId);
        reqParams.put("mallId",String.valueOf(mallId));
        reqParams.put("date",date);
        // The parameter map becomes one JSON string that is appended unencoded to the URL as the
        // single data query parameter, and the other three requests build theirs the same way.
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenHeaderData("/enrolment_web/appCifi/report/getProjectHeadData.htm?data="+data);
    }
    /**
     * 获取收益概况数据
     */
    private void getProjectIncome(String date,int mallId,String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId",userId);
        reqParams.put("mallId",String.valueOf(mallId));
        reqParams.put("date",date);
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenIncomeData("/enrolment_web/appCifi/report/getProjectIncomeData.htm?data="+data);
    }
    /**
     * 获取首的欠缴
     */
    private void getProjectArrears(String date,int mallId,String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId",userId);
        reqParams.put("mallId",String.valueOf(mallId));
        reqParams.put("date",date);
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenArrearsData("/enrolment_web/appCifi/report/getProjectArrearsData.htm?data="+data);
    }
    /**
     * 获取项目列表数据：
     */
    private void getProAllDataList(String date,int mallId,String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId",userId);
        reqParams.put("mallId",String.valueOf(mallId));
        // The date must have at least seven characters, or substring throws. For a value shaped
        // like yyyy-MM-dd, year is characters 0–3 and month is characters 5–6, while the other
        // three requests send the whole string.
        reqParams.put("year",date.substring(0,4));
        reqParams.put("month",date.substring(5,7));
        String data = GsonHelp.objectToJsonString(reqParams);
        logic.getOpenDataListReq("/enrolment_web/appCifi/report/getProjectDetailData.htm?data="+data);
    }

    @Override
    public void doGetAllProjectSuccess(PreProjectHeaderResp projectHeaderResp) {
        super.doGetAllProjectSuccess(projectHeaderResp);
        // The flag is set before dialogDismiss runs, so this reply counts toward the all-four
        // check.
        isGetHeaderDataOk = true;
        openActivity.getOpenHeaderSuccess(projectHeaderResp);
        dialogDismiss();
    }

    @Override
    public void doGetAllProjectFailed(String msg) {
        super.doGetAllProjectFailed(msg);
        // A single failure closes the dialog without waiting for the other requests, and its flag
        // stays false.
        openActivity.dissmissDialog();
    }

    @Override
    public void doGetProIncomeSuccess(OpenProIncomeResp incomeResp) {
        super.doGetProIncomeSuccess(incomeResp);
        isGetProjectIncomeDataOk = true;
        openActivity.getIncomeSuccess(incomeResp);
        dialogDismiss();
    }

    @Override
    public void doGetProIncomeFailed(String msg) {
        super.doGetProIncomeFailed(msg);
        openActivity.dissmissDialog();
    }

    @Override
    public void doGetProArrearsSuccess(OpenProArrearsResp beans) {
        super.doGetProArrearsSuccess(beans);
        isGetProjectArrearsDataOk = true;
        openActivity.getProArrearsSuccess(beans);
        dialogDismiss();
    }

    @Override
    public void doGetProArrearsFailed(String msg) {
        super.doGetProArrearsFailed(msg);
        openActivity.dissmissDialog();
    }

    @Override
    public void doGetOpenDataListSuccess(OpenProdataListResp resp) {
        super.doGetOpenDataListSuccess(resp);
        isGetProAllDataListDataOk = true;
        openActivity.getProDataListSuccess(resp);
        dialogDismiss();
    }

    @Override
    public void doGetOpenDataListFailed(String msg) {
        super.doGetOpenDataListFailed(msg);
        openActivity.dissmissDialog();
    }

    @Override
    public void onSysError(String msg) {
        // A system error closes the dialog but does not call super, unlike the failure callbacks.
        openActivity.dissmissDialog();
    }

    /**
     * 当所有页面数据都项都请求成功，才做取消请求提示框处理
     */
    private void dialogDismiss(){
        // Example: if income, arrears and list have arrived but the header has not, the dialog
        // stays open. The header success then sets the fourth flag and this closes it.
        if(isGetHeaderDataOk && isGetProjectIncomeDataOk && isGetProjectArrearsDataOk&&isGetProAllDataListDataOk){
            openActivity.dissmissDialog();
        }
    }
}
