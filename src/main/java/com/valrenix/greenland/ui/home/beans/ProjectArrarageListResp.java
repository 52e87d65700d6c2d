/*
 * Holds one paged response: a code, a msg and a DataBean that carries paging values and a list of
 * arrearage rows. Each row is a flat set of fourteen strings for amounts, periods and dates. No
 * method computes, validates or converts anything, so totals, day counts and date handling are
 * left to callers.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

public class ProjectArrarageListResp {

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
         * The three paging values are Strings here, while ProjectIncomeListResp holds the same
         * names as ints. They must be parsed before comparing: as strings, "10".compareTo("9") is
         * negative, so a page-10-versus-9 check done on the raw text would order them wrongly.
         */
        private String pages;
        private String recordsNum;
        private String curPageIndex;
        /**
         * The getter returns the stored List itself, not a copy, or null if it was never set; an
         * empty page and a missing list are therefore different cases for the caller.
         */
        private List<ArrearageListBean> arrearageList;

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public String getRecordsNum() {
            return recordsNum;
        }

        public void setRecordsNum(String recordsNum) {
            this.recordsNum = recordsNum;
        }

        public String getCurPageIndex() {
            return curPageIndex;
        }

        public void setCurPageIndex(String curPageIndex) {
            this.curPageIndex = curPageIndex;
        }

        public List<ArrearageListBean> getArrearageList() {
            return arrearageList;
        }

        public void setArrearageList(List<ArrearageListBean> arrearageList) {
            this.arrearageList = arrearageList;
        }

        /**
         * One arrearage row. All fourteen fields are strings, and each reads null until its setter
         * runs.
         */
        public static class ArrearageListBean {

            /**
             * A String here, whereas PreProjectHeaderResp keeps mallId as an int, so matching rows
             * to a header needs a conversion.
             */
            private String mallId;
            private String mallName;
            private String companyName;
            private String contNo;
            private String billId;
            private String accountBegin;
            private String accountEnd;
            /**
             * receivableMoney, receivedMoney and arrearageMoney are stored independently. For
             * example, with receivable "100" and received "40", arrearageMoney still holds
             * whatever was set, not a computed "60", and nothing checks that they agree.
             */
            private String receivableMoney;
            private String receivedMoney;
            private String arrearageMoney;
            /**
             * Fields whose names end in Date are plain strings; no date format is checked and none
             * is parsed.
             */
            private String lastPayDate;
            private String feeType;
            private String raceDate;
            /**
             * Not computed from the date fields; it reads back whatever string was last set, or
             * null.
             */
            private String arrearageDays;

            /**
             * Setters in this row accept any string, including empty text, and overwrite the
             * previous value without notice.
             */
            public String getArrearageDays(){return arrearageDays;}
            public void setArrearageDays(String arrearageDays){this.arrearageDays=arrearageDays;}

            public String getAccountEnd() {return accountEnd;}
            public void setAccountEnd(String accountEnd) {this.accountEnd = accountEnd;}

            public String getArrearageMoney(){ return arrearageMoney;}
            public void setArrearageMoney(String arrearageMoney) {this.arrearageMoney = arrearageMoney;}

            public String getAccountBegin() {return accountBegin;}
            public void setAccountBegin(String accountBegin) {this.accountBegin = accountBegin;}

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public String getLastPayDate() {
                return lastPayDate;
            }

            public void setLastPayDate(String lastPayDate) {
                this.lastPayDate = lastPayDate;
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

            public String getRaceDate() {
                return raceDate;
            }

            public void setRaceDate(String raceDate) {
                this.raceDate = raceDate;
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

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }
        }
    }
}
