/*
 * Models an income response as an envelope of a code, a message and a data object. The data object
 * carries an overall income total string and four breakdowns: other, rent, management and total.
 * Each breakdown gives a fee type plus monthly, quarterly and annual income, all as strings. The
 * breakdowns are static nested classes with identical fields and no shared type. Their layout
 * mirrors the arrears response, with period amounts in place of day-range amounts.
 */
package com.valrenix.greenland.ui.home.beans;

public class IncomeResp {

    /**
     * Stored as text; nothing here checks its value.
     */
    private String code;
    private String msg;
    /**
     * Null until set; callers must check it before reaching into any breakdown.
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

    public static class DataBean {

        /**
         * Separate from totalIncome and its three period fields; nothing here derives one from the
         * other.
         */
        private String incomeTotal;
        private OtherIncomeBean otherIncome;
        private RentIncomeBean rentIncome;
        private ManagementIncomeBean managementIncome;
        private TotalIncomeBean totalIncome;

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public OtherIncomeBean getOtherIncome() {
            return otherIncome;
        }

        public void setOtherIncome(OtherIncomeBean otherIncome) {
            this.otherIncome = otherIncome;
        }

        public RentIncomeBean getRentIncome() {
            return rentIncome;
        }

        public void setRentIncome(RentIncomeBean rentIncome) {
            this.rentIncome = rentIncome;
        }

        public ManagementIncomeBean getManagementIncome() {
            return managementIncome;
        }

        public void setManagementIncome(ManagementIncomeBean managementIncome) {
            this.managementIncome = managementIncome;
        }

        public TotalIncomeBean getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(TotalIncomeBean totalIncome) {
            this.totalIncome = totalIncome;
        }

        /**
         * The four breakdown classes repeat the same four fields and accessors without a common
         * supertype, so a helper working over all four must be written per class.
         */
        public static class OtherIncomeBean {

            private String feeType;
            /**
             * The monthly, quarterly and annual amounts are independent strings. No code here
             * checks how they relate, for example that the annual amount is at least the monthly
             * one.
             */
            private String monthlyIncome;
            private String quarterlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Rent breakdown; same four string fields as the other buckets.
         */
        public static class RentIncomeBean {

            private String feeType;
            private String monthlyIncome;
            private String quarterlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Management breakdown with the same fields and accessors.
         */
        public static class ManagementIncomeBean {

            private String feeType;
            private String monthlyIncome;
            private String quarterlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Total breakdown, stored as received rather than summed from the other three buckets.
         */
        public static class TotalIncomeBean {

            private String feeType;
            private String monthlyIncome;
            private String quarterlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            /**
             * Returns the string as stored, or null if never set.
             */
            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            /**
             * Stores the value unchanged, null or empty included.
             */
            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }
    }
}
