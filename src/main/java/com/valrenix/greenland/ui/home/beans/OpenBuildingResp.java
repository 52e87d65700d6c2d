/*
 * Holds a response made of a status code, a message string and a data payload. The payload pairs
 * one overall arrears figure with two lists of per-mall entries. Every value, amounts and rates
 * included, is kept as a String, so any arithmetic or comparison has to parse it first. Getters
 * hand back the very object or list the setter received, not a copy, so a list changed after
 * setData or setProject1Data is seen by every later reader. Nothing here validates, computes or
 * links one field to another; each accessor pair only stores and returns its own field.
 */
package com.valrenix.greenland.ui.home.beans;

import java.util.List;

/**
 * Open and preparing (building) projects with their total arrears. Every field here stays null
 * until it is set.
 */
public class OpenBuildingResp {

    /**
     * Stays null until setData is called. A caller reading getData().getProject1Data() must check
     * both levels, since the payload and each list can be null independently.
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

    /**
     * Static nested class, so it can be built on its own with new OpenBuildingResp.DataBean()
     * without an enclosing response.
     */
    public static class DataBean {

        /**
         * A single string total kept apart from the lists; nothing adds up the arrearsFee values
         * from project1Data to check or fill it.
         */
        private String arrearsAll;
        private List<Project2DataBean> project2Data;
        private List<Project1DataBean> project1Data;

        public String getArrearsAll() {
            return arrearsAll;
        }

        public void setArrearsAll(String arrearsAll) {
            this.arrearsAll = arrearsAll;
        }

        public List<Project2DataBean> getProject2Data() {
            return project2Data;
        }

        public void setProject2Data(List<Project2DataBean> project2Data) {
            this.project2Data = project2Data;
        }

        public List<Project1DataBean> getProject1Data() {
            return project1Data;
        }

        public void setProject1Data(List<Project1DataBean> project1Data) {
            this.project1Data = project1Data;
        }

        /**
         * Carries name, rent rate, open date and image fields but, unlike Project1DataBean, no
         * collection rates and no arrears fee.
         */
        public static class Project2DataBean {

            private String shortName;
            private String rentRate;
            private String mallId;
            /**
             * Starts as "0", so a fresh Project2DataBean reports that value until setMallType
             * replaces it. setMallType(null) leaves it null, and any string is accepted, since
             * nothing checks it against the listed codes.
             */
            private String mallType="0";//0.已开业 1.未开业 2.已交房

            private String openDate;

            /**
             * Declared ahead of its field; Java lets a method use a field declared later in the
             * class body, so the order of members has no effect here.
             */
            public String getProjectImgUrl() {
                return projectImgUrl;
            }

            public void setProjectImgUrl(String projectImgUrl) {
                this.projectImgUrl = projectImgUrl;
            }

            private String projectImgUrl;
            private String mallName;

            public String getRentRate() {
                return rentRate;
            }

            public void setRentRate(String rentRate) {
                this.rentRate = rentRate;
            }

            public String getMallId() {
                return mallId;
            }

            public void setMallId(String mallId) {
                this.mallId = mallId;
            }

            public String getMallType() {
                return mallType;
            }

            public void setMallType(String mallType) {
                this.mallType = mallType;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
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
        }

        /**
         * Adds five collection-rate strings and an arrearsFee to the fields it shares with
         * Project2DataBean. The two classes share no supertype, so code that reads mallId or
         * shortName from both lists has to handle each type separately.
         */
        public static class Project1DataBean {

            private String marketingCollectionRate;
            private String decorateCollectionRate;
            private String operateCollectionRate;
            private String managementCollectionRate;
            private String shortName;
            private String mallId;
            /**
             * Starts as "2", unlike the "0" in Project2DataBean: new
             * Project1DataBean().getMallType() returns "2" until setMallType is called. An unset
             * value therefore reads differently depending on which list an entry came from.
             */
            private String mallType="2";//0.已开业 1.未开业 2.已交房
            private String mallName;

            public String getMarketingCollectionRate() {
                return marketingCollectionRate;
            }

            public void setMarketingCollectionRate(String marketingCollectionRate) {
                this.marketingCollectionRate = marketingCollectionRate;
            }

            public String getRentCollectionRate() {
                return rentCollectionRate;
            }

            public void setRentCollectionRate(String rentCollectionRate) {
                this.rentCollectionRate = rentCollectionRate;
            }

            private String rentCollectionRate;

            public String getProjectImgUrl() {
                return projectImgUrl;
            }

            public void setProjectImgUrl(String projectImgUrl) {
                this.projectImgUrl = projectImgUrl;
            }

            private String projectImgUrl;

            private String rentRate;

            public String getRentRate() {
                return rentRate;
            }

            public void setRentRate(String rentRate) {
                this.rentRate = rentRate;
            }

            public String getArrearsFee() {
                return arrearsFee;
            }

            public void setArrearsFee(String arrearsFee) {
                this.arrearsFee = arrearsFee;
            }

            private String arrearsFee;

            public String getDecorateCollectionRate() {
                return decorateCollectionRate;
            }

            public void setDecorateCollectionRate(String decorateCollectionRate) {
                this.decorateCollectionRate = decorateCollectionRate;
            }

            public String getMallId() {
                return mallId;
            }

            public void setMallId(String mallId) {
                this.mallId = mallId;
            }

            public String getMallType() {
                return mallType;
            }

            public void setMallType(String mallType) {
                this.mallType = mallType;
            }


            public String getOperateCollectionRate() {
                return operateCollectionRate;
            }

            public void setOperateCollectionRate(String operateCollectionRate) {
                this.operateCollectionRate = operateCollectionRate;
            }

            public String getManagementCollectionRate() {
                return managementCollectionRate;
            }

            public void setManagementCollectionRate(String managementCollectionRate) {
                this.managementCollectionRate = managementCollectionRate;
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
        }
    }
}
