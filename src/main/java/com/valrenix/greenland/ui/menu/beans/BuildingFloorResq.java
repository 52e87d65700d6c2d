/*
 * Holds the parsed building-and-floor reply for a mall as nested beans: the response wraps a
 * DataBean, which holds buildings, each holding its floors. Besides the server fields, each
 * building and floor carries a boolean that the client sets to mark what the user picked. A
 * freshly parsed object has every flag false, because the reply has no such keys.
 */
package com.valrenix.greenland.ui.menu.beans;

import java.util.List;

/**
 * Buildings of a mall with their floors: {code, msg, data:{buildingList:[{buildingName,
 * floorList:[{floorId, floorNo}]}]}}.
 */
public class BuildingFloorResq {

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
     * buildingList stays null when the key is absent from the reply, so any loop over it needs a
     * null check first.
     */
    public static class DataBean {

        private List<BuildingListBean> buildingList;

        public List<BuildingListBean> getBuildingList() {
            return buildingList;
        }

        public void setBuildingList(List<BuildingListBean> buildingList) {
            this.buildingList = buildingList;
        }

        public static class BuildingListBean {

            private String buildingName;
            /**
             * Like buildingList, this is null rather than empty when a building arrives without
             * floors.
             */
            private List<FloorListBean> floorList;
            /** Client-side selection state, not sent by the server. */
            private boolean buildingSaelected;

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public List<FloorListBean> getFloorList() {
                return floorList;
            }

            public void setFloorList(List<FloorListBean> floorList) {
                this.floorList = floorList;
            }

            /**
             * The flag lives on this bean, so a selection lasts only as long as this parsed
             * object; fetching the list again yields new objects with every flag false.
             */
            public boolean isBuildingSaelected() {
                return buildingSaelected;
            }

            public void setBuildingSaelected(boolean buildingSaelected) {
                this.buildingSaelected = buildingSaelected;
            }

            public static class FloorListBean {

                /**
                 * Both are kept as text, and nothing here converts or compares them numerically.
                 */
                private String floorId;
                private String floorNo;
                /** Client-side selection state, not sent by the server. */
                private boolean floorSeleted;

                public String getFloorId() {
                    return floorId;
                }

                public void setFloorId(String floorId) {
                    this.floorId = floorId;
                }

                public String getFloorNo() {
                    return floorNo;
                }

                public void setFloorNo(String floorNo) {
                    this.floorNo = floorNo;
                }

                public boolean isFloorSeleted() {
                    return floorSeleted;
                }

                public void setFloorSeleted(boolean floorSeleted) {
                    this.floorSeleted = floorSeleted;
                }
            }
        }
    }
}
