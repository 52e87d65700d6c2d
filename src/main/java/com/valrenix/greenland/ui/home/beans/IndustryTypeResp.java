/*
 * Models an industry-type response as a code, a message and a data object. The data object holds
 * two average-rate strings and a list of per-sort items. Each item carries identifiers, a sort
 * name in two forms, and rate, rent and sales figures, all as strings. Unlike in the arrears and
 * income responses, the nested classes here are inner (non-static). Every instance therefore keeps
 * a reference to its enclosing object and can only be created through one, as in outer.new
 * DataBean().
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

public class IndustryTypeResp {

    private String code;
    /**
     * Exposed through getMessage, not getMsg as in the other response classes, so code shared
     * across all three cannot use one accessor name.
     */
    private String message;
    /**
     * Reached through getDataBean rather than getData; it stays null until set.
     */
    private DataBean dataBean;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Inner class, so every DataBean holds an implicit reference to the IndustryTypeResp that
     * created it.
     */
    public class DataBean {

        private String avgPx;
        private String avgZsb;
        /**
         * Held by reference: the setter stores the caller's list without copying it, so later
         * changes to that list show through getmDataList.
         */
        private List<ProjectYtItem> mDataList;

        public String getAvgPx() {
            return avgPx;
        }

        public void setAvgPx(String avgPx) {
            this.avgPx = avgPx;
        }

        public String getAvgZsb() {
            return avgZsb;
        }

        public void setAvgZsb(String avgZsb) {
            this.avgZsb = avgZsb;
        }

        public List<ProjectYtItem> getmDataList() {
            return mDataList;
        }

        public void setmDataList(List<ProjectYtItem> mDataList) {
            this.mDataList = mDataList;
        }

        /**
         * Inner class of DataBean, so an item references its DataBean, which in turn references
         * the response.
         */
        public class ProjectYtItem {

            private String bisProjectId;
            private String bisShopSortId;
            private String pxRateStr;
            private String rentSquareStr;
            private String rentTotalStr;
            /**
             * Kept alongside salesTotalStr as a separate field; nothing here derives one from the
             * other.
             */
            private String salesTotal;
            private String salesTotalStr;
            private String sortEn;
            /**
             * Paired with sortEn; the two are stored independently and are not checked against
             * each other.
             */
            private String sortName;
            private String sortRateStr;
            private String zsbRateStr;

            public String getBisProjectId() {
                return bisProjectId;
            }

            public void setBisProjectId(String bisProjectId) {
                this.bisProjectId = bisProjectId;
            }

            public String getBisShopSortId() {
                return bisShopSortId;
            }

            public void setBisShopSortId(String bisShopSortId) {
                this.bisShopSortId = bisShopSortId;
            }

            public String getPxRateStr() {
                return pxRateStr;
            }

            public void setPxRateStr(String pxRateStr) {
                this.pxRateStr = pxRateStr;
            }

            public String getRentSquareStr() {
                return rentSquareStr;
            }

            public void setRentSquareStr(String rentSquareStr) {
                this.rentSquareStr = rentSquareStr;
            }

            public String getRentTotalStr() {
                return rentTotalStr;
            }

            public void setRentTotalStr(String rentTotalStr) {
                this.rentTotalStr = rentTotalStr;
            }

            public String getSalesTotal() {
                return salesTotal;
            }

            public void setSalesTotal(String salesTotal) {
                this.salesTotal = salesTotal;
            }

            public String getSalesTotalStr() {
                return salesTotalStr;
            }

            public void setSalesTotalStr(String salesTotalStr) {
                this.salesTotalStr = salesTotalStr;
            }

            public String getSortEn() {
                return sortEn;
            }

            public void setSortEn(String sortEn) {
                this.sortEn = sortEn;
            }

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public String getSortRateStr() {
                return sortRateStr;
            }

            public void setSortRateStr(String sortRateStr) {
                this.sortRateStr = sortRateStr;
            }

            /**
             * Returns the stored rate string as is, or null if unset.
             */
            public String getZsbRateStr() {
                return zsbRateStr;
            }

            public void setZsbRateStr(String zsbRateStr) {
                // Stored unchanged, with no check on the format of the rate string.
                this.zsbRateStr = zsbRateStr;
            }
        }
    }
}
