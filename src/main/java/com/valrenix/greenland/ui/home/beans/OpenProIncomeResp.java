/*
 * Holds a response made of a status code, a message and a data payload that reports income in four
 * fee groups plus one standalone total string. Each group has the same four string fields: a fee
 * type and monthly, quarterly and annual income. Values are stored and returned unchanged, so none
 * is derived from another: a quarterly figure is not built from monthly ones, and the total group
 * is not a sum of the other three. The group classes are separate static types with no shared
 * supertype, so each needs its own handling.
 */
package com.valrenix.greenland.ui.home.beans;

public class OpenProIncomeResp {

    /**
     * Null until setData; getData returns the same instance that was set, so a caller must check
     * it before reading any group.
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
         * String total kept beside the totalIncome group. With totalIncome.annualIncome "90" and
         * incomeTotal never set, getIncomeTotal still returns null.
         */
        private String incomeTotal;
        private OtherIncomeBean otherIncome;
        private TotalIncomeBean totalIncome;
        private RentIncomeBean rentIncome;
        private ManagementIncomeBean managementIncome;

        public String getIncomeTotal() {
            return incomeTotal;
        }

        public void setIncomeTotal(String incomeTotal) {
            this.incomeTotal = incomeTotal;
        }

        public TotalIncomeBean getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(TotalIncomeBean totalIncome) {
            this.totalIncome = totalIncome;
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

        /**
         * Shares its four fields with TotalIncomeBean, RentIncomeBean and ManagementIncomeBean but
         * not a type, so a method written for OtherIncomeBean cannot take a RentIncomeBean.
         */
        public static class OtherIncomeBean {

            private String feeType;
            /**
             * The three period figures are held side by side with no computation. Setting
             * monthlyIncome to "10" leaves quarterlyIncome null, not "30", until
             * setQuarterlyIncome is called.
             */
            private String quarterlyIncome;
            private String monthlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Filled like the other three groups rather than computed from them. Rent annualIncome
         * "40" and management "50" do not make this group's annualIncome "90".
         */
        public static class TotalIncomeBean {

            /**
             * Accepts any string, null included; nothing checks it against the group field the
             * bean is stored in.
             */
            private String feeType;
            private String quarterlyIncome;
            private String monthlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Reached through DataBean.getRentIncome, which returns null until setRentIncome is
         * called, so its fields can only be read after a null check on the group.
         */
        public static class RentIncomeBean {

            private String feeType;
            private String quarterlyIncome;
            private String monthlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
            }

            public String getQuarterlyIncome() {
                return quarterlyIncome;
            }

            public void setQuarterlyIncome(String quarterlyIncome) {
                this.quarterlyIncome = quarterlyIncome;
            }

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }

            public String getAnnualIncome() {
                return annualIncome;
            }

            public void setAnnualIncome(String annualIncome) {
                this.annualIncome = annualIncome;
            }
        }

        /**
         * Declares its annual accessors before the monthly ones, unlike the other three groups.
         * Member order in a Java class has no effect, so it behaves the same.
         */
        public static class ManagementIncomeBean {

            private String feeType;
            private String quarterlyIncome;
            private String monthlyIncome;
            private String annualIncome;

            public String getFeeType() {
                return feeType;
            }

            public void setFeeType(String feeType) {
                this.feeType = feeType;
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

            public String getMonthlyIncome() {
                return monthlyIncome;
            }

            public void setMonthlyIncome(String monthlyIncome) {
                this.monthlyIncome = monthlyIncome;
            }
        }
    }
}
