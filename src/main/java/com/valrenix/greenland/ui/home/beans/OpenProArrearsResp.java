/*
 * Holds a response made of a status code, a message and a data payload that splits arrears into
 * four fee groups. Each group has the same six string fields: a fee type, four age buckets and a
 * group total. Alongside the groups sits one standalone total string. All values are Strings,
 * stored and returned exactly as given with no parsing, summing or range check, so a group total
 * need not equal its buckets and may be null while they are set. The four group classes are
 * separate static types with identical fields but no common supertype or interface.
 */
package com.valrenix.greenland.ui.home.beans;

public class OpenProArrearsResp {

    /**
     * Null until setData; getData returns the same DataBean that was set, so changes made through
     * it later are visible to every holder of this response.
     */
    private DataBean data;
    private String code;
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
         * A plain string total beside the totalArrears group. The bean never derives it from that
         * group or from the other three, so the values can be set to disagree.
         */
        private String arrearsTotal;
        /**
         * Each of the four group fields is independent and null until set, so reading
         * getOtherArrears().getArrears30Day() needs a null check on the group first.
         */
        private OtherArrearsBean otherArrears;
        private TotalArrearsBean totalArrears;
        private RentArrearsBean rentArrears;
        private ManagementArrearsBean managementArrears;

        public ManagementArrearsBean getManagementArrears() {
            return managementArrears;
        }

        public void setManagementArrears(ManagementArrearsBean managementArrears) {
            this.managementArrears = managementArrears;
        }

        public OtherArrearsBean getOtherArrears() {
            return otherArrears;
        }

        public void setOtherArrears(OtherArrearsBean otherArrears) {
            this.otherArrears = otherArrears;
        }

        public TotalArrearsBean getTotalArrears() {
            return totalArrears;
        }

        public void setTotalArrears(TotalArrearsBean totalArrears) {
            this.totalArrears = totalArrears;
        }

        public String getArrearsTotal() {
            return arrearsTotal;
        }

        public void setArrearsTotal(String arrearsTotal) {
            this.arrearsTotal = arrearsTotal;
        }

        public RentArrearsBean getRentArrears() {
            return rentArrears;
        }

        public void setRentArrears(RentArrearsBean rentArrears) {
            this.rentArrears = rentArrears;
        }

        /**
         * Same six fields as TotalArrearsBean, RentArrearsBean and ManagementArrearsBean. Because
         * the types are unrelated, a helper that formats one group cannot take another without an
         * overload or copying the values across.
         */
        public static class OtherArrearsBean {

            /**
             * Stored and returned as given; nothing checks that a group's feeType matches the
             * field it is held in, so a RentArrearsBean can carry any feeType string.
             */
            private String feeType;
            /**
             * The bucket fields are kept apart and never summed. With arrears30Day "10",
             * arrears31To90Day "20" and arrears91To365Day "30", feeArrearsTotal still returns
             * whatever was set, say "100" or null, not "60".
             */
            private String arrears30Day;
            private String arrears365Day;
            private String feeArrearsTotal;
            private String arrears31To90Day;
            private String arrears91To365Day;

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

        }

        /**
         * Filled like the other three groups rather than computed from them. With rent
         * feeArrearsTotal "5" and management "7", this group's feeArrearsTotal is whatever was
         * set, not "12".
         */
        public static class TotalArrearsBean {

            private String feeType;
            private String arrears30Day;
            private String arrears365Day;
            private String feeArrearsTotal;
            private String arrears31To90Day;
            private String arrears91To365Day;

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

        }

        /**
         * As a static nested class it can be built directly as new
         * OpenProArrearsResp.DataBean.RentArrearsBean(), apart from any DataBean.
         */
        public static class RentArrearsBean {

            private String feeType;
            private String arrears30Day;
            private String arrears365Day;
            private String feeArrearsTotal;
            private String arrears31To90Day;
            private String arrears91To365Day;


            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

        }

        /**
         * Like the other groups, every field starts null, so a response that never fills this
         * group's values reads as null rather than "0".
         */
        public static class ManagementArrearsBean {

            private String feeType;
            private String arrears30Day;
            private String arrears365Day;
            private String feeArrearsTotal;
            private String arrears31To90Day;
            private String arrears91To365Day;

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

        }
    }
}
