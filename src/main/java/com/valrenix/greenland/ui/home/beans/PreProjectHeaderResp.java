/*
 * Holds one response of code, msg and a DataBean with six mall fields. Each getter returns what
 * its setter stored, with no conversion or check.
 */
package com.valrenix.greenland.ui.home.beans;

public class PreProjectHeaderResp {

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

    public String getMsg(){return msg;}
    public  void setMsg(String msg){this.msg=msg;}

    public static class DataBean {

        /**
         * An int, so an unset id reads 0 and cannot be told apart from a real id of 0. The other
         * five fields are strings and read null when unset.
         */
        private int mallId;
        private String mallName;
        /**
         * A String even though it names a count, so a caller must parse it before comparing or
         * adding.
         */
        private String storeCount;
        private String rentPercent;
        private String businessArea;
        /**
         * Independent of mallName; setting one never fills in the other.
         */
        private String shortName;

        public int getMallId(){return mallId;}
        public void setMallId(int mallId){this.mallId = mallId;}

        public String getShortName() {return shortName;}
        public void setShortName(String shortName) {this.shortName = shortName;}

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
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

        public String getBusinessArea() {
            return businessArea;
        }

        public void setBusinessArea(String businessArea) {
            this.businessArea = businessArea;
        }
    }
}
