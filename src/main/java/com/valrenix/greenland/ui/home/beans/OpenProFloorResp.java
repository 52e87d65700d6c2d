/*
 * Holds a response made of a code, a message and a payload that pairs one rate string, kyRate,
 * with a list of ProjectFloorItem entries. Each entry keeps a project id, building and floor
 * numbers, a charge type, a date split across year, month, day and yearMonth, plus openRateStr and
 * totalRentSquareStr. Everything is a String, stored and returned by reference with no parsing or
 * checks.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

/**
 * Uses message and dataBean, like IndustryTypeResp and OpeningProjectResp, where most responses
 * in this package use msg and data, so code written against those names does not carry over.
 */
public class OpenProFloorResp {

    private String code;
    private String message;
    /**
     * Null until setDataBean. An instance passed here may have been created through a different
     * OpenProFloorResp than this one, and nothing checks that.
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
     * As in IndustryTypeResp, DataBean and ProjectFloorItem are inner classes, not static ones.
     * Each instance holds a reference to its enclosing object and can only be built through one,
     * e.g. resp.new DataBean().
     */
    public class DataBean {

        private String kyRate;
        /**
         * getmDataList and setmDataList keep the m prefix, so the accessor pair names the property
         * mDataList rather than dataList. setmDataList stores the caller's list itself, and the
         * items in it may have been created through another DataBean.
         */
        private List<ProjectFloorItem> mDataList;

        public String getKyRate() {
            return kyRate;
        }

        public void setKyRate(String kyRate) {
            this.kyRate = kyRate;
        }

        public List<ProjectFloorItem> getmDataList() {
            return mDataList;
        }

        public void setmDataList(List<ProjectFloorItem> mDataList) {
            this.mDataList = mDataList;
        }

        public class ProjectFloorItem {

            private String bisProjectId;
            private String buildingNum;
            private String chargeType;
            /**
             * year, month, day and yearMonth are separate strings with no link between them.
             * Setting year and month leaves yearMonth as it was (null if never set), so code that
             * reads only yearMonth sees no change.
             */
            private String day;
            private String floorNum;
            private String month;
            /**
             * The Str suffix on openRateStr and totalRentSquareStr brings no formatting here; the
             * values come back exactly as they were set.
             */
            private String openRateStr;
            private String totalRentSquareStr;
            private String year;
            private String yearMonth;

            public String getBisProjectId() {
                return bisProjectId;
            }

            public void setBisProjectId(String bisProjectId) {
                this.bisProjectId = bisProjectId;
            }

            public String getBuildingNum() {
                return buildingNum;
            }

            public void setBuildingNum(String buildingNum) {
                this.buildingNum = buildingNum;
            }

            public String getChargeType() {
                return chargeType;
            }

            public void setChargeType(String chargeType) {
                this.chargeType = chargeType;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getFloorNum() {
                return floorNum;
            }

            public void setFloorNum(String floorNum) {
                this.floorNum = floorNum;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getOpenRateStr() {
                return openRateStr;
            }

            public void setOpenRateStr(String openRateStr) {
                this.openRateStr = openRateStr;
            }

            public String getTotalRentSquareStr() {
                return totalRentSquareStr;
            }

            public void setTotalRentSquareStr(String totalRentSquareStr) {
                this.totalRentSquareStr = totalRentSquareStr;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getYearMonth() {
                return yearMonth;
            }

            public void setYearMonth(String yearMonth) {
                this.yearMonth = yearMonth;
            }
        }
    }
}
