/*
 * Drives the all-projects home page: one call sends four report requests through HomeLogic, plus
 * an optional app-update check, and hands each result to the fragment. The presenter is itself the
 * HomePagerCallBack that HomeLogic reports to. Four flags track which report requests have
 * succeeded, and the loading dialog is dismissed once all four are true. Any failure, or a system
 * error, dismisses the dialog at once instead.
 */
package com.valrenix.greenland.ui.home.pressenter;

import com.valrenix.greenland.ui.home.beans.AppUpResq;
import com.valrenix.greenland.ui.home.beans.ArrearsResp;
import com.valrenix.greenland.ui.home.beans.HomeHeaderResp;
import com.valrenix.greenland.ui.home.beans.IncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenBuildingResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.greenland.ui.home.fragment.AllProjectFragment;
import com.valrenix.greenland.ui.home.logic.HomeLogic;
import com.valrenix.greenland.utils.CommonUtils;
import com.valrenix.okhttplib.okhttp.GsonHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * Extending HomePagerCallBack lets this presenter pass itself to HomeLogic and override only the
 * callbacks for its four reports and the app update.
 */
public class AllProPressenter extends HomePagerCallBack {


    private AllProjectFragment mFragment;
    private HomeLogic logic;

    /**
     * Each flag turns true when its request succeeds, and dialogMiss checks all four together. A new
     * load sets them back to false.
     */
    private boolean isGetHomeHeadDataOK = false;
    private boolean isGetHomeRentDataOK = false;
    private boolean isGetArrearsDataOK = false;
    private boolean isGetOpenBuildingDataOK = false;

    private boolean isNeedQuestAppUpdate = false;

    /**
     * The activity taken here becomes the context for every request. If the fragment is not
     * attached yet, getActivity() returns null.
     */
    public AllProPressenter(AllProjectFragment fragment) {
        this.mFragment = fragment;
        logic = new HomeLogic(fragment.getActivity(), this);
    }

    /**
     * The four requests are sent one after another without waiting, so their callbacks may arrive
     * in any order; the flags, not the call order, decide when the dialog closes.
     */
    public void initDataHeader(int buildingType, String date, String userId, boolean isNeedQuestAppUpdate) {
        mFragment.showDialog();
        // Resetting before any request goes out stops flags left from an earlier load from closing
        // the new dialog too early.
        isGetHomeHeadDataOK = isGetHomeRentDataOK = isGetArrearsDataOK = isGetOpenBuildingDataOK = false;
        this.isNeedQuestAppUpdate = isNeedQuestAppUpdate;
        // The update check is not tracked by any flag, so its result never holds the dialog open
        // or closes it.
        if (isNeedQuestAppUpdate) {
            getAppUpdateQuest();
        }
        getHomeHeaderReq(buildingType, date, userId);
        getHomeRent(buildingType, date, userId);
        getArrearsData(buildingType, date, userId);
        getOpenBuilding(buildingType, date, userId);
    }

    private void getAppUpdateQuest() {
        Map<String, String> param = new HashMap<>();
        param.put("device", "android");
        // The installed version name is sent together with the fixed device value "android". The
        // map is serialized to JSON and appended as the data query parameter.
        param.put("version", CommonUtils.getAppVersionName(mFragment.getActivity()));
        logic.getAppUpdateReq("/enrolment_web/app/report/getNewVersion.htm?data=" + GsonHelp.objectToJsonString(param));
    }

    /**
     * 请求顶部标题栏数据
     */
    private void getHomeHeaderReq(int buildingType, String date, String userId) {
        // All four report requests build the same three keys and differ only in path. buildingType
        // is sent as a string, so 2 becomes "2" in the JSON.
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("date", date);
        reqParams.put("buildingType", String.valueOf(buildingType));

        String req = GsonHelp.objectToJsonString(reqParams);
        String urlMethod = "/enrolment_web/appCifi/report/getHeadData.htm?data=" + req;
        logic.getHomeHeaderReq(urlMethod);
    }

    /**
     * 请求租金收益
     */
    private void getHomeRent(int buildingType, String date, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("date", date);
        reqParams.put("buildingType", String.valueOf(buildingType));

        String req = GsonHelp.objectToJsonString(reqParams);
        String urlMethod = "/enrolment_web/appCifi/report/getIncomeData.htm?data=" + req;
        logic.getHomeRentIncome(urlMethod);
    }

