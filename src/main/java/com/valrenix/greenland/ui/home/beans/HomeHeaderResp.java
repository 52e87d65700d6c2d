/*
 * Bean for the home header reply: four display figures under data, plus code and msg. getData
 * returns null until set, so readers must check it before reading any figure.
 */
package com.valrenix.greenland.ui.home.beans;

/**
 * Home header response: {code, msg, data:{projectCount, businessArea, storeCount, rentPercent}}.
 */
public class HomeHeaderResp {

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
     * Home header figures. All are Strings because they go straight to setText; rentPercent
     * comes without the "%" sign.
     */
    public static class DataBean {

        /**
         * All four figures stay null until set; a null passed to TextView.setText shows as empty
         * text.
         */
        private String projectCount;
        private String businessArea;
        private String storeCount;
        /**
         * Example: "85.3" is displayed as "85.3%" only if the caller appends the sign.
         */
        private String rentPercent;

        public String getProjectCount() {
            return projectCount;
        }

        public void setProjectCount(String projectCount) {
            this.projectCount = projectCount;
        }

        public String getBusinessArea() {
            return businessArea;
        }

        public void setBusinessArea(String businessArea) {
            this.businessArea = businessArea;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getRentPercent() {
            return rentPercent;
        }

        public void setRentPercent(String rentPercent) {
            this.rentPercent = rentPercent;
        }
    }
}
