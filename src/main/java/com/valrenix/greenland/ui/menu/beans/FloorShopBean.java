/*
 * Pairs a floor or shop name with a selection flag, so a list entry can remember whether it is
 * picked. The name starts as null and the flag as false.
 */
package com.valrenix.greenland.ui.menu.beans;

public class FloorShopBean {

    private String floorShopName;
    private boolean isSelect;

    public String getFloorShopName() {
        return floorShopName;
    }

    public void setFloorShopName(String floorShopName) {
        this.floorShopName = floorShopName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
