/*
 * Bean for the arrears ranking reply. Each ArrearageListBean holds one mall's rank, id, name,
 * total and aged amounts as strings. Nothing is computed or checked here: getters return exactly
 * what was set, and the list is handed out by reference.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

/**
 * Arrears ranking over all malls: {code, msg, data:{arrearageList:[...]}}.
 */
public class ArrarageDetailResp {

    /**
     * code and msg are plain strings; success has to be decided by comparing code with equals.
     */
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Stays null until setArrearageList is called, so callers must check for null before
         * iterating.
         */
        private List<ArrearageListBean> arrearageList;

        public List<ArrearageListBean> getArrearageList() {
            return arrearageList;
        }

        public void setArrearageList(List<ArrearageListBean> arrearageList) {
            this.arrearageList = arrearageList;
        }

        /**
         * One mall's arrears ranking row. mallId is a String because the next screen reads it with
         * getStringExtra.
         */
        public static class ArrearageListBean {

            /**
             * rankNo is text, so sorting on it as a string puts "10" before "2"; use the list
             * order or parse the value first.
             */
            private String rankNo;
            private String mallId;
            private String mallName;
            /**
             * Amounts are strings exactly as received, so summing or comparing them means parsing
             * and handling null or non-numeric text.
             */
            private String arrearageTotal;
            private String elseDay;
            /**
             * The three aged amounts are separate fields, and nothing here checks that they add up
             * to arrearageTotal.
             */
            private String arrearage30Day;
            private String arrearage30To60Day;
            private String arrearage60Day;

            public String getRankNo() {
                return rankNo;
            }

            public void setRankNo(String rankNo) {
                this.rankNo = rankNo;
            }

            public String getMallId() {
                return mallId;
            }

            public void setMallId(String mallId) {
                this.mallId = mallId;
            }

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }

            public String getArrearageTotal() {
                return arrearageTotal;
            }

            public void setArrearageTotal(String arrearageTotal) {
                this.arrearageTotal = arrearageTotal;
            }

            public String getElseDay() {
                return elseDay;
            }

            public void setElseDay(String elseDay) {
                this.elseDay = elseDay;
            }

            public String getArrearage30Day() {
                return arrearage30Day;
            }

            public void setArrearage30Day(String arrearage30Day) {
                this.arrearage30Day = arrearage30Day;
            }

            public String getArrearage30To60Day() {
                return arrearage30To60Day;
            }

            public void setArrearage30To60Day(String arrearage30To60Day) {
                this.arrearage30To60Day = arrearage30To60Day;
            }

            public String getArrearage60Day() {
                return arrearage60Day;
            }

            public void setArrearage60Day(String arrearage60Day) {
                this.arrearage60Day = arrearage60Day;
            }
        }
    }
}
