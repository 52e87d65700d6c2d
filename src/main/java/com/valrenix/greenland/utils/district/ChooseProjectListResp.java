/*
 * Maps the mall list reply onto beans. Unlike the other replies, data is a list of malls rather
 * than one object, so an empty array gives an empty list and a missing key gives null. Every mall
 * field is a String, leaving numeric conversion to whoever reads it.
 */
package com.valrenix.greenland.utils.district;

import java.util.List;

/**
 * Mall list for the project picker: {code, msg, data:[...]}; data is a JSON array.
 */
public class ChooseProjectListResp {

    private String code;
    private List<DataBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the parsed list itself, so a change made by one caller is seen by every other holder
     * of this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One mall of the picker. mallId and mallType are integer strings (callers parseInt them).
     */
    public static class DataBean {

        /**
         * Being text, a mallId that is not a whole number, for example "12a", makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String mallId;
        private String mallCode;
        private String mallName;
        private String shortName;
        private String mallType;
        /** "2" means an open mall; a JSON number is accepted too. */
        private String stat;

        public String getMallId() {
            return mallId;
        }

        public void setMallId(String mallId) {
            this.mallId = mallId;
        }

        public String getMallCode() {
            return mallCode;
        }

        public void setMallCode(String mallCode) {
            this.mallCode = mallCode;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getMallType() {
            return mallType;
        }

        public void setMallType(String mallType) {
            this.mallType = mallType;
        }

        /**
         * "2".equals(getStat()) is false for a null stat, so a mall without the field counts as
         * not open instead of throwing.
         */
        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }
    }
}
