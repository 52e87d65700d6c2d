/*
 * Holds one paged response: a code, a msg and a DataBean with int paging values and a list of
 * income rows. Each row keeps fourteen string fields for contract, amount and rate data. Setters
 * only store and getters only return, so rates and totals are never derived from the money fields
 * here.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

public class ProjectIncomeListResp {

    private String code;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Ints default to 0, so a response with no paging values set reads pages 0, recordsNum 0
         * and curPageIndex 0. A caller looping while curPageIndex is below pages runs no
         * iterations at all in that case.
         */
        private int pages;
        private int recordsNum;
        private int curPageIndex;
        /**
         * getDataList returns the same List object that was set, with no copy; changes made
         * through it show up in this bean, and it is null until set.
         */
        private List<DataListBean> dataList;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getRecordsNum() {
            return recordsNum;
        }

        public void setRecordsNum(int recordsNum) {
            this.recordsNum = recordsNum;
        }

        public int getCurPageIndex() {
            return curPageIndex;
        }

        public void setCurPageIndex(int curPageIndex) {
            this.curPageIndex = curPageIndex;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One income row. Every field is a String that reads null until set, and no field is
         * checked against another.
         */
        public static class DataListBean {

            private String mallId;
            private String mallName;
            private String companyName;
            private String contNo;
            private String companyId;
            /**
             * monthRate is not derived from receivedMonthMoney and receivableMonthMoney. For
             * example, received "30" and receivable "60" do not make monthRate "50%"; it stays
             * null until setMonthRate is called.
             */
            private String monthRate;
            private String receivedMonthMoney;
            private String receivableMonthMoney;
            /**
             * yearRate is likewise independent of receivableMoney and receivedMoney, which sit
             * beside it with no computed link.
             */
            private String yearRate;
            private String receivableMoney;
            private String receivedMoney;
            /**
             * A string, so an area used in arithmetic must be parsed by the caller.
             */
            private String rentSquare;
            /**
             * A single String rather than a list; nothing here splits it into separate store
             * numbers.
             */
            private String storeNos;
            /**
             * contId and contNo are separate fields, and setting one never fills in or checks the
             * other.
             */
            private String contId;

            public String getRentSquare() {
                return rentSquare;
            }

            public void setRentSquare(String rentSquare) {
                this.rentSquare = rentSquare;
            }

            public String getReceivableMoney() {
                return receivableMoney;
            }

            public void setReceivableMoney(String receivableMoney) {
                this.receivableMoney = receivableMoney;
            }

            public String getMallId() {
                return mallId;
            }

            public void setMallId(String mallId) {
                this.mallId = mallId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getReceivedMoney() {
                return receivedMoney;
            }

            public void setReceivedMoney(String receivedMoney) {
                this.receivedMoney = receivedMoney;
            }

            public String getStoreNos() {
                return storeNos;
            }

            public void setStoreNos(String storeNos) {
                this.storeNos = storeNos;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getMonthRate() {
                return monthRate;
            }

            public void setMonthRate(String monthRate) {
                this.monthRate = monthRate;
            }

            public String getReceivedMonthMoney() {
                return receivedMonthMoney;
            }

            public void setReceivedMonthMoney(String receivedMonthMoney) {
                this.receivedMonthMoney = receivedMonthMoney;
            }

            public String getReceivableMonthMoney() {
                return receivableMonthMoney;
            }

            public void setReceivableMonthMoney(String receivableMonthMoney) {
                this.receivableMonthMoney = receivableMonthMoney;
            }

            public String getYearRate() {
                return yearRate;
            }

            public void setYearRate(String yearRate) {
                this.yearRate = yearRate;
            }

            public String getContId() {
                return contId;
            }

            public void setContId(String contId) {
                this.contId = contId;
            }

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }
        }
    }
}
