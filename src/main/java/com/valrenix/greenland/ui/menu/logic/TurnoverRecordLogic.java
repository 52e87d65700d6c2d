/*
 * Sends three GET requests for the turnover entry screen and routes each parsed response to the
 * matching TurnoverRecordCallBack hook. Each request passes this object as the HTTP callback along
 * with a response class. onComplete therefore receives an object of that class and tells the three
 * apart with instanceof. A code of "0" counts as success and any other code goes to the failure
 * hook. Errors reported through onFail reach the screen as onSysError.
 */
package com.valrenix.greenland.ui.menu.logic;

import android.content.Context;

import com.valrenix.greenland.ui.BaseLogic;
import com.valrenix.greenland.ui.menu.beans.BuildingFloorResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverListResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverRecordResq;
import com.valrenix.greenland.ui.menu.callback.TurnoverRecordCallBack;
import com.valrenix.okhttplib.okhttp.OkHttpService;

public class TurnoverRecordLogic extends BaseLogic{

    private Context mContext;
    private TurnoverRecordCallBack callBack;
    /**
     * The callback must not be null, because onComplete and onFail call it without a check.
     */
    public TurnoverRecordLogic(Context context,TurnoverRecordCallBack callBack){

        mContext = context;
        this.callBack = callBack;
    }

    //获取楼层信息
    public void getBuildingFloor(String url){
        OkHttpService.doGet(url,this,BuildingFloorResq.class,mContext);
    }

    //按楼层获取租户信息
    public void getTurnoverList(String url){
        OkHttpService.doGet(url,this,TurnoverListResq.class,mContext);
    }

    //保存 营业额录入信息
    public void getTurnoverRecord(String url){
        // Despite the get prefix, this is the save request; the data travels in the URL of a GET.
        OkHttpService.doGet(url,this,TurnoverRecordResq.class,mContext);
    }
    @Override
    public void onComplete(Object object) {
        if (object instanceof BuildingFloorResq) {
            BuildingFloorResq resp = (BuildingFloorResq) object;
            // Only the exact string "0" means success. equals is called on getCode(), so a
            // response without a code throws here.
            if (resp.getCode().equals("0")) {
                callBack.getBuidlingFloorSuccess(resp);
            } else {
                callBack.getBuildingFloorFailed(resp.getMsg());
            }
        }

        if (object instanceof TurnoverListResq) {
            TurnoverListResq resq = (TurnoverListResq) object;
            if (resq.getCode().equals("0")) {
                callBack.getTurnoverListSuccess(resq);
            } else {
                callBack.getTurnoverListFail(resq.getMsg());
            }
        }

        if (object instanceof TurnoverRecordResq) {
            TurnoverRecordResq resq = (TurnoverRecordResq) object;
            if (resq.getCode().equals("0")) {
                callBack.getTurnoverRecoreSuccess(resq);
            } else {
                // The server's message is dropped, and the screen always receives this fixed
                // "entry failed" text.
                callBack.getTurnoverRecordFail("录入失败");
            }
        }
    }

    @Override
    public void onFail(String error) {
        // The base class handles the error first, then the screen is told through onSysError.
        super.onFail(error);
        callBack.onSysError(error);
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
