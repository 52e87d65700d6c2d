/*
 * Bean for the income ranking reply for one income type. Each DataListBean holds a mall's rank, id
 * and name, plus month and year amounts with their rates, all as strings returned exactly as set,
 * and the list is handed out by reference.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

/**
 * Income ranking over all malls for one income type: {code, msg, data:{dataList:[...]}}.
 */
public class IncomeDetailResp {

    /**
     * code is a String and has to be compared with equals.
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
         * Stays null until setDataList is called, so callers must check for null before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One mall's income ranking row. mallId is a String because the next screen reads it with
         * getStringExtra; the rates come without the "%" sign.
         */
        public static class DataListBean {

            /**
             * As text, rankNo sorts "10" ahead of "2", so rely on the list order or parse it.
             */
            private String rankNo;
            private String mallId;
            private String mallName;
            /**
             * Month and year each come as an amount with a rate; the amounts are unparsed text, so
             * any arithmetic must parse them and handle null.
             */
            private String monthMoney;
            /**
             * A rate of "12.5" is displayed as "12.5%" only once the caller adds the sign.
             */
            private String monthRate;
            private String yearMoney;
            private String yearRate;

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

            public String getMonthMoney() {
                return monthMoney;
            }

            public void setMonthMoney(String monthMoney) {
                this.monthMoney = monthMoney;
            }

            public String getMonthRate() {
                return monthRate;
            }

            public void setMonthRate(String monthRate) {
                this.monthRate = monthRate;
            }

            public String getYearMoney() {
                return yearMoney;
            }

            public void setYearMoney(String yearMoney) {
                this.yearMoney = yearMoney;
            }

            public String getYearRate() {
                return yearRate;
            }

            public void setYearRate(String yearRate) {
                this.yearRate = yearRate;
            }
        }
    }
}
