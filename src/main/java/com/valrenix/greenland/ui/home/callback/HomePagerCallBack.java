/*
 * Declares one pair of hooks per home-page request: a success method that takes that request's
 * parsed response bean, and a failure method that takes a message string. Every body is empty, so
 * a subclass overrides only the pairs for the requests it makes, and the rest are ignored. In the
 * fragment below, doGetAllProjectSuccess and doGetOpenDataListSuccess carry its header reply and
 * its detail-list reply.
 */
package com.valrenix.greenland.ui.home.callback;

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
import com.valrenix.okhttplib.okhttp.BaseCallback;

/**
 * The class is abstract and implements no BaseCallback member itself, so those members fall to
 * each concrete subclass, as ReqCall does with onSysError.
 */
public abstract class HomePagerCallBack implements BaseCallback {
    public void doGetAllProjectSuccess(PreProjectHeaderResp resp) {
    }

    public void doGetAllProjectFailed(String msg) {
    }

    public void doGetHomeHeaderSuccess(HomeHeaderResp resp) {
    }

    public void doGetHomeHeaderFailed(String msg) {
    }

    public void doGetIncomeSuccess(IncomeResp resp) {
    }

    public void doGetIncomeFailed(String msg) {

    }

    public void doGetArrearsSuccess(ArrearsResp resp) {


    }

    public void doGetArrearsFailed(String msg) {

    }

    public void doGetOpenBuildingSuccess(OpenBuildingResp resp) {
    }

    public void doGetOpenBuildingFailed(String msg) {

    }

    public void doGetProIncomeSuccess(OpenProIncomeResp resp) {

    }

    public void doGetProIncomeFailed(String msg) {

    }


    public void doGetProArrearsSuccess(OpenProArrearsResp resp) {

    }

    public void doGetProArrearsFailed(String msg) {

    }
    public void doGetOpenDataListSuccess(OpenProdataListResp resp) {

    }

    public void doGetOpenDataListFailed(String msg) {

    }
    public void doGetAppUpdateDataSuccess(AppUpResq resp) {

    }

    public void doGetAppUpdateDataFailed(String msg) {

    }

    public void getIncomeDataSuccess(IncomeDetailResp resp) {

    }

    public void getIncomeDataFail(String msg) {

    }
    public void getArrarageDataSuccess(ArrarageDetailResp resp) {

    }

    public void getArrarageDataFail(String msg) {

    }
    public void getProjectOIncomeDataSuccess(ProjectIncomeListResp resp) {

    }

    public void getProjectOIncomeDataFail(String msg) {

    }
    public void getProjectArrarageDataSuccess(ProjectArrarageListResp resp) {

    }

    public void getProjectArrarageDataFail(String msg) {

    }
}
