/*
 * Sends a GET for the project list and passes the parsed reply to a DistrictCallBack.
 * getChooseProjectListQuest passes itself and the ChooseProjectListResp class to
 * OkHttpService.doGet. onComplete then hands a response whose code is "0" to the success hook, and
 * the message of a response with any other code to the failure hook.
 */
package com.valrenix.greenland.utils.district.logic;

import android.content.Context;

import com.valrenix.greenland.ui.BaseLogic;
import com.valrenix.greenland.utils.district.ChooseProjectListResp;
import com.valrenix.greenland.utils.district.callback.DistrictCallBack;
import com.valrenix.okhttplib.okhttp.OkHttpService;

public class DistrictLogic extends BaseLogic {

    private Context mContext;
    private DistrictCallBack mCallBack;

    public DistrictLogic(Context context, DistrictCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }

    public void getChooseProjectListQuest(String url) {
        OkHttpService.doGet(url, this, ChooseProjectListResp.class, mContext);
    }

    @Override
    public void onComplete(Object o) {
        // Objects of any other type are ignored, so neither hook fires for them.
        if (o instanceof ChooseProjectListResp) {
            ChooseProjectListResp chooseProjectListResp = (ChooseProjectListResp) o;
            // getCode() must not return null here, or equals throws before either hook runs.
            if (chooseProjectListResp.getCode().equals("0")) {
                mCallBack.getChooseProjectListSuccess(chooseProjectListResp);
            } else {
                mCallBack.getChooseProjectListFailed(chooseProjectListResp.getMsg());
            }
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
