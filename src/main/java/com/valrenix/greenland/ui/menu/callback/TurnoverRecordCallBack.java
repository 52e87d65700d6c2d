/*
 * Abstract callback with empty success and failure hooks for three requests: building floors, the
 * turnover list per floor, and saving a turnover record. TurnoverRecordLogic calls one hook from
 * each pair based on the response code.
 */
package com.valrenix.greenland.ui.menu.callback;

import com.valrenix.greenland.ui.menu.beans.BuildingFloorResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverListResq;
import com.valrenix.greenland.ui.menu.beans.TurnoverRecordResq;
import com.valrenix.okhttplib.okhttp.BaseCallback;

public abstract class TurnoverRecordCallBack implements BaseCallback{

    public void getBuidlingFloorSuccess(BuildingFloorResq resq) {

    }

    public void getBuildingFloorFailed(String msg) {

    }

    public void getTurnoverListSuccess(TurnoverListResq resq) {

    }

    public void getTurnoverListFail(String msg) {

    }

    public void getTurnoverRecoreSuccess(TurnoverRecordResq resq) {

    }

    /**
     * TurnoverRecordLogic passes a fixed failure text here, not the server's message.
     */
    public void getTurnoverRecordFail(String msg) {

    }
}
