/*
 * Holds one response as a tree of plain value objects: a top-level code and msg string plus one
 * DataBean. That DataBean groups five independent sections: diversification figures, floor open
 * rates, a list of layout rows, passenger flow and turnover. Every type here only stores and
 * returns what its setters were given. No method parses, checks, copies or derives anything, so
 * numbers, percentages and ratios stay strings and all arithmetic belongs to the caller. Any
 * section or list that was never set reads back as null, so callers must test each branch of the
 * tree before walking into it.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

public class OpenProdataListResp {

    /**
     * The code is a String, not a number, and this class never compares it with anything; any
     * check on its value is up to the caller.
     */
    private String code;
    /**
     * Stays null until setData is called, so a chain such as getData().getFloorData() throws
     * NullPointerException on a response whose data was never set.
     */
    private DataBean data;
    /**
     * Returned exactly as stored; nothing here fills in a default text when it is null.
     */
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

    /**
     * Each of the five sections is set on its own, so one response may carry some sections and not
     * others. A null section only means its setter was not called or was given null; it says
     * nothing about the other four.
     */
    public static class DataBean {

        private DiversificationDataBean diversificationData;
        private FloorDataBean floorData;
        /**
         * The only collection at this level. getLayoutData returns the very List object passed to
         * setLayoutData, with no copy, so adding or removing rows through the returned list
         * changes this bean. If the list was never set, the getter returns null rather than an
         * empty list.
         */
        private List<LayoutDataBean> layoutData;
        private PassengerFlowDataBean passengerFlowData;
        private TurnoverDataBean turnoverData;

        public PassengerFlowDataBean getPassengerFlowData() {
            return passengerFlowData;
        }

        public void setPassengerFlowData(PassengerFlowDataBean passengerFlowData) {
            this.passengerFlowData = passengerFlowData;
        }

        public TurnoverDataBean getTurnoverData() {
            return turnoverData;
        }

        public void setTurnoverData(TurnoverDataBean turnoverData) {
            this.turnoverData = turnoverData;
        }

        public DiversificationDataBean getDiversificationData() {
            return diversificationData;
        }

        public void setDiversificationData(DiversificationDataBean diversificationData) {
            this.diversificationData = diversificationData;
        }

        public FloorDataBean getFloorData() {
            return floorData;
        }

        public void setFloorData(FloorDataBean floorData) {
            this.floorData = floorData;
        }

        public List<LayoutDataBean> getLayoutData() {
            return layoutData;
        }

        public void setLayoutData(List<LayoutDataBean> layoutData) {
            this.layoutData = layoutData;
        }

        /**
         * One row of layoutData, made of nine String fields and no numeric ones. Sorting, summing
         * or comparing rows means parsing each string first, and a value that does not parse is
         * not caught here.
         */
        public static class LayoutDataBean {

            private String allArea;
            /**
             * area and areaStr are separate fields with no link between them: setting area leaves
             * areaStr unchanged. If one is meant as a formatted form of the other, whoever fills
             * the row must set both.
             */
            private String area;
            private String areaStr;
            /**
             * income, incomeStr, incomePercent and totalIncome are likewise independent. For
             * example, setting income to "25" and totalIncome to "100" leaves incomePercent null
             * until its own setter is called; nothing computes "25%" from the other two.
             */
            private String income;
            private String incomePercent;
            private String incomeStr;
            /**
             * layoutPercent is not derived from area and allArea either; it reads back whatever
             * string was last set, or null.
             */
            private String layoutPercent;
            private String name;
            private String totalIncome;

            public String getIncomeStr() {
                return incomeStr;
            }

            public void setIncomeStr(String incomeStr) {
                this.incomeStr = incomeStr;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }

            public String getIncomePercent() {
                return incomePercent;
            }

            public void setIncomePercent(String incomePercent) {
                this.incomePercent = incomePercent;
            }

            public String getLayoutPercent() {
                return layoutPercent;
            }

            public void setLayoutPercent(String layoutPercent) {
                this.layoutPercent = layoutPercent;
            }

            public String getAllArea() {
                return allArea;
            }

            public void setAllArea(String allArea) {
                this.allArea = allArea;
            }

            public String getAreaStr() {
                return areaStr;
            }

            public void setAreaStr(String areaStr) {
                this.areaStr = areaStr;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Pairs one overall openRateAll with a per-floor list. openRateAll is not computed from
         * the openRate values in floorList, so the two can disagree and nothing here detects it.
         */
        public static class FloorDataBean {

            private String openRateAll;
            private List<FloorListBean> floorList;

            public String getOpenRateAll() {
                return openRateAll;
            }

            public void setOpenRateAll(String openRateAll) {
                this.openRateAll = openRateAll;
            }

            /**
             * Returns the same List reference that setFloorList stored, or null if it was never
             * set; callers iterating it need a null check.
             */
            public List<FloorListBean> getFloorList() {
                return floorList;
            }

            public void setFloorList(List<FloorListBean> floorList) {
                this.floorList = floorList;
            }

            public static class FloorListBean {

                private String floorName;
                /**
                 * The only int among the five floor fields. A floor whose id was never set reads
                 * 0, which cannot be told apart from a real id of 0.
                 */
                private int floorId;
                /**
                 * floorNo is a String kept apart from floorId and floorName; nothing checks that
                 * the three describe the same floor.
                 */
                private String floorNo;
                /**
                 * Stored as the string given; no percent sign is added or stripped and no range is
                 * checked.
                 */
                private String openRate;
                private String area;

                public String getFloorName() {
                    return floorName;
                }

                public void setFloorName(String floorName) {
                    this.floorName = floorName;
                }

                public int getFloorId() {
                    return floorId;
                }

                public void setFloorId(int floorId) {
                    this.floorId = floorId;
                }

                public String getFloorNo() {
                    return floorNo;
                }

                public void setFloorNo(String floorNo) {
                    this.floorNo = floorNo;
                }

                public String getOpenRate() {
                    return openRate;
                }

                public void setOpenRate(String openRate) {
                    this.openRate = openRate;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }
            }
        }

        /**
         * Groups four sub-objects that each carry the same five string fields (atm, fixed, others,
         * propaganda, temporary). They are still four distinct classes with no shared supertype,
         * so a helper written for one cannot take another without overloads or copying. A field
         * added to one must be added to the other three by hand if they are to stay alike.
         */
        public static class DiversificationDataBean {

            /**
             * Each of the four sub-objects is independent and reads back null when never set, even
             * when the others are present.
             */
            private AverageLeasePeriodBean averageLeasePeriod;
            private AverageRentBean averageRent;
            private MonthCompletionRateBean monthCompletionRate;
            private YearCompletionRateBean yearCompletionRate;

            public MonthCompletionRateBean getMonthCompletionRate() {
                return monthCompletionRate;
            }

            public void setMonthCompletionRate(MonthCompletionRateBean monthCompletionRate) {
                this.monthCompletionRate = monthCompletionRate;
            }

            public AverageRentBean getAverageRent() {
                return averageRent;
            }

            public void setAverageRent(AverageRentBean averageRent) {
                this.averageRent = averageRent;
            }

            public YearCompletionRateBean getYearCompletionRate() {
                return yearCompletionRate;
            }

            public void setYearCompletionRate(YearCompletionRateBean yearCompletionRate) {
                this.yearCompletionRate = yearCompletionRate;
            }

            public AverageLeasePeriodBean getAverageLeasePeriod() {
                return averageLeasePeriod;
            }

            public void setAverageLeasePeriod(AverageLeasePeriodBean averageLeasePeriod) {
                this.averageLeasePeriod = averageLeasePeriod;
            }

            /**
             * The five values are plain strings; no unit, number format or range is enforced.
             */
            public static class AverageLeasePeriodBean {

                private String atm;
                private String fixed;
                private String others;
                private String propaganda;
                private String temporary;

                public String getAtm() {
                    return atm;
                }

                public void setAtm(String atm) {
                    this.atm = atm;
                }

                public String getOthers() {
                    return others;
                }

                public void setOthers(String others) {
                    this.others = others;
                }

                public String getTemporary() {
                    return temporary;
                }

                public void setTemporary(String temporary) {
                    this.temporary = temporary;
                }

                public String getFixed() {
                    return fixed;
                }

                public void setFixed(String fixed) {
                    this.fixed = fixed;
                }

                public String getPropaganda() {
                    return propaganda;
                }

                public void setPropaganda(String propaganda) {
                    this.propaganda = propaganda;
                }
            }

            /**
             * Same five fields as MonthCompletionRateBean, but nothing here derives yearly values
             * from monthly ones or checks one against the other.
             */
            public static class YearCompletionRateBean {

                private String atm;
                private String fixed;
                private String others;
                private String propaganda;
                private String temporary;

                public String getAtm() {
                    return atm;
                }

                public void setAtm(String atm) {
                    this.atm = atm;
                }

                public String getOthers() {
                    return others;
                }

                public void setOthers(String others) {
                    this.others = others;
                }

                public String getTemporary() {
                    return temporary;
                }

                public void setTemporary(String temporary) {
                    this.temporary = temporary;
                }

                public String getFixed() {
                    return fixed;
                }

                public void setFixed(String fixed) {
                    this.fixed = fixed;
                }

                public String getPropaganda() {
                    return propaganda;
                }

                public void setPropaganda(String propaganda) {
                    this.propaganda = propaganda;
                }
            }

            /**
             * Five rent values kept as strings, matching the layout of the other three sibling
             * classes field for field.
             */
            public static class AverageRentBean {

                private String atm;
                private String fixed;
                private String others;
                private String propaganda;
                private String temporary;

                public String getAtm() {
                    return atm;
                }

                public void setAtm(String atm) {
                    this.atm = atm;
                }

                public String getOthers() {
                    return others;
                }

                public void setOthers(String others) {
                    this.others = others;
                }

                public String getTemporary() {
                    return temporary;
                }

                public void setTemporary(String temporary) {
                    this.temporary = temporary;
                }

                public String getFixed() {
                    return fixed;
                }

                public void setFixed(String fixed) {
                    this.fixed = fixed;
                }

                public String getPropaganda() {
                    return propaganda;
                }

                public void setPropaganda(String propaganda) {
                    this.propaganda = propaganda;
                }
            }

            /**
             * Monthly counterpart of YearCompletionRateBean; each field is stored and returned
             * unchanged.
             */
            public static class MonthCompletionRateBean {

                private String atm;
                private String fixed;
                private String others;
                private String propaganda;
                private String temporary;

                public String getAtm() {
                    return atm;
                }

                public void setAtm(String atm) {
                    this.atm = atm;
                }

                public String getOthers() {
                    return others;
                }

                public void setOthers(String others) {
                    this.others = others;
                }

                public String getTemporary() {
                    return temporary;
                }

                public void setTemporary(String temporary) {
                    this.temporary = temporary;
                }

                public String getFixed() {
                    return fixed;
                }

                public void setFixed(String fixed) {
                    this.fixed = fixed;
                }

                public String getPropaganda() {
                    return propaganda;
                }

                public void setPropaganda(String propaganda) {
                    this.propaganda = propaganda;
                }
            }
        }

        /**
         * Shares the chainRatio and sameBeforeRatio names with PassengerFlowDataBean but is a
         * separate type. Both ratios are stored as given and never computed from turnover. For
         * example, a bean with only turnover set to "200" returns null for both ratios.
         */
        public static class TurnoverDataBean {

            private String chainRatio;
            private String sameBeforeRatio;
            private String turnover;

            public String getTurnover() {
                return turnover;
            }

            public void setTurnover(String turnover) {
                this.turnover = turnover;
            }

            public String getSameBeforeRatio() {
                return sameBeforeRatio;
            }

            public void setSameBeforeRatio(String sameBeforeRatio) {
                this.sameBeforeRatio = sameBeforeRatio;
            }

            public String getChainRatio() {
                return chainRatio;
            }

            public void setChainRatio(String chainRatio) {
                this.chainRatio = chainRatio;
            }
        }

        /**
         * Same shape as TurnoverDataBean, with passengerFlow in place of turnover. The two ratio
         * strings are independent of passengerFlow and of each other.
         */
        public static class PassengerFlowDataBean {

            private String chainRatio;
            private String passengerFlow;
            private String sameBeforeRatio;

            public String getSameBeforeRatio() {
                return sameBeforeRatio;
            }

            public void setSameBeforeRatio(String sameBeforeRatio) {
                this.sameBeforeRatio = sameBeforeRatio;
            }

            public String getPassengerFlow() {
                return passengerFlow;
            }

            public void setPassengerFlow(String passengerFlow) {
                this.passengerFlow = passengerFlow;
            }

            public String getChainRatio() {
                return chainRatio;
            }

            public void setChainRatio(String chainRatio) {
                this.chainRatio = chainRatio;
            }
        }
    }
}