    /**
     * 请求欠租数据
     */
    private void getArrearsData(int buildingType, String date, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("date", date);
        reqParams.put("buildingType", String.valueOf(buildingType));

        String req = GsonHelp.objectToJsonString(reqParams);
        String urlMethod = "/enrolment_web/appCifi/report/getArrearsData.htm?data=" + req;
        logic.getHomeArrearsReq(urlMethod);
    }

    /**
     * 请求开业运营数据
     */
    private void getOpenBuilding(int buildingType, String date, String userId) {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("userId", userId);
        reqParams.put("date", date);
        reqParams.put("buildingType", String.valueOf(buildingType));

        String req = GsonHelp.objectToJsonString(reqParams);
        String urlMethod = "/enrolment_web/appCifi/report/getProjectData.htm?data=" + req;
        logic.getHomeOpenBuildingRep(urlMethod);
    }



    /**
     * A failure closes the dialog at once and leaves its flag false, so dialogMiss will not pass
     * its check again for this load.
     */
    @Override
    public void doGetHomeHeaderFailed(String failed) {
        super.doGetHomeHeaderFailed(failed);
        mFragment.dissMissDialog();
    }

    @Override
    public void doGetHomeHeaderSuccess(HomeHeaderResp homeHeaderResp) {
        super.doGetHomeHeaderSuccess(homeHeaderResp);
        mFragment.getHeaderData(homeHeaderResp);
        // The flag must be set before dialogMiss runs; otherwise the last success to arrive would
        // still see its own flag false and leave the dialog open.
        isGetHomeHeadDataOK = true;
        dialogMiss();
    }

    @Override
    public void doGetIncomeSuccess(IncomeResp incomeResp) {
        super.doGetIncomeSuccess(incomeResp);
        mFragment.getIncomeSuccess(incomeResp);
        isGetHomeRentDataOK = true;
        dialogMiss();
    }

    @Override
    public void doGetIncomeFailed(String msg) {
        super.doGetIncomeFailed(msg);

        mFragment.dissMissDialog();
    }

    @Override
    public void doGetArrearsFailed(String msg) {
        super.doGetArrearsFailed(msg);
        mFragment.dissMissDialog();
    }

    @Override
    public void doGetArrearsSuccess(ArrearsResp arrearsResp) {
        super.doGetArrearsSuccess(arrearsResp);
        mFragment.getArrearsSuccess(arrearsResp);
        isGetArrearsDataOK = true;
        dialogMiss();
    }

    @Override
    public void doGetOpenBuildingFailed(String msg) {
        super.doGetOpenBuildingFailed(msg);
        mFragment.dissMissDialog();
    }

    @Override
    public void doGetOpenBuildingSuccess(OpenBuildingResp openBuildingResp) {
        super.doGetOpenBuildingSuccess(openBuildingResp);
        mFragment.getOpenBuildingSuccess(openBuildingResp);
        isGetOpenBuildingDataOK = true;
        dialogMiss();
    }

    /**
     * The update response goes straight to the fragment, with no flag and no dialog change.
     */
    @Override
    public void doGetAppUpdateDataSuccess(AppUpResq appUpResq) {
        super.doGetAppUpdateDataSuccess(appUpResq);
        mFragment.getAppUpdateDataSuccess(appUpResq);
    }

    /**
     * Nothing local happens here; the dialog and flags are untouched.
     */
    @Override
    public void doGetAppUpdateDataFailed(String error) {
        super.doGetAppUpdateDataFailed(error);
    }

    /**
     * super is not called, and only the dialog is dismissed, since the error does not say which
     * request failed.
     */
    @Override
    public void onSysError(String error) {
        mFragment.dissMissDialog();
    }

    /**
     * Example: three successes arrive and leave the dialog up; the fourth sets its flag, all four
     * are now true, and the dialog closes.
     */
    public void dialogMiss() {
        if (isGetHomeHeadDataOK && isGetHomeRentDataOK && isGetArrearsDataOK && isGetOpenBuildingDataOK) {
            mFragment.dissMissDialog();
        }
    }


}
