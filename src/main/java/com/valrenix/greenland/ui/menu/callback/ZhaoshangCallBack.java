/*
 * Abstract callback for the business screens, with an empty success hook and an empty failure hook
 * for each request. The requests are the project list, business plan list, floor map, adding an
 * intent, the full intent list, shop floor numbers, the store list and a store map search. Each
 * success hook takes that request's parsed response object, and each failure hook takes a message
 * string. Subclasses override only the pairs they use, so any outcome left unhandled does nothing.
 */
package com.valrenix.greenland.ui.menu.callback;

import com.valrenix.greenland.ui.menu.beans.AddIntentResq;
import com.valrenix.greenland.ui.menu.beans.AllIntentListResq;
import com.valrenix.greenland.ui.menu.beans.FloorMapResp;
import com.valrenix.greenland.ui.menu.beans.ProjectListResp;
import com.valrenix.greenland.ui.menu.beans.SearchFloorMapResq;
import com.valrenix.greenland.ui.menu.beans.ShopFloorNumResq;
import com.valrenix.greenland.ui.menu.beans.StoreListResq;
import com.valrenix.greenland.ui.menu.beans.ZhaoShangBrandListResp;
import com.valrenix.okhttplib.okhttp.BaseCallback;

public abstract class ZhaoshangCallBack implements BaseCallback{

    //获取所有项目
    public void getProjectListSuccess(ProjectListResp resq) {

    }

    public void getProjectListFailed(String msg) {

    }

    //招商计划列表
    public void getBusinessPlanListSuccess(ZhaoShangBrandListResp resq) {

    }

    public void getBusinerssPlanListFailed(String msg) {

    }

    //获取房源信息
    public void doGetFloorMapListSuccess(FloorMapResp resq) {

    }

    public void doGetFllorMapListFailed(String msg) {

    }

    /**
     * Success hook for adding an intent; its failure counterpart receives only a message, not the
     * response object.
     */
    public void doGetAddIntentSuccess(AddIntentResq resq) {

    }

    public void doGetAddIntentFail(String msg) {

    }

    /**
     * Receives the parsed list of all intents; the fail hook below is its error path.
     */
    public void doGetAllIntentListSuccess(AllIntentListResq resq) {

    }

    public void doGetAllIntentListFail(String msg) {

    }

    public void doGetShopFdSuccess(ShopFloorNumResq resq) {

    }

    public void doGetShopFdFail(String msg) {

    }

    public void  doGetStoreListSuccess(StoreListResq resq) {

    }

    public void doGetStoreListFail(String msg) {

    }

    /**
     * Success hook for the store map search; unlike the floor map hooks above, it takes a
     * SearchFloorMapResq.
     */
    public void doGetSearchStoreMapSuccess(SearchFloorMapResq resq) {

    }

    public void doGetSearchStoreMapFail(String msg) {

    }
}
