/*
 * Maps one page of the turnover list reply onto nested beans. The outer object carries the status
 * code and message, DataBean carries the paging numbers and rows, and each SaleListBean carries
 * one contract with its shop, company, store numbers, area and the day's sale figure. Every row
 * field is a String, so values reach callers unparsed and any numeric use must convert them first.
 */
package com.valrenix.greenland.ui.menu.beans;

import java.util.List;

/**
 * Turnover list response: {code, msg, data:{totalPage, page, saleList:[...]}}.
 */
public class TurnoverListResq {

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

    /**
     * A page of the turnover list; page and totalPage are 1-based.
     */
    public static class DataBean {

        /**
         * With both 1-based, the last page is reached when page equals totalPage; for example,
         * page 3 of totalPage 3 leaves nothing further to request. Before parsing, both hold 0.
         */
        private int totalPage;
        private int page;
        /**
         * Null when the key is absent; an empty list and null both mean this page has no rows.
         */
        private List<SaleListBean> saleList;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<SaleListBean> getSaleList() {
            return saleList;
        }

        public void setSaleList(List<SaleListBean> saleList) {
            this.saleList = saleList;
        }

        /**
         * One contract row. bisContId, bisShopId and rentSqure are Strings, which also accept JSON
         * numbers.
         */
        public static class SaleListBean {

            private String bisContId;
            private String bisContNo;
            private String bisShopId;
            private String bisShopName;
            private String bisCompanyName;
            /**
             * Kept as one String; no splitting into separate numbers happens here.
             */
            private String bisStoreNos;
            private String rentSqure;
            /** Turnover of the queried day; empty, null or "未填" means not filled in. */
            private String sale;

            public String getBisContId() {
                return bisContId;
            }

            public void setBisContId(String bisContId) {
                this.bisContId = bisContId;
            }

            public String getBisContNo() {
                return bisContNo;
            }

            public void setBisContNo(String bisContNo) {
                this.bisContNo = bisContNo;
            }

            public String getBisShopId() {
                return bisShopId;
            }

            public void setBisShopId(String bisShopId) {
                this.bisShopId = bisShopId;
            }

            public String getBisShopName() {
                return bisShopName;
            }

            public void setBisShopName(String bisShopName) {
                this.bisShopName = bisShopName;
            }

            public String getBisCompanyName() {
                return bisCompanyName;
            }

            public void setBisCompanyName(String bisCompanyName) {
                this.bisCompanyName = bisCompanyName;
            }

            public String getBisStoreNos() {
                return bisStoreNos;
            }

            public void setBisStoreNos(String bisStoreNos) {
                this.bisStoreNos = bisStoreNos;
            }

            public String getRentSqure() {
                return rentSqure;
            }

            public void setRentSqure(String rentSqure) {
                this.rentSqure = rentSqure;
            }

            /**
             * Returns the raw text, so callers must test for the not-filled forms listed on the
             * field before treating it as a number.
             */
            public String getSale() {
                return sale;
            }

            public void setSale(String sale) {
                this.sale = sale;
            }
        }
    }
}
