/*
 * Holds one response made of a code, a message and a DataBean of eight string fields, each stored
 * and returned without any parsing or checking.
 */
package com.valrenix.greenland.ui.home.beans;

/**
 * Most sibling responses name their payload data and their text msg, but this one (like
 * IndustryTypeResp and OpenProFloorResp) uses dataBean and message, with getDataBean and
 * getMessage. Code that handles several of these responses cannot treat this one the same way.
 */
public class OpeningProjectResp {

    private String code;
    /**
     * Null until setDataBean is called, so callers must check it before reading any project field.
     */
    private DataBean dataBean;
    private String message;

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
     * Every field is a String, including those whose names end in Str. Nothing here parses them as
     * numbers, so a caller needing arithmetic must parse them and handle text that does not parse.
     */
    public static class DataBean {

        /**
         * A plain string; nothing here loads, resolves or checks what it refers to.
         */
        private String backgroundSimpleImg;
        /**
         * Kept as a String, unlike the int mallId in PreProjectHeaderResp, so comparing the two
         * needs an explicit conversion.
         */
        private String bisProjectId;
        private String kyRateStr;
        /**
         * p_sjRateStr and sjRateStr are separate fields, and setting one never changes the other.
         */
        private String p_sjRateStr;
        private String shortName;
        private String sjRateStr;
        private String totalYsDclStr;
        private String arrearsStr;

        public String getBackgroundSimpleImg() {
            return backgroundSimpleImg;
        }

        public void setBackgroundSimpleImg(String backgroundSimpleImg) {
            this.backgroundSimpleImg = backgroundSimpleImg;
        }

        public String getBisProjectId() {
            return bisProjectId;
        }

        public void setBisProjectId(String bisProjectId) {
            this.bisProjectId = bisProjectId;
        }

        public String getKyRateStr() {
            return kyRateStr;
        }

        public void setKyRateStr(String kyRateStr) {
            this.kyRateStr = kyRateStr;
        }

        public String getP_sjRateStr() {
            return p_sjRateStr;
        }

        public void setP_sjRateStr(String p_sjRateStr) {
            this.p_sjRateStr = p_sjRateStr;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getSjRateStr() {
            return sjRateStr;
        }

        public void setSjRateStr(String sjRateStr) {
            this.sjRateStr = sjRateStr;
        }

        public String getTotalYsDclStr() {
            return totalYsDclStr;
        }

        public void setTotalYsDclStr(String totalYsDclStr) {
            this.totalYsDclStr = totalYsDclStr;
        }

        public String getArrearsStr() {
            return arrearsStr;
        }

        public void setArrearsStr(String arrearsStr) {
            this.arrearsStr = arrearsStr;
        }
    }
}
