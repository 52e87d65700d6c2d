/*
 * Loads the home-page report data for the presenters and sends each result back to a single
 * HomePagerCallBack. Each request method gives OkHttpService.doGet a path, this object as the
 * listener, and the response class it expects. onComplete then picks the branch by the runtime
 * type of the object it receives. A response code of "0" goes to the matching success callback and
 * any other code goes to the failed callback with the message. Transport failures come through
 * onFail and reach the callback as onSysError, which does not say which request failed.
 */
package com.valrenix.greenland.ui.home.logic;

import android.content.Context;

import com.valrenix.greenland.ui.BaseLogic;
import com.valrenix.greenland.ui.home.beans.AppUpResq;
import com.valrenix.greenland.ui.home.beans.ArrarageDetailResp;
import com.valrenix.greenland.ui.home.beans.ArrearsResp;
import com.valrenix.greenland.ui.home.beans.HomeHeaderResp;
import com.valrenix.greenland.ui.home.beans.IncomeDetailResp;
import com.valrenix.greenland.ui.home.beans.IncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenBuildingResp;
import com.valrenix.greenland.ui.home.beans.OpenProArrearsResp;
import com.valrenix.greenland.ui.home.beans.OpenProIncomeResp;
import com.valrenix.greenland.ui.home.beans.OpenProdataListResp;
import com.valrenix.greenland.ui.home.beans.PreProjectHeaderResp;
import com.valrenix.greenland.ui.home.beans.ProjectArrarageListResp;
import com.valrenix.greenland.ui.home.beans.ProjectIncomeListResp;
import com.valrenix.greenland.ui.home.callback.HomePagerCallBack;
import com.valrenix.okhttplib.okhttp.OkHttpService;

public class HomeLogic extends BaseLogic {

    /**
     * Context passed to every doGet call and returned by getContext, held for the life of this
     * object.
     */
    private Context mContext;
    /**
     * Single receiver for every outcome, so one HomeLogic reports to exactly one presenter; the
     * presenters pass themselves in here.
     */
    private HomePagerCallBack callBack;

    public HomeLogic(Context context, HomePagerCallBack callBack) {
        mContext = context;
        this.callBack = callBack;
    }

    /**
     * Each request method differs only in the class it passes, and onComplete branches on that
     * class, so a new request needs both a method here and a matching block in onComplete.
     */
    public void getHomeHeaderReq(String urlMethods){
        OkHttpService.doGet(urlMethods, this, HomeHeaderResp.class, mContext);
    }

    public void getHomeRentIncome(String urlMethods){
        OkHttpService.doGet(urlMethods, this, IncomeResp.class, mContext);
    }

    public void getHomeArrearsReq(String urlMethods){
        OkHttpService.doGet(urlMethods, this, ArrearsResp.class, mContext);
    }

    public void getHomeOpenBuildingRep(String urlMethod){
        OkHttpService.doGet(urlMethod, this, OpenBuildingResp.class, mContext);
    }

