package com.valrenix.greenland.ui.menu.beans;

/**
 * Turnover save response: {code, msg, data}. Only code is read; data may be anything.
 */
public class TurnoverRecordResq {

    private String code;
    private Object data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
