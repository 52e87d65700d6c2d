/*
 * Abstract receiver for the project-list result; both hooks are empty, so a subclass overrides
 * only the outcome it needs.
 */
package com.valrenix.greenland.utils.district.callback;

import com.valrenix.greenland.utils.district.ChooseProjectListResp;

public abstract class DistrictCallBack {

    public void getChooseProjectListSuccess(ChooseProjectListResp chooseProjectListResp) {
    }

    public void getChooseProjectListFailed(String error) {
    }

}