    public void getOpenHeaderData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, PreProjectHeaderResp.class, mContext);
    }

    public void getOpenIncomeData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, OpenProIncomeResp.class, mContext);
    }

    public void getOpenArrearsData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, OpenProArrearsResp.class, mContext);
    }

    public void getOpenDataListReq(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, OpenProdataListResp.class, mContext);
    }

    public void getAppUpdateReq(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, AppUpResq.class, mContext);
    }

    public void getIncomeData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, IncomeDetailResp.class, mContext);
    }

    public void getArrarageDetailData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, ArrarageDetailResp.class, mContext);
    }

    public void getProjectDetailData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, ProjectIncomeListResp.class, mContext);
    }

    public void getProjectArrarageDetailData(String urlMethod) {
        OkHttpService.doGet(urlMethod, this, ProjectArrarageListResp.class, mContext);
    }


    /**
     * Returns the context given to the constructor, the same one every request in this class
     * passes to doGet.
     */
    @Override
    public Context getContext() {
        return mContext;
    }


    /**
     * The checks are separate ifs, not an else-if chain, so every test runs for every response. An
     * object whose type matches none of them is dropped and no callback fires.
     */
    @Override
    public void onComplete(Object object) {
        if (object instanceof HomeHeaderResp) {
            HomeHeaderResp headerResp = (HomeHeaderResp) object;
            // Only the exact string "0" counts as success, so an empty code or "00" goes to the
            // failed path. A null code would throw NullPointerException before either callback
            // runs.
            if (headerResp.getCode().equals("0")){
                callBack.doGetHomeHeaderSuccess(headerResp);
            } else {
                callBack.doGetHomeHeaderFailed(headerResp.getMsg());
            }

        }
        if (object instanceof IncomeResp) {
            IncomeResp incomeResp = (IncomeResp) object;
            if (incomeResp.getCode().equals("0")){
                callBack.doGetIncomeSuccess(incomeResp);
            } else {
                callBack.doGetIncomeFailed(incomeResp.getMsg());
            }

        }

        if (object instanceof ArrearsResp){
            ArrearsResp arrearsResp = (ArrearsResp) object;
            if (arrearsResp.getCode().equals("0")){
                callBack.doGetArrearsSuccess(arrearsResp);
            } else {
                callBack.doGetArrearsFailed(arrearsResp.getMsg());
            }
        }

        if (object instanceof OpenBuildingResp) {
            OpenBuildingResp openBuildingResp = (OpenBuildingResp) object;
            if (openBuildingResp.getCode().equals("0")){
                callBack.doGetOpenBuildingSuccess(openBuildingResp);
            }else{
                callBack.doGetOpenBuildingFailed(openBuildingResp.getMsg());
            }
        }

        // The header of a single open project is reported through the doGetAllProject callbacks,
        // which OpenFragmentProPressenter overrides to fill its header.
        if (object instanceof PreProjectHeaderResp) {
            PreProjectHeaderResp preProjectHeaderResp = (PreProjectHeaderResp) object;
            if (preProjectHeaderResp.getCode().equals("0")){
                callBack.doGetAllProjectSuccess(preProjectHeaderResp);
            }else{
                callBack.doGetAllProjectFailed(preProjectHeaderResp.getMsg());
            }
        }

        if (object instanceof OpenProIncomeResp) {
            OpenProIncomeResp openProIncomeResp = (OpenProIncomeResp) object;
            if (openProIncomeResp.getCode().equals("0")){
                callBack.doGetProIncomeSuccess(openProIncomeResp);
            }else{
                callBack.doGetProIncomeFailed(openProIncomeResp.getMsg());
            }
        }

        if (object instanceof OpenProArrearsResp) {
            OpenProArrearsResp openProArrearsResp = (OpenProArrearsResp) object;
            if (openProArrearsResp.getCode().equals("0")){
                callBack.doGetProArrearsSuccess(openProArrearsResp);
            }else{
                callBack.doGetProArrearsFailed(openProArrearsResp.getMsg());
            }
        }

        if (object instanceof OpenProdataListResp) {
            OpenProdataListResp openProdataListResp = (OpenProdataListResp) object;
            if (openProdataListResp.getCode().equals("0")) {
                callBack.doGetOpenDataListSuccess(openProdataListResp);
            } else {
                callBack.doGetOpenDataListFailed(openProdataListResp.getMsg());
            }
        }

        if (object instanceof AppUpResq) {
            AppUpResq appUpResq = (AppUpResq) object;
            if (appUpResq.getCode().equals("0")) {
                callBack.doGetAppUpdateDataSuccess(appUpResq);
            } else {
                callBack.doGetAppUpdateDataFailed(appUpResq.getMsg());
            }
        }

        // The four detail responses from here down use the getXxx names on the callback rather
        // than the doGetXxx names used above.
        if (object instanceof IncomeDetailResp) {
            IncomeDetailResp incomeDetailResp = (IncomeDetailResp) object;
            if (incomeDetailResp.getCode().equals("0")) {
                callBack.getIncomeDataSuccess(incomeDetailResp);
            } else {
                callBack.getIncomeDataFail(incomeDetailResp.getMsg());
            }
        }

        if (object instanceof ArrarageDetailResp) {
            ArrarageDetailResp arrarageDetailResp = (ArrarageDetailResp) object;
            if (arrarageDetailResp.getCode().equals("0")) {
                callBack.getArrarageDataSuccess(arrarageDetailResp);
            } else {
                callBack.getArrarageDataFail(arrarageDetailResp.getMsg());
            }
        }

        if (object instanceof ProjectIncomeListResp) {
            ProjectIncomeListResp projectIncomeListResp = (ProjectIncomeListResp) object;
            if (projectIncomeListResp.getCode().equals("0")) {
                callBack.getProjectOIncomeDataSuccess(projectIncomeListResp);
            } else {
                callBack.getProjectOIncomeDataFail(projectIncomeListResp.getMsg());
            }
        }

        if (object instanceof ProjectArrarageListResp) {
            ProjectArrarageListResp projectArrarageListResp = (ProjectArrarageListResp) object;
            if (projectArrarageListResp.getCode().equals("0")) {
                callBack.getProjectArrarageDataSuccess(projectArrarageListResp);
            } else {
                callBack.getProjectArrarageDataFail(projectArrarageListResp.getMsg());
            }
        }



    }

    /**
     * Calls super first, then forwards the same error text as onSysError. That path is the only
     * way a presenter learns of a transport failure, because the per-request failed callbacks fire
     * only for a received response with a non-zero code.
     */
    @Override
    public void onFail(String error) {
        super.onFail(error);
        callBack.onSysError(error);
    }
}
