/*
 * Models an arrears response as an envelope of a code, a message and a data object. The data
 * object holds four breakdowns (other, rent, management and total) plus a separate overall total
 * string. Each breakdown has a fee type, a fee total and four amounts split by day ranges. Every
 * amount is a string, so any arithmetic or comparison needs parsing by the caller. The nested
 * classes are static, so each can be created on its own without an enclosing instance.
 */
package com.valrenix.greenland.ui.home.beans;

public class ArrearsResp {

    /**
     * Kept as text; no code here checks or interprets it.
     */
    private String code;
    private String msg;
    /**
     * Null until set. No field has a default, so a getter chain starting here needs a null check
     * at each level.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each breakdown field may be null independently of the others; nothing here ties them
     * together.
     */
    public static class DataBean {

        private OtherArrearsBean otherArrears;
        private RentArrearsBean rentArrears;
        private ManagementArrearsBean managementArrears;
        private TotalArrearsBean totalArrears;
        /**
         * Held apart from totalArrears and its feeArrearsTotal. Nothing here keeps the two in
         * agreement, so a reader needs to pick one source.
         */
        private String arrearsTotal;

        public OtherArrearsBean getOtherArrears() {
            return otherArrears;
        }

        public void setOtherArrears(OtherArrearsBean otherArrears) {
            this.otherArrears = otherArrears;
        }

        public RentArrearsBean getRentArrears() {
            return rentArrears;
        }

        public void setRentArrears(RentArrearsBean rentArrears) {
            this.rentArrears = rentArrears;
        }

        public ManagementArrearsBean getManagementArrears() {
            return managementArrears;
        }

        public void setManagementArrears(ManagementArrearsBean managementArrears) {
            this.managementArrears = managementArrears;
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

        /**
         * The four breakdown classes declare the same six fields and accessors but share no
         * supertype or interface. Code that handles all four must either repeat itself for each
         * class or use reflection.
         */
        public static class OtherArrearsBean {

            /**
             * A plain string taken as given from the response; nothing here restricts it to a set
             * of values.
             */
            private String feeType;
            private String feeArrearsTotal;
            /**
             * The four day-range amounts are independent strings; no code here sums them or checks
             * them against feeArrearsTotal.
             */
            private String arrears30Day;
            private String arrears31To90Day;
            /**
             * Declared ahead of arrears91To365Day, so reading the fields top to bottom does not
             * give the ranges in ascending order.
             */
            private String arrears365Day;
            private String arrears91To365Day;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }
        }

        /**
         * Same shape as OtherArrearsBean. Any field change to one bucket needs the same change in
         * the other three to keep them readable by the same getter names.
         */
        public static class RentArrearsBean {

            private String feeType;
            private String feeArrearsTotal;
            private String arrears30Day;
            private String arrears31To90Day;
            private String arrears365Day;
            private String arrears91To365Day;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }
        }

        /**
         * Management breakdown, with the same six string fields as the other buckets.
         */
        public static class ManagementArrearsBean {

            private String feeType;
            private String feeArrearsTotal;
            private String arrears30Day;
            private String arrears31To90Day;
            private String arrears365Day;
            private String arrears91To365Day;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }
        }

        /**
         * Total breakdown. Its values are stored as received and are not computed here from the
         * other three buckets.
         */
        public static class TotalArrearsBean {

            private String feeType;
            private String feeArrearsTotal;
            private String arrears30Day;
            private String arrears31To90Day;
            private String arrears365Day;
            private String arrears91To365Day;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getFeeArrearsTotal() {
                return feeArrearsTotal;
            }

            public void setFeeArrearsTotal(String feeArrearsTotal) {
                this.feeArrearsTotal = feeArrearsTotal;
            }

            /**
             * Returns the stored string unchanged, or null if the response left it unset.
             */
            public String getArrears30Day() {
                return arrears30Day;
            }

            public void setArrears30Day(String arrears30Day) {
                this.arrears30Day = arrears30Day;
            }

            public String getArrears31To90Day() {
                return arrears31To90Day;
            }

            public void setArrears31To90Day(String arrears31To90Day) {
                this.arrears31To90Day = arrears31To90Day;
            }

            public String getArrears365Day() {
                return arrears365Day;
            }

            public void setArrears365Day(String arrears365Day) {
                this.arrears365Day = arrears365Day;
            }

            public String getArrears91To365Day() {
                return arrears91To365Day;
            }

            /**
             * Setters store the string as given, null or empty included, with no format check.
             */
            public void setArrears91To365Day(String arrears91To365Day) {
                this.arrears91To365Day = arrears91To365Day;
            }
        }
    }
}
