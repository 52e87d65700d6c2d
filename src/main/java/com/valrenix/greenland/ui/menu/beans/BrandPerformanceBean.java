/*
 * Holds one brand's name, rent rate, pinxiao and status, all as text. The setters store values
 * unchecked, and every field is null until it is set.
 */
package com.valrenix.greenland.ui.menu.beans;

public class BrandPerformanceBean {

    private String brandName;
    private String brandRentRate;//品牌出租率
    private String brandPinxiao;//品牌品销
    /**
     * This is free text; nothing in this class limits which status values may appear.
     */
    private String brandStatus;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPinxiao() {
        return brandPinxiao;
    }

    public void setBrandPinxiao(String brandPinxiao) {
        this.brandPinxiao = brandPinxiao;
    }

    public String getBrandRentRate() {
        return brandRentRate;
    }

    public void setBrandRentRate(String brandRentRate) {
        this.brandRentRate = brandRentRate;
    }

    public String getBrandStatus() {
        return brandStatus;
    }

    public void setBrandStatus(String brandStatus) {
        this.brandStatus = brandStatus;
    }
}
